/*
 * Concrete type reference that keeps CampaignRetrieveAnalyticsResponse visible to Jackson at
 * runtime.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.CampaignRetrieveAnalyticsResponse

class RetrieveAnalyticsTypeRef : TypeReference<CampaignRetrieveAnalyticsResponse>()
