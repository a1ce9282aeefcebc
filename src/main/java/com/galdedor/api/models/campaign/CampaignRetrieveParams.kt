package com.galdedor.api.models.campaign

/** The campaign to retrieve. */
data class CampaignRetrieveParams(val campaignId: String)
