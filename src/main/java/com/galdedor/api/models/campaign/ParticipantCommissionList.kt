package com.galdedor.api.models.campaign

/** Commissions that referrers earned on their referred participants' transactions. */
data class ParticipantCommissionList(val commissions: List<Commission>) {

    fun validate() = apply { commissions.forEach { it.validate() } }

    /** A commission, in the currency's smallest unit; `paid` once a payout holds it. */
    data class Commission(
        val id: String,
        val participantId: String,
        val referredParticipantId: String,
        val amount: Long,
        val currency: String,
        val paid: Boolean,
    ) {

        fun validate() = apply {}
    }
}
