package com.galdedor.api.models.campaign.participant

/** The participant whose commissions to list. */
data class ParticipantListCommissionsParams(val campaignId: String, val participantId: String)
