/*
 * Returns a new mutable list with the same strings in the same order.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromReferrerReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
