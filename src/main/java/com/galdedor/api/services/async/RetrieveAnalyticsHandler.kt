/*
 * Reads a raw HTTP response body into CampaignRetrieveAnalyticsResponse using the injected Jackson
 * mapper and RetrieveAnalyticsTypeRef.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.CampaignRetrieveAnalyticsResponse

class RetrieveAnalyticsHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<CampaignRetrieveAnalyticsResponse> {

    override fun handle(response: HttpResponse): CampaignRetrieveAnalyticsResponse =
        try {
            jsonMapper.readValue(response.body(), RetrieveAnalyticsTypeRef())
        } catch (e: Exception) {
            // Any failure while reading or mapping is rethrown as GaldedorInvalidDataException,
            // keeping the original as its cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
