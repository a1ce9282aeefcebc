package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantDeleteResponse

class DeleteResponseHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantDeleteResponse> {

    override fun handle(response: HttpResponse): ParticipantDeleteResponse =
        try {
            jsonMapper.readValue(response.body(), DeleteResponseTypeRef())
        } catch (e: Exception) {
            // Every exception from readValue is wrapped, so a bad body yields
            // GaldedorInvalidDataException with the cause attached.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
