/*
 * Parses the held raw response into a Participant through the service's addHandler when invoked,
 * closing the response afterwards, then validates the result if the request options ask for it.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.Participant

internal class AddParticipantCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> Participant {
    override fun invoke(): Participant =
        response
            .use { impl.addHandler.handle(it) }
            .also {
                // The !! requires responseValidation to be set; a null value makes invoke throw
                // after parsing.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
