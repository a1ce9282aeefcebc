/*
 * Concrete TypeReference subclass that keeps its type argument at runtime for Jackson's readValue
 * to use.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenResponse

class CreateMobileParticipantTokenTypeRef :
    TypeReference<CampaignCreateMobileParticipantTokenResponse>()
