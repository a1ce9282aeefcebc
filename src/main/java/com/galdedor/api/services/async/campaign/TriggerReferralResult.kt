/*
 * Delays reading a trigger-referral response until it is invoked. The call parses the body with
 * the receiver's triggerReferralHandler, and use closes the response even if parsing fails.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralResponse

/**
 * Validation runs on the parsed result after the response is closed.
 */
internal class TriggerReferralResult(
    private val response: HttpResponse,
    private val receiver: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantTriggerReferralResponse {

    // Parses and closes the response, then validates it if the options ask for it.
    override fun invoke(): ParticipantTriggerReferralResponse =
        response
            .use { receiver.triggerReferralHandler.handle(it) }
            .also { if (requestOptions.responseValidation!!) it.validate() }
}
