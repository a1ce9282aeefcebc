/*
 * Hands a tax list to Utils.toImmutable and returns what it gives back, packaged as a function
 * value that callers can pass around.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.Utils

internal object ToImmutableTaxes :
    (List<ParticipantRecordTransactionParams.TotalTax>) -> List<ParticipantRecordTransactionParams.TotalTax> {

    override fun invoke(
        taxes: List<ParticipantRecordTransactionParams.TotalTax>,
    ): List<ParticipantRecordTransactionParams.TotalTax> = Utils.toImmutable(taxes)
}
