/*
 * Validates each tax in list order; if a validate call throws, the later taxes are not checked.
 */
package com.galdedor.api.models.campaign.participant

internal object ValidateTaxes :
    (List<ParticipantRecordTransactionParams.TotalTax>) -> Unit {

    override fun invoke(taxes: List<ParticipantRecordTransactionParams.TotalTax>) {
        taxes.forEach { it.validate() }
    }
}
