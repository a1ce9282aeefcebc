/*
 * Subclassing TypeReference keeps ParticipantPayoutList visible to Jackson at runtime.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ParticipantPayoutList

class PayoutListTypeRef : TypeReference<ParticipantPayoutList>() {}
