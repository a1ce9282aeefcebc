/*
 * Lazily parses a Participant from the held response with retrieveHandler, closing the response
 * once the handler returns or throws, and applies validation per the request options.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.Participant

internal class RetrieveParticipantCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> Participant {
    override fun invoke(): Participant =
        response
            .use { impl.retrieveHandler.handle(it) }
            .also {
                // A null responseValidation throws here because of the !!.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
