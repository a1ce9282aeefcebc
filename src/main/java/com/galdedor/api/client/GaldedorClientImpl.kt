/*
 * A blocking client whose campaign service is built lazily on first use and then shared by every
 * campaign() call.
 */
package com.galdedor.api.client

import com.galdedor.api.core.ClientOptions
import com.galdedor.api.services.blocking.CampaignService
import com.galdedor.api.services.blocking.CampaignServiceImpl

class GaldedorClientImpl(private val clientOptions: ClientOptions) : GaldedorClient {

    private val campaign: CampaignService by lazy { CampaignServiceImpl(clientOptions) }

    override fun campaign(): CampaignService = campaign
}
