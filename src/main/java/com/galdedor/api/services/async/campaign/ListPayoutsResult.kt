/*
 * Wraps an HTTP response so that invoking it yields a ParticipantPayoutList, decoded by the
 * owner's listPayoutsHandler.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantPayoutList

internal class ListPayoutsResult(
    private val response: HttpResponse,
    private val owner: ParticipantServiceAsyncImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantPayoutList {

    /**
     * use closes the response before the also block runs, and still closes it if the handler
     * throws.
     */
    override fun invoke(): ParticipantPayoutList =
        response
            .use { owner.listPayoutsHandler.handle(it) }
            .also {
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
