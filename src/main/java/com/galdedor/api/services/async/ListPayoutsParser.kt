/*
 * Function that turns a typed payouts response into ParticipantPayoutList by calling its parse.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ParticipantPayoutList

internal val LIST_PAYOUTS_PARSER: (HttpResponseFor<ParticipantPayoutList>) -> ParticipantPayoutList =
    {
        it.parse()
    }
