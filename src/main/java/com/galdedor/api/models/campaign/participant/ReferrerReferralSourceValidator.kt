/*
 * Function object that calls validate on the referrer's referral source.
 */
package com.galdedor.api.models.campaign.participant

internal object ReferrerReferralSourceValidator : (ReferralSource) -> Unit {
    override fun invoke(it: ReferralSource) { it.validate() }
}
