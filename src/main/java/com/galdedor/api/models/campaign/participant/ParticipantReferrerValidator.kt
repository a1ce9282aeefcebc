/*
 * Function object that calls validate on the participant's referrer value.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantReferrerValidator : (Participant.Referrer) -> Unit {
    override fun invoke(it: Participant.Referrer) { it.validate() }
}
