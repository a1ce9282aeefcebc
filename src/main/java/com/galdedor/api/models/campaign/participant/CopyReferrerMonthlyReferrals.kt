/*
 * Builds a new mutable list from the given strings, keeping their order.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyReferrerMonthlyReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
