/*
 * Maps a raw HTTP response body to ParticipantList with the injected Jackson mapper, using
 * ListParticipantsTypeRef for the target type.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantList

class ListParticipantsHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantList> {

    override fun handle(response: HttpResponse): ParticipantList =
        try {
            jsonMapper.readValue(response.body(), ListParticipantsTypeRef())
        } catch (e: Exception) {
            // Any read or mapping failure becomes GaldedorInvalidDataException, keeping the
            // original as its cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
