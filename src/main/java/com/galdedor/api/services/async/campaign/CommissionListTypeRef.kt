/*
 * Subclassing TypeReference keeps ParticipantCommissionList readable by Jackson at runtime.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ParticipantCommissionList

class CommissionListTypeRef :
    TypeReference<ParticipantCommissionList>() {}
