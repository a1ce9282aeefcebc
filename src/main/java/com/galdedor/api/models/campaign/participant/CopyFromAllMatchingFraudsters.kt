/*
 * Makes a shallow copy: a fresh mutable list holding the same element objects as the input.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromAllMatchingFraudsters : (List<Participant.AllMatchingFraudster>) -> List<Participant.AllMatchingFraudster> {
    override fun invoke(it: List<Participant.AllMatchingFraudster>): List<Participant.AllMatchingFraudster> {
        return it.toMutableList()
    }
}
