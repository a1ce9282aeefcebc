/*
 * Turns a raw HTTP response into a Participant on demand. Invoking the object parses the body with
 * the owner's addHandler, then validates the result if the request options ask for it.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.Participant

internal class AddParticipantResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> Participant {

    override fun invoke(): Participant =
        response
            .use { owner.addHandler.handle(it) }
            .also {
                // The !! makes a null responseValidation throw NullPointerException rather than
                // skip the check.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
