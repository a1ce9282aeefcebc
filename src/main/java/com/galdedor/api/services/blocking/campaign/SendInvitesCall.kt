/*
 * On invoke, sendInvitesHandler reads the held response into a ParticipantSendInvitesResponse; use
 * closes the response afterwards, and validation follows when the request options enable it.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesResponse

internal class SendInvitesCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantSendInvitesResponse {
    override fun invoke(): ParticipantSendInvitesResponse =
        response
            .use { impl.sendInvitesHandler.handle(it) }
            .also {
                // Validation sees only the parsed object, since the response is already closed at
                // this point.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
