/*
 * Jackson type token that names ParticipantListRewardsResponse as the target type for
 * ListRewardsResponseJsonHandler.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse

class ListRewardsResponseTypeRef : TypeReference<ParticipantListRewardsResponse>()
