/*
 * Builds a new mutable copy of the tax list with the same elements; the declared List type hides
 * that it is mutable.
 */
package com.galdedor.api.models.campaign.participant

internal object ToMutableTaxes :
    (List<ParticipantRecordTransactionParams.TotalTax>) -> List<ParticipantRecordTransactionParams.TotalTax> {

    override fun invoke(
        taxes: List<ParticipantRecordTransactionParams.TotalTax>,
    ): List<ParticipantRecordTransactionParams.TotalTax> = taxes.toMutableList()
}
