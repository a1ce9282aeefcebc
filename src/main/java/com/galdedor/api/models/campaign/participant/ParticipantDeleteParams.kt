package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.JsonValue

/** The participant to delete, and any extra body fields to send. */
data class ParticipantDeleteParams(
    val campaignId: String,
    val participantId: String,
    val additionalBodyProperties: Map<String, JsonValue> = emptyMap(),
) {

    internal fun _body(): Map<String, JsonValue> = additionalBodyProperties
}
