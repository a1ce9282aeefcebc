/*
 * Parses an HTTP response body as JSON into a Campaign using the injected JsonMapper. It
 * implements HttpResponse.Handler, so a result wrapper can call handle on a response that the
 * wrapper itself owns and closes.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.Campaign

internal class CampaignJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<Campaign> {
    override fun handle(response: HttpResponse): Campaign =
        try {
            // The anonymous TypeReference tells Jackson which target type to build. The handler
            // never closes the response; that is left to its caller.
            jsonMapper.readValue(response.body(), object : TypeReference<Campaign>() {})
        } catch (e: Exception) {
            // Any failure, including reading the body, becomes GaldedorInvalidDataException with
            // the original as cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
