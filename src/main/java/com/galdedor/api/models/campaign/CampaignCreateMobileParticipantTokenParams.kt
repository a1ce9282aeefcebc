package com.galdedor.api.models.campaign

/** The participant a mobile token is made for. */
data class CampaignCreateMobileParticipantTokenParams(
    val campaignId: String,
    val participantId: String,
)
