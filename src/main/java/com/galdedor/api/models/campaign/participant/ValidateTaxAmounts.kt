/*
 * Calls validate on each tax amount in list order; an empty list passes, and any exception stops
 * the loop early.
 */
package com.galdedor.api.models.campaign.participant

internal object ValidateTaxAmounts :
    (List<ParticipantRecordTransactionParams.TotalTaxAmount>) -> Unit {

    override fun invoke(taxAmounts: List<ParticipantRecordTransactionParams.TotalTaxAmount>) {
        taxAmounts.forEach { it.validate() }
    }
}
