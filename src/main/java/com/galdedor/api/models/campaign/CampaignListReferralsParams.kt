package com.galdedor.api.models.campaign

/** The campaign whose referrals to list. */
data class CampaignListReferralsParams(val campaignId: String)
