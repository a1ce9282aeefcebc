/*
 * Function object that calls validate on the participant's referral status.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantReferralStatusValidator : (ReferralStatus) -> Unit {
    override fun invoke(it: ReferralStatus) { it.validate() }
}
