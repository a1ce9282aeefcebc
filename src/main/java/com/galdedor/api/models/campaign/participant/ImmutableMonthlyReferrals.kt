/*
 * Passes the string list straight to Utils.toImmutable and returns what it gives back.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.Utils

internal object ImmutableMonthlyReferrals : (List<String>) -> List<String> {
    override fun invoke(it: List<String>): List<String> {
        return Utils.toImmutable(it)
    }
}
