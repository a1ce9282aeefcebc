/*
 * Function object that calls validate on the participant's metadata value.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantMetadataValidator : (Participant.Metadata) -> Unit {
    override fun invoke(it: Participant.Metadata) { it.validate() }
}
