package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.Participant

class ParticipantHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<Participant> {

    override fun handle(response: HttpResponse): Participant =
        try {
            jsonMapper.readValue(response.body(), ParticipantTypeRef())
        } catch (e: Exception) {
            // Malformed or empty JSON surfaces as GaldedorInvalidDataException rather than a raw
            // Jackson error, with the cause preserved.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
