/*
 * Shallow-copies the required actions into a new mutable list, so adding or removing entries
 * leaves the input list alone.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromRequiredActions : (List<Participant.PayoutSettings.RequiredAction>) -> List<Participant.PayoutSettings.RequiredAction> {
    override fun invoke(it: List<Participant.PayoutSettings.RequiredAction>): List<Participant.PayoutSettings.RequiredAction> {
        return it.toMutableList()
    }
}
