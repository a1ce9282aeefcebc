/*
 * Returns a new mutable list with the same reward objects in the same order.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyRewards : (List<ParticipantReward>) -> List<ParticipantReward> {
    override fun invoke(it: List<ParticipantReward>): List<ParticipantReward> {
        return it.toMutableList()
    }
}
