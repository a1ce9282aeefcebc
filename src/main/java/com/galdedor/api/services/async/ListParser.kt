/*
 * Function that extracts CampaignListResponse from its typed response wrapper through parse.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.CampaignListResponse

internal val LIST_PARSER: (HttpResponseFor<CampaignListResponse>) -> CampaignListResponse = {
    it.parse()
}
