/*
 * Forwards the string list to Utils.toImmutable and returns that call's result.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.Utils

internal object ImmutableReferrerReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return Utils.toImmutable(it)
    }
}
