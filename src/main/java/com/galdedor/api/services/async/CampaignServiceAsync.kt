/*
 * Declares the asynchronous campaign calls. Each one returns a CompletableFuture of a parsed
 * model, and its twin under WithRawResponse returns the HttpResponseFor of that model instead.
 * participant() leads to the calls for a single participant of a campaign. Every call takes
 * RequestOptions that default to RequestOptions.none(), so callers pass options only to change the
 * client's defaults. In CampaignServiceAsyncImpl each typed call runs its raw twin and then parses
 * the response.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponseFor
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
import java.util.concurrent.CompletableFuture

/** The campaign calls, asynchronous. */
interface CampaignServiceAsync {

    /** The same calls, returning the raw response. */
    fun withRawResponse(): WithRawResponse

    /**
     * Gives the participant calls, which share this service's client options.
     */
    fun participant(): ParticipantServiceAsync

    /**
     * Takes no params: the request is a GET on the campaigns path with no campaign id.
     */
    fun list(
        requestOptions: RequestOptions = RequestOptions.none()
    ): CompletableFuture<CampaignListResponse>

    /**
     * Looks up one campaign by params.campaignId.
     */
    fun retrieve(
        params: CampaignRetrieveParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Campaign>

    /**
     * Fetches the campaign's analytics sub-resource.
     */
    fun retrieveAnalytics(
        params: CampaignRetrieveAnalyticsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<CampaignRetrieveAnalyticsResponse>

    /**
     * Returns the same ParticipantList type as listLeaderboard, read from the participants path.
     */
    fun listParticipants(
        params: CampaignListParticipantsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<ParticipantList>

    /** The participants by referral count, highest first. */
    fun listLeaderboard(
        params: CampaignListLeaderboardParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<ParticipantList>

    /**
     * Lists commissions for the whole campaign; ParticipantServiceAsync.listCommissions returns
     * the same type for one participant.
     */
    fun listCommissions(
        params: CampaignListCommissionsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<ParticipantCommissionList>

    /**
     * Lists payouts for the whole campaign; ParticipantServiceAsync.listPayouts returns the same
     * type for one participant.
     */
    fun listPayouts(
        params: CampaignListPayoutsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<ParticipantPayoutList>

    /**
     * Lists referrals for the whole campaign; ParticipantServiceAsync.listReferrals returns the
     * same type for one participant.
     */
    fun listReferrals(
        params: CampaignListReferralsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<ReferralList>

    /** A short-lived token a mobile app uses to act as the participant. */
    fun createMobileParticipantToken(
        params: CampaignCreateMobileParticipantTokenParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<CampaignCreateMobileParticipantTokenResponse>

    /** The campaign calls, each returning the raw response that parses into its model. */
    interface WithRawResponse {

        // Sends a GET to campaigns, the only plural path segment; a failed send fails this future
        // along with it.
        fun list(
            requestOptions: RequestOptions = RequestOptions.none()
        ): CompletableFuture<HttpResponseFor<CampaignListResponse>>

        // Sends a GET to campaign/{campaignId}, whose body parses to Campaign.
        fun retrieve(
            params: CampaignRetrieveParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Campaign>>

        // Sends a GET to campaign/{campaignId}/analytics.
        fun retrieveAnalytics(
            params: CampaignRetrieveAnalyticsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<CampaignRetrieveAnalyticsResponse>>

        // Sends a GET to campaign/{campaignId}/participants.
        fun listParticipants(
            params: CampaignListParticipantsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<ParticipantList>>

        // Sends a GET to campaign/{campaignId}/leaderboard and parses it to the same
        // ParticipantList type.
        fun listLeaderboard(
            params: CampaignListLeaderboardParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<ParticipantList>>

        // Sends a GET to campaign/{campaignId}/commissions.
        fun listCommissions(
            params: CampaignListCommissionsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<ParticipantCommissionList>>

        // Sends a GET to campaign/{campaignId}/payouts.
        fun listPayouts(
            params: CampaignListPayoutsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<ParticipantPayoutList>>

        // Sends a GET to campaign/{campaignId}/referrals.
        fun listReferrals(
            params: CampaignListReferralsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<ReferralList>>

        // The only POST here, sent to
        // campaign/{campaignId}/participant/{participantId}/mobile-token with no body set.
        fun createMobileParticipantToken(
            params: CampaignCreateMobileParticipantTokenParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<CampaignCreateMobileParticipantTokenResponse>>
    }
}
