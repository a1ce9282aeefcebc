/*
 * Produces a ParticipantCommissionList from a raw response when invoked: listCommissionsHandler
 * parses the body inside use, which closes the response even if parsing throws, and the result is
 * then optionally validated.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantCommissionList

internal class ListCommissionsCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantCommissionList {
    override fun invoke(): ParticipantCommissionList =
        response
            .use { impl.listCommissionsHandler.handle(it) }
            .also {
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
