/*
 * Decodes an HTTP response body into a ParticipantTriggerReferralResponse using the injected
 * Jackson mapper and a TriggerReferralResponseTypeRef token.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralResponse

class TriggerReferralResponseJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantTriggerReferralResponse> {

    /**
     * Decoded results are not validated here, and TriggerReferralCall validates
     * ParticipantTriggerReferralResponse values separately when its options ask for it.
     */
    override fun handle(response: HttpResponse): ParticipantTriggerReferralResponse =
        try {
            jsonMapper.readValue(response.body(), TriggerReferralResponseTypeRef())
        } catch (e: Exception) {
            // Any failure in body() or mapping is rethrown as GaldedorInvalidDataException with
            // the cause kept.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
