/*
 * Implements the campaign calls over the client's HTTP client in two layers. Each typed call runs
 * its twin on the lazily built WithRawResponseImpl and maps the response through a parser constant
 * with thenApply. The raw layer builds an HttpRequest.Builder for each call. execute then merges
 * the per-call RequestOptions with the client's defaults, sends the request asynchronously and
 * wraps the response with parseable. It hands the result class the response, this raw instance and
 * the merged options. The participant service is built lazily from the same ClientOptions.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.ClientOptions
import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpMethod
import com.galdedor.api.core.http.HttpRequest
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.core.http.parseable
import com.galdedor.api.models.campaign.Campaign
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenParams
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenResponse
import com.galdedor.api.models.campaign.CampaignListCommissionsParams
import com.galdedor.api.models.campaign.CampaignListLeaderboardParams
import com.galdedor.api.models.campaign.CampaignListParticipantsParams
import com.galdedor.api.models.campaign.CampaignListPayoutsParams
import com.galdedor.api.models.campaign.CampaignListReferralsParams
import com.galdedor.api.models.campaign.CampaignListResponse
import com.galdedor.api.models.campaign.CampaignRetrieveAnalyticsParams
import com.galdedor.api.models.campaign.CampaignRetrieveAnalyticsResponse
import com.galdedor.api.models.campaign.CampaignRetrieveParams
import com.galdedor.api.models.campaign.ParticipantCommissionList
import com.galdedor.api.models.campaign.ParticipantList
import com.galdedor.api.models.campaign.ParticipantPayoutList
import com.galdedor.api.models.campaign.ReferralList
import com.galdedor.api.services.async.campaign.ParticipantServiceAsync
import com.galdedor.api.services.async.campaign.ParticipantServiceAsyncImpl
import java.util.concurrent.CompletableFuture

/**
 * Holds one ClientOptions, shared by the raw layer and the participant service; because the
 * constructor is internal, instances come from inside the module.
 */
