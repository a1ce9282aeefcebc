package com.galdedor.api.models.campaign

/** The campaign whose participants to list. */
data class CampaignListParticipantsParams(val campaignId: String)
