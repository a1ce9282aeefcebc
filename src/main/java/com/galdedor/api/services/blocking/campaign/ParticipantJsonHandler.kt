package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.core.http.HttpResponse.Handler
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.Participant

class ParticipantJsonHandler(
    private val jsonMapper: JsonMapper,
) : Handler<Participant> {

    /**
     * Any failure while reading or mapping the body, including I/O errors, is rethrown as
     * GaldedorInvalidDataException with the original cause attached.
     */
    override fun handle(response: HttpResponse): Participant =
        try {
            jsonMapper.readValue(response.body(), ParticipantTypeReference())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
