/*
 * An async client that gives out one campaign service, built from its options.
 */
package com.galdedor.api.client

import com.galdedor.api.core.ClientOptions
import com.galdedor.api.services.async.CampaignServiceAsync
import com.galdedor.api.services.async.CampaignServiceAsyncImpl

class GaldedorClientAsyncImpl(private val clientOptions: ClientOptions) : GaldedorClientAsync {

    /**
     * Created on the first campaign() call; later calls return that same instance.
     */
    private val campaign: CampaignServiceAsync by lazy { CampaignServiceAsyncImpl(clientOptions) }

    override fun campaign(): CampaignServiceAsync = campaign
}
