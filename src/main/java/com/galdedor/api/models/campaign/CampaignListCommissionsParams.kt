package com.galdedor.api.models.campaign

/** The campaign whose commissions to list. */
data class CampaignListCommissionsParams(val campaignId: String)
