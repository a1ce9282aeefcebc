/*
 * Gives RetrieveParticipantHandler its Participant target type, kept past generic erasure.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.Participant

class RetrieveParticipantTypeRef : TypeReference<Participant>() {}
