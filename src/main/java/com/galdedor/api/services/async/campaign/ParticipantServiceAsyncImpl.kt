/*
 * Sends the campaign participant calls over HTTP without blocking and returns each result as a
 * CompletableFuture. Each public method calls the matching method of one lazily built
 * WithRawResponseImpl. That method builds a path under campaign/<campaignId>/participant, attaches
 * a JSON body where the call has one, and passes the request to the client's async HTTP client.
 * The raw future completes with an HttpResponseFor whose decoding is deferred to a result object
 * built from the response, this WithRawResponseImpl and the merged request options. The public
 * method then maps that raw response through its parser object to the model.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.ClientOptions
import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpMethod
import com.galdedor.api.core.http.HttpRequest
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.core.http.json
import com.galdedor.api.core.http.parseable
import com.galdedor.api.models.campaign.ParticipantCommissionList
import com.galdedor.api.models.campaign.ParticipantPayoutList
import com.galdedor.api.models.campaign.ReferralList
import com.galdedor.api.models.campaign.participant.Participant
import com.galdedor.api.models.campaign.participant.ParticipantAddParams
import com.galdedor.api.models.campaign.participant.ParticipantDeleteParams
import com.galdedor.api.models.campaign.participant.ParticipantDeleteResponse
import com.galdedor.api.models.campaign.participant.ParticipantListCommissionsParams
import com.galdedor.api.models.campaign.participant.ParticipantListPayoutsParams
import com.galdedor.api.models.campaign.participant.ParticipantListReferralsParams
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsParams
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsResponse
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionResponse
import com.galdedor.api.models.campaign.participant.ParticipantRetrieveParams
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesParams
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesResponse
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralParams
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralResponse
import com.galdedor.api.models.campaign.participant.ParticipantUpdateParams
import java.util.concurrent.CompletableFuture

/**
 * Holds only the client options; every call runs through the single WithRawResponseImpl below, so
 * the parsed and raw views share the same handlers and settings.
 */
