/*
 * Function object that calls validate on the referrer's share count.
 */
package com.galdedor.api.models.campaign.participant

internal object ReferrerShareCountValidator : (Participant.Referrer.ShareCount) -> Unit {
    override fun invoke(it: Participant.Referrer.ShareCount) { it.validate() }
}
