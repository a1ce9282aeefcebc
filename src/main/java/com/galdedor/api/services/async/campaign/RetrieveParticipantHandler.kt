package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.Participant

class RetrieveParticipantHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<Participant> {

    /**
     * Same behaviour as ParticipantHandler: body to Participant, any failure wrapped in
     * GaldedorInvalidDataException with its cause.
     */
    override fun handle(response: HttpResponse): Participant =
        try {
            jsonMapper.readValue(response.body(), RetrieveParticipantTypeRef())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
