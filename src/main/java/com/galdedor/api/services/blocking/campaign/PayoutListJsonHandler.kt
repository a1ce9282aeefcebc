/*
 * Reads an HTTP response body as a ParticipantPayoutList, with the injected Jackson mapper doing
 * the parsing and PayoutListTypeRef naming the target model.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantPayoutList

class PayoutListJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantPayoutList> {

    override fun handle(response: HttpResponse): ParticipantPayoutList =
        try {
            // A new token instance is created on each call and carries the target type to the
            // mapper.
            jsonMapper.readValue(response.body(), PayoutListTypeRef())
        } catch (e: Exception) {
            // Failures from reading or mapping the body are rethrown as
            // GaldedorInvalidDataException, cause kept.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
