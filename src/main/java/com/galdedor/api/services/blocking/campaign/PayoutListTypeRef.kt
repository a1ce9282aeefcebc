/*
 * Jackson type token naming ParticipantPayoutList as the target when PayoutListJsonHandler
 * decodes.
 */
package com.galdedor.api.services.blocking.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ParticipantPayoutList

class PayoutListTypeRef : TypeReference<ParticipantPayoutList>()
