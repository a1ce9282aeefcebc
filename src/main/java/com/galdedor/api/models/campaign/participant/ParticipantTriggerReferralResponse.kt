package com.galdedor.api.models.campaign.participant

/** Whether the referral was credited, and why not when it wasn't. */
data class ParticipantTriggerReferralResponse(val success: Boolean, val message: String? = null) {

    fun validate() = apply {}
}
