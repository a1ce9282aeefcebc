/*
 * Copies the referral strings into a new list; later changes to the input are not seen.
 */
package com.galdedor.api.models.campaign.participant

internal object ReferralsToMutableList : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> = it.toMutableList()
}
