/*
 * Subclassing TypeReference keeps ParticipantSendInvitesResponse readable by Jackson despite
 * generic type erasure.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesResponse

class SendInvitesResponseTypeRef :
    TypeReference<ParticipantSendInvitesResponse>() {}
