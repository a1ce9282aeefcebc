/*
 * Function object that calls validate on the referrer's referral status.
 */
package com.galdedor.api.models.campaign.participant

internal object ReferrerReferralStatusValidator : (ReferralStatus) -> Unit {
    override fun invoke(it: ReferralStatus) { it.validate() }
}
