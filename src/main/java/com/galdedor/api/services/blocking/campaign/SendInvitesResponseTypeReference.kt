/*
 * Jackson type token carrying ParticipantSendInvitesResponse, so a mapper's readValue can target
 * that type despite generic erasure.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesResponse

class SendInvitesResponseTypeReference : TypeReference<ParticipantSendInvitesResponse>()
