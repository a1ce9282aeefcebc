/*
 * Function object that calls validate on the participant's payout settings.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantPayoutSettingsValidator : (Participant.PayoutSettings) -> Unit {
    override fun invoke(it: Participant.PayoutSettings) { it.validate() }
}
