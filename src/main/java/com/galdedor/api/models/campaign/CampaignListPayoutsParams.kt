package com.galdedor.api.models.campaign

/** The campaign whose payouts to list. */
data class CampaignListPayoutsParams(val campaignId: String)