class CampaignServiceAsyncImpl internal constructor(private val clientOptions: ClientOptions) :
    CampaignServiceAsync {

    /**
     * Built on first use and then reused, so every typed call goes through the same raw instance
     * and its handlers; Kotlin's default lazy is synchronized, so concurrent first calls still
     * build only one.
     */
    private val withRawResponse: CampaignServiceAsync.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    /**
     * Also lazy, so a client that never calls participant() never builds
     * ParticipantServiceAsyncImpl.
     */
    private val participant: ParticipantServiceAsync by lazy {
        ParticipantServiceAsyncImpl(clientOptions)
    }

    override fun withRawResponse(): CampaignServiceAsync.WithRawResponse = withRawResponse

    override fun participant(): ParticipantServiceAsync = participant

    /**
     * If the HTTP future fails, LIST_PARSER is skipped and this future completes exceptionally
     * with the same failure; the same holds for every typed call below.
     */
    override fun list(requestOptions: RequestOptions): CompletableFuture<CampaignListResponse> =
        withRawResponse().list(requestOptions).thenApply(LIST_PARSER)

    override fun retrieve(
        params: CampaignRetrieveParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Campaign> =
        withRawResponse().retrieve(params, requestOptions).thenApply(RETRIEVE_PARSER)

    /**
     * Follows the same pattern: the raw call runs first, and RETRIEVE_ANALYTICS_PARSER is applied
     * when the response arrives.
     */
    override fun retrieveAnalytics(
        params: CampaignRetrieveAnalyticsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<CampaignRetrieveAnalyticsResponse> =
        withRawResponse()
            .retrieveAnalytics(params, requestOptions)
            .thenApply(RETRIEVE_ANALYTICS_PARSER)

    override fun listParticipants(
        params: CampaignListParticipantsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantList> =
        withRawResponse()
            .listParticipants(params, requestOptions)
            .thenApply(LIST_PARTICIPANTS_PARSER)

    /**
     * This call and listParticipants share the ParticipantList result type but each uses its own
     * parser.
     */
    override fun listLeaderboard(
        params: CampaignListLeaderboardParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantList> =
        withRawResponse().listLeaderboard(params, requestOptions).thenApply(LIST_LEADERBOARD_PARSER)

    override fun listCommissions(
        params: CampaignListCommissionsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantCommissionList> =
        withRawResponse().listCommissions(params, requestOptions).thenApply(LIST_COMMISSIONS_PARSER)

    override fun listPayouts(
        params: CampaignListPayoutsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ParticipantPayoutList> =
        withRawResponse().listPayouts(params, requestOptions).thenApply(LIST_PAYOUTS_PARSER)

    override fun listReferrals(
        params: CampaignListReferralsParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<ReferralList> =
        withRawResponse().listReferrals(params, requestOptions).thenApply(LIST_REFERRALS_PARSER)

    /**
     * Delegates to the POST in the raw layer; the parser runs only on a completed response.
     */
    override fun createMobileParticipantToken(
        params: CampaignCreateMobileParticipantTokenParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<CampaignCreateMobileParticipantTokenResponse> =
        withRawResponse()
            .createMobileParticipantToken(params, requestOptions)
            .thenApply(CREATE_MOBILE_PARTICIPANT_TOKEN_PARSER)

    /**
     * A public class with an internal constructor; it is also the object handed to every result
     * class through execute.
     */
    class WithRawResponseImpl internal constructor(internal val clientOptions: ClientOptions) :
        CampaignServiceAsync.WithRawResponse {

        // All handlers are built eagerly when this instance is made, each from the client's JSON
        // mapper. Nothing in this file reads them, but because they are internal they stay
        // reachable by module code that holds this instance, such as the result classes.
        internal val listHandler = CampaignListResponseJsonHandler(clientOptions.jsonMapper())
        internal val retrieveHandler = CampaignJsonHandler(clientOptions.jsonMapper())
        internal val retrieveAnalyticsHandler = RetrieveAnalyticsHandler(clientOptions.jsonMapper())
        internal val listParticipantsHandler = ListParticipantsHandler(clientOptions.jsonMapper())
        internal val listLeaderboardHandler = ListLeaderboardHandler(clientOptions.jsonMapper())
        internal val listCommissionsHandler = ListCommissionsHandler(clientOptions.jsonMapper())
        internal val listPayoutsHandler = ListPayoutsHandler(clientOptions.jsonMapper())
        internal val listReferralsHandler = ListReferralsHandler(clientOptions.jsonMapper())
        internal val createMobileParticipantTokenHandler =
            CreateMobileParticipantTokenHandler(clientOptions.jsonMapper())

        // The only call without params and the only plural segment, so it builds its own GET
        // rather than using get.
        override fun list(
            requestOptions: RequestOptions
        ): CompletableFuture<HttpResponseFor<CampaignListResponse>> =
            execute(
                HttpRequest.builder().method(HttpMethod.GET).addPathSegments("campaigns"),
                requestOptions,
                ::ListResult,
            )

        // Uses get with no extra segments, which makes this a GET on campaign/{campaignId}.
        override fun retrieve(
            params: CampaignRetrieveParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Campaign>> =
            execute(get(params.campaignId), requestOptions, ::RetrieveResult)

        // For example, campaignId "c1" gives the segments campaign, c1, analytics.
        override fun retrieveAnalytics(
            params: CampaignRetrieveAnalyticsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<CampaignRetrieveAnalyticsResponse>> =
            execute(get(params.campaignId, "analytics"), requestOptions, ::RetrieveAnalyticsResult)

        override fun listParticipants(
            params: CampaignListParticipantsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantList>> =
            execute(
                get(params.campaignId, "participants"),
                requestOptions,
                ::ListParticipantsResult,
            )

        // Returns the same ParticipantList type as listParticipants, but through its own
        // ListLeaderboardResult.
        override fun listLeaderboard(
            params: CampaignListLeaderboardParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantList>> =
            execute(get(params.campaignId, "leaderboard"), requestOptions, ::ListLeaderboardResult)

        override fun listCommissions(
            params: CampaignListCommissionsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantCommissionList>> =
            execute(get(params.campaignId, "commissions"), requestOptions, ::ListCommissionsResult)

        override fun listPayouts(
            params: CampaignListPayoutsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ParticipantPayoutList>> =
            execute(get(params.campaignId, "payouts"), requestOptions, ::ListPayoutsResult)

        override fun listReferrals(
            params: CampaignListReferralsParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<ReferralList>> =
            execute(get(params.campaignId, "referrals"), requestOptions, ::ListReferralsResult)

        // Builds its POST by hand because get only makes GET requests; no body is set, so both ids
        // travel only in the path.
        override fun createMobileParticipantToken(
            params: CampaignCreateMobileParticipantTokenParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<CampaignCreateMobileParticipantTokenResponse>> =
            execute(
                HttpRequest.builder()
                    .method(HttpMethod.POST)
                    .addPathSegments(
                        "campaign",
                        params.campaignId,
                        "participant",
                        params.participantId,
                        "mobile-token",
                    ),
                requestOptions,
                ::CreateMobileParticipantTokenResult,
            )

        // The spread operator expands the vararg into addPathSegments: get(id) yields
        // campaign/{id}, and get(id, "payouts") yields campaign/{id}/payouts.
        private fun get(campaignId: String, vararg pathSegments: String): HttpRequest.Builder =
            HttpRequest.builder()
                .method(HttpMethod.GET)
                .addPathSegments("campaign", campaignId, *pathSegments)

        /**
         * Sends the request with the client's defaults and wraps the response in its result class.
         */
        private fun <T> execute(
            request: HttpRequest.Builder,
            requestOptions: RequestOptions,
            result: (HttpResponse, WithRawResponseImpl, RequestOptions) -> () -> T,
        ): CompletableFuture<HttpResponseFor<T>> {
            // Merges this call's options with defaults drawn from clientOptions; the merged
            // options go only to the result class, not into the request built here.
            val options = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            // request.build() runs here at call time; the mapping runs on whichever thread
            // completes executeAsync's future, or on the caller's thread if that future is already
            // done.
            return clientOptions.httpClient.executeAsync(request.build()).thenApply {
                // result returns a function rather than a T, so the body becomes a T only when
                // that function is invoked after parseable wraps it.
                it.parseable(result(it, this, options))
            }
        }
    }
}
