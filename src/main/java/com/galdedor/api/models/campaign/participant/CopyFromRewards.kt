/*
 * Copies the reward list into a new mutable list; the reward objects are shared.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromRewards : (List<ParticipantReward>) -> List<ParticipantReward> {
    override fun invoke(it: List<ParticipantReward>): List<ParticipantReward> {
        return it.toMutableList()
    }
}
