/*
 * Function object that calls validate on the participant's fraud risk level.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantFraudRiskValidator : (FraudRiskLevel) -> Unit {
    override fun invoke(it: FraudRiskLevel) { it.validate() }
}
