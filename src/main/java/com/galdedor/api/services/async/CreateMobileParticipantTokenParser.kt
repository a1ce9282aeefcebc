/*
 * Holds a function that turns a typed create-mobile-participant-token response into its model by
 * calling the response's own parse.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenResponse

internal val CREATE_MOBILE_PARTICIPANT_TOKEN_PARSER:
    (HttpResponseFor<CampaignCreateMobileParticipantTokenResponse>) ->
        CampaignCreateMobileParticipantTokenResponse =
    {
        it.parse()
    }
