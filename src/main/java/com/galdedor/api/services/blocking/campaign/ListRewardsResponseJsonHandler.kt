/*
 * Decodes an HTTP response body into a ParticipantListRewardsResponse by passing the body and a
 * ListRewardsResponseTypeRef token to the injected Jackson mapper.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse

class ListRewardsResponseJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantListRewardsResponse> {

    /**
     * Returns the decoded model as it is, with no validation here, so any checks are left to the
     * caller.
     */
    override fun handle(response: HttpResponse): ParticipantListRewardsResponse =
        try {
            jsonMapper.readValue(response.body(), ListRewardsResponseTypeRef())
        } catch (e: Exception) {
            // Failures from reading or mapping the body are rethrown as
            // GaldedorInvalidDataException, cause kept.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
