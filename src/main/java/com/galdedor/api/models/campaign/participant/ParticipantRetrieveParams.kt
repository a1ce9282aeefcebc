package com.galdedor.api.models.campaign.participant

/** The participant to retrieve. */
data class ParticipantRetrieveParams(val campaignId: String, val participantId: String)
