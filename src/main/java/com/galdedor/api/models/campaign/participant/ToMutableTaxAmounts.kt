/*
 * Returns a fresh mutable copy of the tax amount list, typed as a read-only List, so only a cast
 * exposes its mutability.
 */
package com.galdedor.api.models.campaign.participant

internal object ToMutableTaxAmounts :
    (List<ParticipantRecordTransactionParams.TotalTaxAmount>) -> List<
            ParticipantRecordTransactionParams.TotalTaxAmount,
        > {

    override fun invoke(
        taxAmounts: List<ParticipantRecordTransactionParams.TotalTaxAmount>
    ): List<ParticipantRecordTransactionParams.TotalTaxAmount> = taxAmounts.toMutableList()
}
