package com.galdedor.api.models.campaign

/** A token a mobile app acts as the participant with, until `expiresAt` (epoch seconds). */
data class CampaignCreateMobileParticipantTokenResponse(val token: String, val expiresAt: Long) {

    fun validate() = apply {}
}
