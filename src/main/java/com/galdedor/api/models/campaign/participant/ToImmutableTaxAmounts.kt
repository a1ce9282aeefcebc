/*
 * Passes a list of tax amounts to Utils.toImmutable and returns the result; as a function object
 * it can be passed wherever a list-to-list conversion is expected.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.Utils

internal object ToImmutableTaxAmounts :
    (List<ParticipantRecordTransactionParams.TotalTaxAmount>) -> List<
            ParticipantRecordTransactionParams.TotalTaxAmount,
        > {

    override fun invoke(
        taxAmounts: List<ParticipantRecordTransactionParams.TotalTaxAmount>
    ): List<ParticipantRecordTransactionParams.TotalTaxAmount> =
        Utils.toImmutable(taxAmounts)
}
