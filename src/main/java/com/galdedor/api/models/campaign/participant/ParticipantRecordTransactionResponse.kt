package com.galdedor.api.models.campaign.participant

/** The transaction's amount net of taxes, and the commission it earned the referrer. */
data class ParticipantRecordTransactionResponse(
    val success: Boolean,
    val netAmount: Long,
    val commissionAmount: Long,
) {

    fun validate() = apply {}
}
