/*
 * Decodes an HTTP response body into a ParticipantRecordTransactionResponse, handing the body and
 * a RecordTransactionResponseTypeRef token to the injected Jackson mapper and returning what it
 * builds.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionResponse

class RecordTransactionResponseJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantRecordTransactionResponse> {

    /**
     * This handler never closes the response, so closing is left to whoever calls handle, as
     * TriggerReferralCall does with use.
     */
    override fun handle(response: HttpResponse): ParticipantRecordTransactionResponse =
        try {
            jsonMapper.readValue(response.body(), RecordTransactionResponseTypeRef())
        } catch (e: Exception) {
            // Failures from reading or mapping the body are rethrown as
            // GaldedorInvalidDataException, cause kept.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
