/*
 * Function value that unwraps a typed commission-list response into ParticipantCommissionList by
 * delegating to its parse call.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ParticipantCommissionList

internal val LIST_COMMISSIONS_PARSER:
    (HttpResponseFor<ParticipantCommissionList>) -> ParticipantCommissionList =
    {
        it.parse()
    }
