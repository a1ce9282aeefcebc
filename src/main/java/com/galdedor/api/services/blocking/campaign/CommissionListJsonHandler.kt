/*
 * Decodes an HTTP response body into a ParticipantCommissionList using the injected Jackson mapper
 * and the matching CommissionListTypeRef token.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantCommissionList

class CommissionListJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantCommissionList> {

    override fun handle(response: HttpResponse): ParticipantCommissionList =
        try {
            // A new CommissionListTypeRef is built on each call and tells the mapper which model
            // class to produce.
            jsonMapper.readValue(response.body(), CommissionListTypeRef())
        } catch (e: Exception) {
            // Failures from reading or mapping the body are rethrown as
            // GaldedorInvalidDataException, cause kept.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
