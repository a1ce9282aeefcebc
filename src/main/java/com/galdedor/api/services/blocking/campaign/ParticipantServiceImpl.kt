/*
 * Sends the campaign participant calls over HTTP on the calling thread. Each public method calls
 * the matching method of one lazily built WithRawResponseImpl and parses its HttpResponseFor at
 * once. WithRawResponseImpl builds a path under campaign/<campaignId>/participant and writes a
 * JSON body through JsonBodyWriter, or through TriggerReferralRequestBody for triggerReferral. It
 * then executes the request synchronously and wraps the response with a call object that decodes
 * it later. Handler fields are built once from the client's JSON mapper and shared across calls.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.ClientOptions
import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpMethod
import com.galdedor.api.core.http.HttpRequest
import com.galdedor.api.core.http.HttpResponse
import com.galdedor.api.core.http.HttpResponseFor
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
import com.galdedor.api.services.async.campaign.SendInvitesResponseHandler

/**
 * Keeps only the client options; handlers and settings live in the shared WithRawResponseImpl.
 */
class ParticipantServiceImpl internal constructor(private val clientOptions: ClientOptions) :
    ParticipantService {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still get one
     * WithRawResponseImpl.
     */
    private val withRawResponse: ParticipantService.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    /**
     * Returns the same cached instance on every call.
     */
    override fun withRawResponse(): ParticipantService.WithRawResponse = withRawResponse

    /**
     * Blocks for the response, then parses it before returning, so failures in sending or decoding
     * are thrown from this call.
     */
    override fun add(params: ParticipantAddParams, requestOptions: RequestOptions): Participant =
        withRawResponse().add(params, requestOptions).parse()

    /**
     * GET without a body, parsed immediately.
     */
    override fun retrieve(
        params: ParticipantRetrieveParams,
        requestOptions: RequestOptions,
    ): Participant = withRawResponse().retrieve(params, requestOptions).parse()

    /**
     * PUT with a JSON body, parsed immediately into the updated Participant.
     */
    override fun update(
        params: ParticipantUpdateParams,
        requestOptions: RequestOptions,
    ): Participant = withRawResponse().update(params, requestOptions).parse()

    /**
     * DELETE with a body, parsed immediately.
     */
    override fun delete(
        params: ParticipantDeleteParams,
        requestOptions: RequestOptions,
    ): ParticipantDeleteResponse = withRawResponse().delete(params, requestOptions).parse()

    /**
     * POST to the ref segment; parse runs TriggerReferralCall before returning.
     */
    override fun triggerReferral(
        params: ParticipantTriggerReferralParams,
        requestOptions: RequestOptions,
    ): ParticipantTriggerReferralResponse =
        withRawResponse().triggerReferral(params, requestOptions).parse()

    /**
     * POST to the invites segment, decoded by the handler class shared with the async service.
     */
    override fun sendInvites(
        params: ParticipantSendInvitesParams,
        requestOptions: RequestOptions,
    ): ParticipantSendInvitesResponse =
        withRawResponse().sendInvites(params, requestOptions).parse()

    /**
     * GET on the rewards segment, parsed at once.
     */
    override fun listRewards(
        params: ParticipantListRewardsParams,
        requestOptions: RequestOptions,
    ): ParticipantListRewardsResponse =
        withRawResponse().listRewards(params, requestOptions).parse()

    /**
     * POST to the transaction segment, parsed at once.
     */
    override fun recordTransaction(
        params: ParticipantRecordTransactionParams,
        requestOptions: RequestOptions,
    ): ParticipantRecordTransactionResponse =
        withRawResponse().recordTransaction(params, requestOptions).parse()

    /**
     * GET on the commissions segment, parsed into a ParticipantCommissionList.
     */
    override fun listCommissions(
        params: ParticipantListCommissionsParams,
        requestOptions: RequestOptions,
    ): ParticipantCommissionList = withRawResponse().listCommissions(params, requestOptions).parse()

    /**
     * GET on the payouts segment, parsed into a ParticipantPayoutList.
     */
    override fun listPayouts(
        params: ParticipantListPayoutsParams,
        requestOptions: RequestOptions,
    ): ParticipantPayoutList = withRawResponse().listPayouts(params, requestOptions).parse()

    /**
     * GET on the referrals segment, parsed into a ReferralList.
     */
    override fun listReferrals(
        params: ParticipantListReferralsParams,
        requestOptions: RequestOptions,
    ): ReferralList = withRawResponse().listReferrals(params, requestOptions).parse()

    /**
     * Its constructor is internal, so only this module creates one; ParticipantServiceImpl makes a
     * single instance per service.
     */
    class WithRawResponseImpl internal constructor(internal val clientOptions: ClientOptions) :
        ParticipantService.WithRawResponse {

        // All handlers are created eagerly with this object from the one mapper
        // clientOptions.jsonMapper() returns. The call objects receive this instance in execute,
        // which gives them access to these fields.
        internal val addHandler = ParticipantJsonHandler(clientOptions.jsonMapper())
        internal val retrieveHandler = RetrieveParticipantJsonHandler(clientOptions.jsonMapper())
        internal val updateHandler = UpdateParticipantJsonHandler(clientOptions.jsonMapper())
        // DeleteResponseJsonHandler wraps read and mapping errors, so a malformed delete reply
        // surfaces as GaldedorInvalidDataException when parsed.
        internal val deleteHandler = DeleteResponseJsonHandler(clientOptions.jsonMapper())
        internal val listCommissionsHandler = CommissionListJsonHandler(clientOptions.jsonMapper())
        internal val listPayoutsHandler = PayoutListJsonHandler(clientOptions.jsonMapper())
        internal val listReferralsHandler = ReferralListJsonHandler(clientOptions.jsonMapper())
        internal val listRewardsHandler = ListRewardsResponseJsonHandler(clientOptions.jsonMapper())
        internal val recordTransactionHandler =
            RecordTransactionResponseJsonHandler(clientOptions.jsonMapper())
        internal val triggerReferralHandler =
            TriggerReferralResponseJsonHandler(clientOptions.jsonMapper())
        // This is the async package's SendInvitesResponseHandler, so both services decode invites
        // replies with the same class.
        internal val sendInvitesHandler = SendInvitesResponseHandler(clientOptions.jsonMapper())

        override fun add(
            params: ParticipantAddParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Participant> {
            // For campaignId "c1" the segments are campaign, c1, participant.
            val request = request(HttpMethod.POST, params.campaignId, "participant")
            // JsonBodyWriter receives this instance and is invoked with the params' body. It must
            // run before execute, because execute builds the request.
            JsonBodyWriter(request, this)(params._body())
            // AddParticipantCall is passed as a constructor reference and is instantiated inside
            // execute once the response is back.
            return execute(request, requestOptions, ::AddParticipantCall)
        }

        // A GET with no body, so the request goes straight to execute.
        override fun retrieve(
            params: ParticipantRetrieveParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Participant> =
            execute(
                request(HttpMethod.GET, params.campaignId, "participant", params.participantId),
                requestOptions,
                ::RetrieveParticipantCall,
            )

        override fun update(
            params: ParticipantUpdateParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Participant> {
            val request =
                request(HttpMethod.PUT, params.campaignId, "participant", params.participantId)
            // The body is written the same way as in add.
            JsonBodyWriter(request, this)(params._body())
            return execute(request, requestOptions, ::UpdateParticipantCall)
        }

        override fun delete(
            params: ParticipantDeleteParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ParticipantDeleteResponse> {
            val request =
                request(HttpMethod.DELETE, params.campaignId, "participant", params.participantId)
            // Unlike the async delete, which uses DeleteRequestBodyBuilder, this delete writes its
            // body through JsonBodyWriter.
            JsonBodyWriter(request, this)(params._body())
            return execute(request, requestOptions, ::DeleteParticipantCall)
        }

        override fun triggerReferral(
            params: ParticipantTriggerReferralParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ParticipantTriggerReferralResponse> {
            val request =
                request(
                    HttpMethod.POST,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "ref",
                )
            // triggerReferral alone writes its body through TriggerReferralRequestBody instead of
            // JsonBodyWriter.
            TriggerReferralRequestBody(request, this)(params._body())
            return execute(request, requestOptions, ::TriggerReferralCall)
        }

        override fun sendInvites(
            params: ParticipantSendInvitesParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ParticipantSendInvitesResponse> {
            val request =
                request(
                    HttpMethod.POST,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "invites",
                )
            // The invites body is attached before execute builds the request.
            JsonBodyWriter(request, this)(params._body())
            return execute(request, requestOptions, ::SendInvitesCall)
        }

        // A GET on the rewards segment, decoded later by ListRewardsCall.
        override fun listRewards(
            params: ParticipantListRewardsParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ParticipantListRewardsResponse> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "rewards",
                ),
                requestOptions,
                ::ListRewardsCall,
            )

        override fun recordTransaction(
            params: ParticipantRecordTransactionParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ParticipantRecordTransactionResponse> {
            val request =
                request(
                    HttpMethod.POST,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "transaction",
                )
            // The transaction body is attached before execute builds the request.
            JsonBodyWriter(request, this)(params._body())
            return execute(request, requestOptions, ::RecordTransactionCall)
        }

        // A GET on the commissions segment; ListCommissionsCall does the deferred decoding.
        override fun listCommissions(
            params: ParticipantListCommissionsParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ParticipantCommissionList> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "commissions",
                ),
                requestOptions,
                ::ListCommissionsCall,
            )

        // For campaign "c1" and participant "p9" this yields campaign, c1, participant, p9,
        // payouts.
        override fun listPayouts(
            params: ParticipantListPayoutsParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ParticipantPayoutList> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "payouts",
                ),
                requestOptions,
                ::ListPayoutsCall,
            )

        // A GET on the referrals segment; ListReferralsCall does the deferred decoding.
        override fun listReferrals(
            params: ParticipantListReferralsParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<ReferralList> =
            execute(
                request(
                    HttpMethod.GET,
                    params.campaignId,
                    "participant",
                    params.participantId,
                    "referrals",
                ),
                requestOptions,
                ::ListReferralsCall,
            )

        // Every path starts with the fixed campaign segment, followed by the given segments in the
        // order passed.
        private fun request(method: HttpMethod, vararg pathSegments: String): HttpRequest.Builder =
            HttpRequest.builder().method(method).addPathSegments("campaign", *pathSegments)

        /**
         * Sends the request with the client's defaults and wraps the response in its call class.
         */
        private fun <T> execute(
            request: HttpRequest.Builder,
            requestOptions: RequestOptions,
            call: (HttpResponse, WithRawResponseImpl, RequestOptions) -> () -> T,
        ): HttpResponseFor<T> {
            // Combines the per-call options with defaults from the client options; the call object
            // receives this merged value, not the caller's.
            val options = requestOptions.applyDefaults(RequestOptions.from(clientOptions))
            // Blocks the calling thread until the client returns, and exceptions from the HTTP
            // client propagate to the caller uncaught.
            val response = clientOptions.httpClient.execute(request.build())
            // The call object is built now, but it decodes the body only when parse is called on
            // the returned wrapper.
            return response.parseable(call(response, this, options))
        }
    }
}
