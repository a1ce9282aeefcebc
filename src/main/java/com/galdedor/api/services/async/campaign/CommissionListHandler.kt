package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantCommissionList

class CommissionListHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantCommissionList> {

    override fun handle(response: HttpResponse): ParticipantCommissionList =
        try {
            jsonMapper.readValue(response.body(), CommissionListTypeRef())
        } catch (e: Exception) {
            // A body that is not a valid commission list ends here as
            // GaldedorInvalidDataException, keeping the cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
