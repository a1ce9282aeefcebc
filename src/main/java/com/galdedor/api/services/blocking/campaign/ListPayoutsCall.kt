/*
 * When invoked, reads a ParticipantPayoutList out of the held response through listPayoutsHandler,
 * closes the response, and returns the list.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.models.campaign.ParticipantPayoutList

internal class ListPayoutsCall(
    private val response: HttpResponse,
    private val impl: ParticipantServiceImpl.WithRawResponseImpl,
    private val requestOptions: RequestOptions,
) : () -> ParticipantPayoutList {
    override fun invoke(): ParticipantPayoutList =
        response
            .use { impl.listPayoutsHandler.handle(it) }
            .also {
                // When true, validate runs on the parsed list; either way the same object is
                // returned.
                if (requestOptions.responseValidation!!) {
                    it.validate()
                }
            }
}
