/*
 * Returns a fresh mutable copy of the vanity key strings, with their order kept.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyFromVanityKeys : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
