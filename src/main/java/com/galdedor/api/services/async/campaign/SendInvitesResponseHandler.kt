package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesResponse

class SendInvitesResponseHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantSendInvitesResponse> {

    override fun handle(response: HttpResponse): ParticipantSendInvitesResponse =
        try {
            jsonMapper.readValue(response.body(), SendInvitesResponseTypeRef())
        } catch (e: Exception) {
            // Any read or mapping failure, an empty body included, becomes
            // GaldedorInvalidDataException, with the Jackson error kept as its cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
