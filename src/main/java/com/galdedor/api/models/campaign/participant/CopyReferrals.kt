/*
 * Returns a new mutable list containing every input string in order.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
