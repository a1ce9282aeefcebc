package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionResponse

class RecordTransactionResponseHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantRecordTransactionResponse> {

    override fun handle(response: HttpResponse): ParticipantRecordTransactionResponse =
        try {
            jsonMapper.readValue(response.body(), RecordTransactionResponseTypeRef())
        } catch (e: Exception) {
            // Malformed, empty or mismatched JSON all end as GaldedorInvalidDataException, with
            // the underlying Jackson error kept as cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
