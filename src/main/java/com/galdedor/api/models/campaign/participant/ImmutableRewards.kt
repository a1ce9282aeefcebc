/*
 * Wraps a single call: the reward list goes to Utils.toImmutable, and its result is returned.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.Utils

internal object ImmutableRewards : (List<ParticipantReward>) -> List<ParticipantReward> {
    override fun invoke(it: List<ParticipantReward>): List<ParticipantReward> {
        return Utils.toImmutable(it)
    }
}
