/*
 * Carries ParticipantDeleteResponse as a runtime type argument, which DeleteResponseHandler passes
 * to readValue.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.ParticipantDeleteResponse

class DeleteResponseTypeRef : TypeReference<ParticipantDeleteResponse>() {}
