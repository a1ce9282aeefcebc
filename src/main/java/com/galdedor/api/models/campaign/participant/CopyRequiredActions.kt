/*
 * Copies the required actions into a fresh mutable list; the action objects are shared with the
 * input, not duplicated.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyRequiredActions : (List<Participant.PayoutSettings.RequiredAction>) -> List<Participant.PayoutSettings.RequiredAction> {
    override fun invoke(it: List<Participant.PayoutSettings.RequiredAction>): List<Participant.PayoutSettings.RequiredAction> {
        return it.toMutableList()
    }
}
