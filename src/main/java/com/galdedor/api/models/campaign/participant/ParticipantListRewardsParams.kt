package com.galdedor.api.models.campaign.participant

/** The participant whose rewards to list. */
data class ParticipantListRewardsParams(val campaignId: String, val participantId: String)
