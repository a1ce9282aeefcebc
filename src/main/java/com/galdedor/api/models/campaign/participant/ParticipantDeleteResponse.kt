package com.galdedor.api.models.campaign.participant

/** Whether the participant was deleted. */
data class ParticipantDeleteResponse(val success: Boolean) {

    fun validate() = apply {}
}
