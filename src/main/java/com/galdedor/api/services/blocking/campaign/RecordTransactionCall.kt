/*
 * Invoking this parses the held response with recordTransactionHandler into a
 * ParticipantRecordTransactionResponse, closes the response via use, and runs validate on the
 * result only when responseValidation is true.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionResponse

internal class RecordTransactionCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantRecordTransactionResponse {
    override fun invoke(): ParticipantRecordTransactionResponse =
        response
            .use { impl.recordTransactionHandler.handle(it) }
            .also {
                // Runs after the response is closed; an exception from validate reaches the
                // caller.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
