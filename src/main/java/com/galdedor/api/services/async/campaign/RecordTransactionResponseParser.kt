/*
 * Stateless singleton function that unwraps an
 * HttpResponseFor<ParticipantRecordTransactionResponse> into its response model by calling parse
 * on it, so it can be passed wherever a mapping function is needed.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionResponse

internal object RecordTransactionResponseParser :
    (HttpResponseFor<ParticipantRecordTransactionResponse>) ->
        ParticipantRecordTransactionResponse {

    override fun invoke(
        it: HttpResponseFor<ParticipantRecordTransactionResponse>
    ): ParticipantRecordTransactionResponse = it.parse()
}
