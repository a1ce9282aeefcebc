/*
 * Copies the string list into a new mutable list of equal size.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyMonthlyReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
