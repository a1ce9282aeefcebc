package com.galdedor.api.models.campaign.participant

/** The rewards a participant earned. */
data class ParticipantListRewardsResponse(val rewards: List<ParticipantReward>) {

    fun validate() = apply { rewards.forEach { it.validate() } }
}
