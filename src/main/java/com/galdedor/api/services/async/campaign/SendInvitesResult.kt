/*
 * Turns a send-invites HTTP response into a ParticipantSendInvitesResponse when invoked, using the
 * owner's sendInvitesHandler. use closes the response whether or not parsing succeeds.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesResponse

internal class SendInvitesResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantSendInvitesResponse {

    override fun invoke(): ParticipantSendInvitesResponse =
        response
            .use { owner.sendInvitesHandler.handle(it) }
            .also {
                // Validation is optional and set by requestOptions, and a null flag throws.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
