package com.galdedor.api.models.campaign

/** The campaigns the API key reaches. */
data class CampaignListResponse(val campaigns: List<Campaign>) {

    fun validate() = apply { campaigns.forEach { it.validate() } }
}
