/*
 * Gives ParticipantHandler a runtime-readable Participant target type for Jackson.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.Participant

class ParticipantTypeRef : TypeReference<Participant>() {}
