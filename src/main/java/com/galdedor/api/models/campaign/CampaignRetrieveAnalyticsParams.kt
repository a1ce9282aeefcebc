package com.galdedor.api.models.campaign

/** The campaign whose analytics to retrieve. */
data class CampaignRetrieveAnalyticsParams(val campaignId: String)
