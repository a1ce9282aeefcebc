/*
 * Copies the given list into a new mutable list; the elements themselves are shared, not copied.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyAllMatchingFraudsters : (List<Participant.AllMatchingFraudster>) -> List<Participant.AllMatchingFraudster> {
    override fun invoke(it: List<Participant.AllMatchingFraudster>): List<Participant.AllMatchingFraudster> {
        return it.toMutableList()
    }
}
