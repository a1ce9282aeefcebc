package com.galdedor.api.models.campaign.participant

/** The participant whose referrals to list. */
data class ParticipantListReferralsParams(val campaignId: String, val participantId: String)
