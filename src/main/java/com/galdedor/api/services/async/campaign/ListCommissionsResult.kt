/*
 * Produces a ParticipantCommissionList from a held HTTP response when invoked, reading the body
 * through the owner's listCommissionsHandler.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantCommissionList

internal class ListCommissionsResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantCommissionList {

    override fun invoke(): ParticipantCommissionList =
        response
            .use { owner.listCommissionsHandler.handle(it) }
            .also {
                // Validation runs only when requestOptions turns it on, and a null setting throws
                // NullPointerException here.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
