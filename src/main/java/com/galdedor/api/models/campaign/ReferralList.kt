package com.galdedor.api.models.campaign

import com.galdedor.api.models.campaign.participant.ReferralStatus

/** Referred participants with their referrer and the state of the referral's credit. */
data class ReferralList(val referrals: List<Referral>) {

    fun validate() = apply { referrals.forEach { it.validate() } }

    /** A referred participant. */
    data class Referral(
        val id: String,
        val email: String,
        val referrerId: String,
        val referralStatus: ReferralStatus,
    ) {

        fun validate() = apply { referralStatus.validate() }
    }
}
