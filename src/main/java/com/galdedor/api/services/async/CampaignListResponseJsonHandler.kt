/*
 * Deserializes a response body into a CampaignListResponse using the injected JsonMapper. It
 * neither opens nor closes the response, so the caller that passes it in owns the response's
 * lifetime.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.CampaignListResponse

internal class CampaignListResponseJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<CampaignListResponse> {
    override fun handle(response: HttpResponse): CampaignListResponse =
        try {
            // readValue builds the whole list object in one call, so malformed JSON anywhere in
            // the body fails the entire response.
            jsonMapper.readValue(response.body(), object : TypeReference<CampaignListResponse>() {})
        } catch (e: Exception) {
            // Any Exception, from the body stream or from Jackson, is rethrown as
            // GaldedorInvalidDataException keeping the cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
