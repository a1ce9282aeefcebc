/*
 * Subclassing TypeReference records ParticipantListRewardsResponse so Jackson can read it despite
 * generic erasure.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse

class ListRewardsResponseTypeRef :
    TypeReference<ParticipantListRewardsResponse>() {}
