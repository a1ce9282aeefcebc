package com.galdedor.api.models.campaign

/** A campaign's counts: participants, awarded and pending referrals, and invites sent. */
data class CampaignRetrieveAnalyticsResponse(
    val participants: Long,
    val referrals: Long,
    val pendingReferrals: Long,
    val invites: Long,
) {

    fun validate() = apply {}
}
