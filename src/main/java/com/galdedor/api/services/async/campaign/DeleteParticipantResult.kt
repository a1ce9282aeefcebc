/*
 * Defers turning a delete call's HTTP response into a ParticipantDeleteResponse, which the owner's
 * deleteHandler parses when the object is invoked.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantDeleteResponse

internal class DeleteParticipantResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantDeleteResponse {

    /**
     * use closes the response whether parsing succeeds or throws, so any validation works only on
     * the already-parsed object.
     */
    override fun invoke(): ParticipantDeleteResponse =
        response
            .use { owner.deleteHandler.handle(it) }
            .also {
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
