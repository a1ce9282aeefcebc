/*
 * Parses an update response into a Participant and may validate it: invoke passes the response to
 * the impl's updateHandler inside use, so the response is closed before validation, and then calls
 * validate() only when requestOptions.responseValidation is true.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.Participant

internal class UpdateParticipantCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> Participant {
    /**
     * Reads the updated participant through updateHandler, closing the response even when parsing
     * throws.
     */
    override fun invoke(): Participant =
        response
            .use { impl.updateHandler.handle(it) }
            .also {
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
