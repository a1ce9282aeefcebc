/*
 * Turns an HTTP response body into a ParticipantPayoutList with Jackson, taking the target type
 * from PayoutListTypeRef. Callers get the parsed list or a GaldedorInvalidDataException.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.ParticipantPayoutList

class PayoutListHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantPayoutList> {

    override fun handle(response: HttpResponse): ParticipantPayoutList =
        try {
            // A new PayoutListTypeRef is built on each call; it holds no state beyond its type
            // argument.
            jsonMapper.readValue(response.body(), PayoutListTypeRef())
        } catch (e: Exception) {
            // Wraps every parse failure, an empty body included, in GaldedorInvalidDataException,
            // keeping the original cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
