package com.galdedor.api.services.async

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenResponse

class CreateMobileParticipantTokenHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<CampaignCreateMobileParticipantTokenResponse> {

    /**
     * Any failure, whether reading the body or mapping the JSON, becomes
     * GaldedorInvalidDataException with the original exception kept as its cause.
     */
    override fun handle(response: HttpResponse): CampaignCreateMobileParticipantTokenResponse =
        try {
            jsonMapper.readValue(response.body(), CreateMobileParticipantTokenTypeRef())
        } catch (e: Exception) {
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
