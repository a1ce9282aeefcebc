/*
 * Returns a fresh mutable copy of the given string list.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromMonthlyReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
