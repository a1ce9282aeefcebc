/*
 * Function object that calls validate on the participant's share count.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantShareCountValidator : (Participant.ShareCount) -> Unit {
    override fun invoke(it: Participant.ShareCount) { it.validate() }
}
