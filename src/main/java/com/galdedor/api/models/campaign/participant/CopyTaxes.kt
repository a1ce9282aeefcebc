/*
 * Copies a tax list into a new list with the same elements, so adding or removing entries in the
 * input later does not reach the copy.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyTaxes :
    (List<ParticipantRecordTransactionParams.TotalTax>) -> List<ParticipantRecordTransactionParams.TotalTax> {

    override fun invoke(
        taxes: List<ParticipantRecordTransactionParams.TotalTax>,
    ): List<ParticipantRecordTransactionParams.TotalTax> = taxes.toMutableList()
}
