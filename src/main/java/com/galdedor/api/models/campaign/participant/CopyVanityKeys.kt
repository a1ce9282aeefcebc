/*
 * Copies the vanity key strings into a separate, mutable list.
 */
package com.galdedor.api.models.campaign.participant

internal object CopyVanityKeys : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return it.toMutableList()
    }
}
