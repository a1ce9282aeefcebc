/*
 * Converts the required-action list by calling Utils.toImmutable on it; no element is validated
 * here.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.Utils

internal object ImmutableRequiredActions : (List<Participant.PayoutSettings.RequiredAction>) -> List<Participant.PayoutSettings.RequiredAction> {
    override fun invoke(it: List<Participant.PayoutSettings.RequiredAction>): List<Participant.PayoutSettings.RequiredAction> {
        return Utils.toImmutable(it)
    }
}
