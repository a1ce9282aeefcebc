/*
 * A function object that returns a new mutable copy of a string list.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromReferrerMonthlyReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
