package com.galdedor.api.models.campaign.participant

/** A reward a participant earned: `rewardId` names the campaign's reward. */
data class ParticipantReward(val id: String, val rewardId: String, val description: String) {

    fun validate() = apply {}
}
