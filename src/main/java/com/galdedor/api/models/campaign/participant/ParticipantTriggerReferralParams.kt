package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.JsonValue

/** The referred participant whose referral to credit, and any extra body fields to send. */
data class ParticipantTriggerReferralParams(
    val campaignId: String,
    val participantId: String,
    val additionalBodyProperties: Map<String, JsonValue> = emptyMap(),
) {

    internal fun _body(): Map<String, JsonValue> = additionalBodyProperties
}
