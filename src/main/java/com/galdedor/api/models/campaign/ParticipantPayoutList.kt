package com.galdedor.api.models.campaign

/** Payouts of commissions to participants. */
data class ParticipantPayoutList(val payouts: List<Payout>) {

    fun validate() = apply { payouts.forEach { it.validate() } }

    /** A payout, in the currency's smallest unit. */
    data class Payout(
        val id: String,
        val participantId: String,
        val amount: Long,
        val currency: String,
    ) {

        fun validate() = apply {}
    }
}
