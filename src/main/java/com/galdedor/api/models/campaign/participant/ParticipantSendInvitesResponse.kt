package com.galdedor.api.models.campaign.participant

/** How many invites were sent. */
data class ParticipantSendInvitesResponse(val success: Boolean, val sent: Long) {

    fun validate() = apply {}
}
