/*
 * Turns a received response into a deferred call that decodes it with the service's
 * triggerReferralHandler when invoked.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralResponse

// Reads and closes the response, then validates it when response validation is enabled.
internal class TriggerReferralCall(
    private val httpResponse: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantTriggerReferralResponse {
    /**
     * use closes the response even when the handler throws, so no failure path leaves it open.
     */
    override fun invoke(): ParticipantTriggerReferralResponse =
        httpResponse
            .use { impl.triggerReferralHandler.handle(it) }
            .also {
                // The !! requires responseValidation to be set before invoke runs.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
