package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.Participant

/**
 * Decodes a Participant body; UpdateParticipantJsonHandler decodes the same model.
 */
class RetrieveParticipantJsonHandler(private val jsonMapper: JsonMapper) : HttpResponse.Handler<Participant> {

    override fun handle(response: HttpResponse): Participant =
        try {
            jsonMapper.readValue(response.body(), RetrieveParticipantTypeRef())
        } catch (e: Exception) {
            // Every failure, including reading body(), surfaces as GaldedorInvalidDataException.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
