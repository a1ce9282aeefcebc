package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralResponse

class TriggerReferralResponseHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantTriggerReferralResponse> {

    override fun handle(response: HttpResponse): ParticipantTriggerReferralResponse =
        try {
            jsonMapper.readValue(response.body(), TriggerReferralResponseTypeRef())
        } catch (e: Exception) {
            // Callers see only GaldedorInvalidDataException for a bad body, whether the JSON is
            // malformed, empty or the wrong shape.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
