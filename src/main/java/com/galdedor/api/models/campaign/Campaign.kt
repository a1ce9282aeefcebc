/*
 * A campaign model whose validate accepts any value and returns itself.
 */
package com.galdedor.api.models.campaign

/** A referral campaign. */
data class Campaign(val id: String, val name: String, val participantCount: Long) {

    fun validate() = apply {}
}
