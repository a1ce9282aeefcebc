/*
 * Holds one invite request and builds its body.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.JsonValue

/** The addresses a participant invites, with an optional subject and message. */
data class ParticipantSendInvitesParams(
    val campaignId: String,
    val participantId: String,
    val emailAddresses: List<String>,
    val subject: String? = null,
    val message: String? = null,
) {

    /**
     * A null subject or message is dropped, but emailAddresses is always sent, even when the list
     * is empty.
     */
    internal fun _body(): Map<String, JsonValue> =
        mapOf("emailAddresses" to emailAddresses, "subject" to subject, "message" to message)
            .filterValues { it != null }
            .mapValues { JsonValue.from(it.value) }
}
