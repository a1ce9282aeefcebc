/*
 * Copies the string list into a new mutable list, leaving the input untouched.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
