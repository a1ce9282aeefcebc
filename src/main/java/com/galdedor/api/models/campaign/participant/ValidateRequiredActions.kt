/*
 * Calls validate on each required action in list order; an exception from one skips the rest.
 */
package com.galdedor.api.models.campaign.participant

internal object ValidateRequiredActions : (List<Participant.PayoutSettings.RequiredAction>) -> Unit {
    override fun invoke(it: List<Participant.PayoutSettings.RequiredAction>) {
        it.forEach { it.validate() }
    }
}