class ParticipantServiceAsyncImpl internal constructor(private val clientOptions: ClientOptions) :
    ParticipantServiceAsync {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create just one
     * WithRawResponseImpl and one set of handlers.
     */
    private val withRawResponse: ParticipantServiceAsync.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    /**
     * Returns the same cached instance on every call, so handlers are built once per service
     * rather than once per request.
     */
    override fun withRawResponse(): ParticipantServiceAsync.WithRawResponse = withRawResponse

    /**
     * When the raw future completes, its HttpResponseFor<Participant> goes through
     * AddResponseParser to become the Participant. A failure in sending or in that mapping
     * completes the returned future exceptionally instead of throwing from this method.
     */
    override fun add(
        params: ParticipantAddParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Participant> =
        withRawResponse().add(params, requestOptions).thenApply(AddResponseParser)

    /**
     * Same pattern as add, but the raw call is a GET with no body and the mapping goes through
     * RetrieveResponseParser.
     */
    override fun retrieve(
        params: ParticipantRetrieveParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Participant> =
        withRawResponse().retrieve(params, requestOptions).thenApply(RetrieveResponseParser)

    /**
     * PUT to the participant with a JSON body; UpdateResponseParser turns the completed raw
     * response into the Participant.
     */
    override fun update(
        params: ParticipantUpdateParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Participant> =
        withRawResponse().update(params, requestOptions).thenApply(UpdateResponseParser)

    /**
     * DELETE on the participant; DeleteResponseParser maps the raw response to a
     * ParticipantDeleteResponse.
     */
    override fun delete(
        params: ParticipantDeleteParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantDeleteResponse> =
        withRawResponse().delete(params, requestOptions).thenApply(DeleteResponseParser)

    /**
     * The raw response mapped here was built with TriggerReferralResult as its deferred parser,
     * and that class dereferences responseValidation with !!, so the merged options must carry a
     * value.
     */
    override fun triggerReferral(
        params: ParticipantTriggerReferralParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantTriggerReferralResponse> =
        withRawResponse()
            .triggerReferral(params, requestOptions)
            .thenApply(TriggerReferralResponseParser)

    /**
     * POST to the participant's invites segment; SendInvitesResponseParser produces the
     * ParticipantSendInvitesResponse.
     */
    override fun sendInvites(
        params: ParticipantSendInvitesParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantSendInvitesResponse> =
        withRawResponse().sendInvites(params, requestOptions).thenApply(SendInvitesResponseParser)

    /**
     * GET on the rewards segment, mapped by ListRewardsResponseParser.
     */
    override fun listRewards(
        params: ParticipantListRewardsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantListRewardsResponse> =
        withRawResponse().listRewards(params, requestOptions).thenApply(ListRewardsResponseParser)

    /**
     * POST to the transaction segment with the params' body; RecordTransactionResponseParser
     * produces the response model.
     */
    override fun recordTransaction(
        params: ParticipantRecordTransactionParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantRecordTransactionResponse> =
        withRawResponse()
            .recordTransaction(params, requestOptions)
            .thenApply(RecordTransactionResponseParser)

    /**
     * GET on the commissions segment, mapped into a ParticipantCommissionList.
     */
    override fun listCommissions(
        params: ParticipantListCommissionsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantCommissionList> =
        withRawResponse()
            .listCommissions(params, requestOptions)
            .thenApply(ListCommissionsResponseParser)

    /**
     * GET on the payouts segment, mapped into a ParticipantPayoutList.
     */
    override fun listPayouts(
        params: ParticipantListPayoutsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantPayoutList> =
        withRawResponse().listPayouts(params, requestOptions).thenApply(ListPayoutsResponseParser)

    /**
     * GET on the referrals segment, mapped into a ReferralList.
     */
    override fun listReferrals(
        params: ParticipantListReferralsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ReferralList> =
        withRawResponse()
            .listReferrals(params, requestOptions)
            .thenApply(ListReferralsResponseParser)

    /**
     * Its constructor is internal, so only this module creates one; ParticipantServiceAsyncImpl
     * makes a single instance per service.
     */
    class WithRawResponseImpl internal constructor(internal val clientOptions: ClientOptions) :
        ParticipantServiceAsync.WithRawResponse {

        // Each handler is created when this object is, all from the mapper returned by
        // clientOptions.jsonMapper(). Result objects reach them through the receiver they are
        // given: TriggerReferralResult reads triggerReferralHandler and UpdateParticipantResult
        // reads updateHandler. Renaming a field means changing the matching result class too.
        internal val addHandler = ParticipantHandler(clientOptions.jsonMapper())
        // Retrieve uses its own handler class, RetrieveParticipantHandler, rather than
        // addHandler's class, though both decode to Participant.
        internal val retrieveHandler = RetrieveParticipantHandler(clientOptions.jsonMapper())
        internal val updateHandler = ParticipantJsonHandler(clientOptions.jsonMapper())
        internal val deleteHandler = DeleteResponseHandler(clientOptions.jsonMapper())
        internal val triggerReferralHandler =
            TriggerReferralResponseHandler(clientOptions.jsonMapper())
        // The blocking ParticipantServiceImpl imports this same SendInvitesResponseHandler class,
        // so a change to it affects both services.
        internal val sendInvitesHandler = SendInvitesResponseHandler(clientOptions.jsonMapper())
        internal val listRewardsHandler = ListRewardsResponseHandler(clientOptions.jsonMapper())
        internal val recordTransactionHandler =
            RecordTransactionResponseHandler(clientOptions.jsonMapper())
        internal val listCommissionsHandler = CommissionListHandler(clientOptions.jsonMapper())
        internal val listPayoutsHandler = PayoutListHandler(clientOptions.jsonMapper())
        internal val listReferralsHandler = ReferralListHandler(clientOptions.jsonMapper())

        // The body is set on the builder before execute is called, because execute is where
        // request.build() happens.
        override fun add(
            params: ParticipantAddParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Participant>> {
            // For campaignId "c1" the segments are campaign, c1, participant.
            val request = request(HttpMethod.POST, params.campaignId, "participant")
            request.body(json(clientOptions.jsonMapper(), params._body()))
            // AddParticipantResult is passed as a constructor reference and is only instantiated
            // once the HTTP response has arrived.
            return execute(request, requestOptions, ::AddParticipantResult)
        }

        // Sends no body; the participant id becomes the last path segment.
        override fun retrieve(
            params: ParticipantRetrieveParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Participant>> =
            execute(
                request(HttpMethod.GET, params.campaignId, "participant", params.participantId),
                requestOptions,
                ::RetrieveParticipantResult,
            )

        override fun update(
            params: ParticipantUpdateParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Participant>> {
            val request =
                request(HttpMethod.PUT, params.campaignId, "participant", params.participantId)
            // The update body is serialized with the same client mapper the handlers use.
            request.body(json(clientOptions.jsonMapper(), params._body()))
            // UpdateParticipantResult decodes inside use, so the response is closed whether the
            // handler returns or throws.
            return execute(request, requestOptions, ::UpdateParticipantResult)
        }

        override fun delete(
            params: ParticipantDeleteParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantDeleteResponse>> {
            val request =
                request(HttpMethod.DELETE, params.campaignId, "participant", params.participantId)
            // The delete body is written by DeleteRequestBodyBuilder, which receives this instance
            // and is then invoked with the params' body, instead of through a direct json call.
            DeleteRequestBodyBuilder(request, this)(params._body())
            return execute(request, requestOptions, ::DeleteParticipantResult)
        }

        override fun triggerReferral(
            params: ParticipantTriggerReferralParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantTriggerReferralResponse>> {
            // For campaign "c1" and participant "p9" this yields campaign, c1, participant, p9,
            // ref.
            val request =
                request(
                    HttpMethod.POST,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "ref",
                )
            // The body is written by TriggerReferralBodySetter, which receives this instance, and
            // it must run before execute builds the request.
            TriggerReferralBodySetter(request, this)(params._body())
            return execute(request, requestOptions, ::TriggerReferralResult)
        }

        override fun sendInvites(
            params: ParticipantSendInvitesParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantSendInvitesResponse>> {
            val request =
                request(
                    HttpMethod.POST,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "invites",
                )
            // The invites body goes through json with the client mapper, as in add.
            request.body(json(clientOptions.jsonMapper(), params._body()))
            return execute(request, requestOptions, ::SendInvitesResult)
        }

        // A GET with no body, so no body step comes before execute.
        override fun listRewards(
            params: ParticipantListRewardsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantListRewardsResponse>> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "rewards",
                ),
                requestOptions,
                ::ListRewardsResult,
            )

        override fun recordTransaction(
            params: ParticipantRecordTransactionParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantRecordTransactionResponse>> {
            val request =
                request(
                    HttpMethod.POST,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "transaction",
                )
            // The transaction body must be attached here, before execute builds the request.
            request.body(json(clientOptions.jsonMapper(), params._body()))
            return execute(request, requestOptions, ::RecordTransactionResult)
        }

        // A GET on the commissions segment; the response is decoded later by
        // ListCommissionsResult.
        override fun listCommissions(
            params: ParticipantListCommissionsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantCommissionList>> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "commissions",
                ),
                requestOptions,
                ::ListCommissionsResult,
            )

        // For campaign "c1" and participant "p9" this yields campaign, c1, participant, p9,
        // payouts.
        override fun listPayouts(
            params: ParticipantListPayoutsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantPayoutList>> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "payouts",
                ),
                requestOptions,
                ::ListPayoutsResult,
            )

        // A GET on the referrals segment; ListReferralsResult does the deferred decoding.
        override fun listReferrals(
            params: ParticipantListReferralsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ReferralList>> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "referrals",
                ),
                requestOptions,
                ::ListReferralsResult,
            )

        // Every path starts with the fixed campaign segment, followed by the given segments in the
        // order passed.
        private fun request(method: HttpMethod, vararg pathSegments: String): HttpRequest.Builder =
            HttpRequest.builder().method(method).addPathSegments("campaign", *pathSegments)

        /**
         * Sends the request with the client's defaults and wraps the response in its result class.
         */
        private fun <T> execute(
            request: HttpRequest.Builder,
            requestOptions: RequestOptions,
            result: (HttpResponse, WithRawResponseImpl, RequestOptions) -> () -> T,
        ): CompletableFuture<HttpResponseFor<T>> {
            // Combines the per-call options with the defaults taken from the client options. The
            // result objects receive this merged value and the ones shown use responseValidation
            // with !!, so the merge has to leave it set.
            val options = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            // A failure of the HTTP future skips the thenApply step and reaches the caller's
            // future unchanged.
            return clientOptions.httpClient.executeAsync(request.build()).thenApply {
                // Builds the result object for this response and wraps it with parseable. Nothing
                // is decoded yet, and since the result classes shown close the response inside
                // use, the parse can run only once.
                it.parseable(result(it, this, options))
            }
        }
    }
}
