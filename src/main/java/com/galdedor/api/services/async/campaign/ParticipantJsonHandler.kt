package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.Participant

internal class ParticipantJsonHandler(
    private val jsonMapper: JsonMapper,
) : HttpResponse.Handler<Participant> {

    override fun handle(response: HttpResponse): Participant {
        try {
            return jsonMapper.readValue(
                response.body(),
                jacksonTypeRef<Participant>(),
            )
        } catch (e: Exception) {
            // Any failure while reading or parsing the body is rethrown as
            // GaldedorInvalidDataException, with the original exception kept as the cause.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
    }
}
