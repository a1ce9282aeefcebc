/*
 * Decodes an HTTP response body into a ParticipantDeleteResponse through the injected Jackson
 * mapper, using DeleteResponseTypeRef to name the target model.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.databind.json.JsonMapper
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.ParticipantDeleteResponse

/**
 * The handler keeps no state of its own beyond the mapper, so one instance can decode any number
 * of responses.
 */
class DeleteResponseJsonHandler(private val jsonMapper: JsonMapper) :
    HttpResponse.Handler<ParticipantDeleteResponse> {

    override fun handle(response: HttpResponse): ParticipantDeleteResponse =
        try {
            jsonMapper.readValue(response.body(), DeleteResponseTypeRef())
        } catch (e: Exception) {
            // Failures from reading or mapping the body are rethrown as
            // GaldedorInvalidDataException, cause kept.
            throw GaldedorInvalidDataException("Error reading response", e)
        }
}
