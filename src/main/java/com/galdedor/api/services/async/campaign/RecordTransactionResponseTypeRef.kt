/*
 * Records ParticipantRecordTransactionResponse as a runtime type argument for
 * RecordTransactionResponseHandler's readValue call.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionResponse

class RecordTransactionResponseTypeRef :
    TypeReference<ParticipantRecordTransactionResponse>() {}
