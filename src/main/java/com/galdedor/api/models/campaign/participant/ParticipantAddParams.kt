package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.JsonValue

/** A participant to add; `referredBy` is the id, email or vanity key of its referrer. */
data class ParticipantAddParams(
    val campaignId: String,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val referredBy: String? = null,
    val metadata: Map<String, JsonValue>? = null,
) {

    internal fun _body(): Map<String, JsonValue> =
        mapOf(
                "email" to email,
                "firstName" to firstName,
                "lastName" to lastName,
                "referredBy" to referredBy,
                "metadata" to metadata,
            )
            .filterValues { it != null }
            .mapValues { JsonValue.from(it.value) }
}
