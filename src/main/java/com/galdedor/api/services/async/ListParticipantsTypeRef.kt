/*
 * Concrete type reference giving Jackson ParticipantList as the target for participant responses.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ParticipantList

class ListParticipantsTypeRef : TypeReference<ParticipantList>()
