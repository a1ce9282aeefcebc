/*
 * Calls validate on each list element in order; an empty list checks nothing, and a throwing
 * element skips the rest.
 */
package com.galdedor.api.models.campaign.participant

internal object ParticipantAllMatchingFraudstersValidator : (List<Participant.AllMatchingFraudster>) -> Unit {
    override fun invoke(it: List<Participant.AllMatchingFraudster>) { for (i in it) i.validate() }
}
