package com.galdedor.api.services.async

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantPayoutList

class ListPayoutsHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantPayoutList> {

    /**
     * A fresh type reference is built on each call, and any read or mapping failure becomes
     * GaldedorInvalidDataException.
     */
    override fun handle(response: HttpResponse): ParticipantPayoutList =
        try {
            jsonMapper.readValue(response.body(), ListPayoutsTypeRef())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
