/*
 * Function object that calls validate on the referrer's fraud risk level.
 */
package com.galdedor.api.models.campaign.participant

internal object ReferrerFraudRiskValidator : (FraudRiskLevel) -> Unit {
    override fun invoke(it: FraudRiskLevel) { it.validate() }
}
