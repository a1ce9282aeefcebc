package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse

class ListRewardsResponseHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantListRewardsResponse> {

    override fun handle(response: HttpResponse): ParticipantListRewardsResponse =
        try {
            jsonMapper.readValue(response.body(), ListRewardsResponseTypeRef())
        } catch (e: Exception) {
            // Any failure mapping the body to ParticipantListRewardsResponse, an empty body
            // included, becomes GaldedorInvalidDataException with the original cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
