package com.galdedor.api.services.async

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantList

class ListLeaderboardHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantList> {

    /**
     * A malformed or unreadable body surfaces as GaldedorInvalidDataException, which wraps the
     * original error as its cause.
     */
    override fun handle(response: HttpResponse): ParticipantList =
        try {
            jsonMapper.readValue(response.body(), ListLeaderboardTypeRef())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
