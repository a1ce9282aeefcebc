package com.galdedor.api.services.async

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantCommissionList

class ListCommissionsHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantCommissionList> {

    /**
     * Every exception during reading or mapping is rethrown as GaldedorInvalidDataException,
     * keeping the cause, so callers handle one failure type.
     */
    override fun handle(response: HttpResponse): ParticipantCommissionList =
        try {
            jsonMapper.readValue(response.body(), ListCommissionsTypeRef())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
