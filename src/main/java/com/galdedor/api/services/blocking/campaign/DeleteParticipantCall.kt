/*
 * Defers turning a raw HTTP response into a ParticipantDeleteResponse until invoked, using
 * deleteHandler from the shared raw-response service implementation and an optional validation
 * pass.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantDeleteResponse

internal class DeleteParticipantCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantDeleteResponse {
    override fun invoke(): ParticipantDeleteResponse =
        response
            .use { impl.deleteHandler.handle(it) }
            .also {
                // This runs inside also, after use has closed the response, so it checks only the
                // parsed object, which is returned unchanged.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
