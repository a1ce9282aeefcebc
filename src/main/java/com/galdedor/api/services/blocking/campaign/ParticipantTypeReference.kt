/*
 * Captures the generic type Participant for Jackson, letting ParticipantJsonHandler deserialize
 * response bodies into it.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.Participant

class ParticipantTypeReference : TypeReference<Participant>()
