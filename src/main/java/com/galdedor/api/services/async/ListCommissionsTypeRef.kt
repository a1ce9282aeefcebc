/*
 * Keeps ParticipantCommissionList as a runtime-visible type argument for Jackson's readValue.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ParticipantCommissionList

class ListCommissionsTypeRef : TypeReference<ParticipantCommissionList>()
