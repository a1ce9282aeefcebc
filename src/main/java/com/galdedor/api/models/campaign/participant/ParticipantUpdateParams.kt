/*
 * Holds a partial participant update and builds its body from the fields that are set.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.JsonValue

/** The fields to change; `vanityKeys` replace the old ones and `metadata` is merged. */
data class ParticipantUpdateParams(
    val campaignId: String,
    val participantId: String,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val vanityKeys: List<String>? = null,
    val metadata: Map<String, JsonValue>? = null,
) {

    /**
     * Nulls are dropped, so an unset field is left out and null cannot clear a field; an empty
     * vanityKeys list is not null and is sent.
     */
    internal fun _body(): Map<String, JsonValue> =
        mapOf(
                "email" to email,
                "firstName" to firstName,
                "lastName" to lastName,
                "vanityKeys" to vanityKeys,
                "metadata" to metadata,
            )
            .filterValues { it != null }
            .mapValues { JsonValue.from(it.value) }
}
