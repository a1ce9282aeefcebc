/*
 * Hands the fraudster list to Utils.toImmutable and returns its result unchanged; no other work is
 * done here.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.Utils

internal object ImmutableAllMatchingFraudsters : (List<Participant.AllMatchingFraudster>) -> List<Participant.AllMatchingFraudster> {
    override fun invoke(it: List<Participant.AllMatchingFraudster>): List<Participant.AllMatchingFraudster> {
        return Utils.toImmutable(it)
    }
}
