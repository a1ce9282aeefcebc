package com.galdedor.api.models.campaign.participant

/** The participant whose payouts to list. */
data class ParticipantListPayoutsParams(val campaignId: String, val participantId: String)
