/*
 * Function object that calls validate on the participant's referral source.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantReferralSourceValidator : (ReferralSource) -> Unit {
    override fun invoke(it: ReferralSource) { it.validate() }
}
