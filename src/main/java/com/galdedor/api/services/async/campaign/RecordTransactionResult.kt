/*
 * Holds the result of a record-transaction call. invoke parses the stored response into a
 * ParticipantRecordTransactionResponse with the owner's recordTransactionHandler and closes the
 * response whether parsing succeeds or not.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionResponse

internal class RecordTransactionResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantRecordTransactionResponse {

    override fun invoke(): ParticipantRecordTransactionResponse =
        response
            .use { owner.recordTransactionHandler.handle(it) }
            .also {
                // validate runs on the parsed value only when enabled, and by this point the
                // response is already closed.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
