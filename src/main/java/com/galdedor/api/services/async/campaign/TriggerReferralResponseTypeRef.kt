/*
 * Records ParticipantTriggerReferralResponse as a runtime type argument for
 * TriggerReferralResponseHandler's readValue call.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralResponse

class TriggerReferralResponseTypeRef :
    TypeReference<ParticipantTriggerReferralResponse>() {}
