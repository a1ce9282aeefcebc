/*
 * Copies a list of tax amounts into a new mutable list that shares the elements, so later edits to
 * the input list leave the copy unchanged.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyTaxAmounts :
    (List<ParticipantRecordTransactionParams.TotalTaxAmount>) -> List<
            ParticipantRecordTransactionParams.TotalTaxAmount,
        > {

    override fun invoke(
        taxAmounts: List<ParticipantRecordTransactionParams.TotalTaxAmount>
    ): List<ParticipantRecordTransactionParams.TotalTaxAmount> = taxAmounts.toMutableList()
}
