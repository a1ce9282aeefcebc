/*
 * Function object that calls validate on the referrer's metadata value.
 */
package com.galdedor.api.models.campaign.participant

internal object ReferrerMetadataValidator : (Participant.Referrer.Metadata) -> Unit {
    override fun invoke(it: Participant.Referrer.Metadata) { it.validate() }
}
