/*
 * Invoking this yields the Participant from a retrieve response, parsed by the owner's
 * retrieveHandler inside use, which closes the response.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.Participant

internal class RetrieveParticipantResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> Participant {

    override fun invoke(): Participant =
        response
            .use { owner.retrieveHandler.handle(it) }
            .also {
                // Checked only when responseValidation is true, and a null value throws from the
                // !!.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
