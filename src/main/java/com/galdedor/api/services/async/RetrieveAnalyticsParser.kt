/*
 * Function that yields CampaignRetrieveAnalyticsResponse from its typed response wrapper by
 * delegating to parse.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.CampaignRetrieveAnalyticsResponse

internal val RETRIEVE_ANALYTICS_PARSER:
    (HttpResponseFor<CampaignRetrieveAnalyticsResponse>) -> CampaignRetrieveAnalyticsResponse =
    {
        it.parse()
    }
