/*
 * Runtime-visible ParticipantPayoutList type argument for Jackson's readValue on payouts.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ParticipantPayoutList

class ListPayoutsTypeRef : TypeReference<ParticipantPayoutList>()
