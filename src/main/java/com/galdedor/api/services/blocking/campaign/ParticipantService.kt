/*
 * Declares the blocking participant calls of a campaign in two forms: methods returning the parsed
 * model, and a WithRawResponse view returning HttpResponseFor wrappers of the same models. Every
 * method takes its params plus RequestOptions that default to RequestOptions.none(). In
 * ParticipantServiceImpl, each parsed method calls the raw one and parses at once, so both forms
 * send the same request.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.core.RequestOptions
import com.galdedor.api.core.http.HttpResponseFor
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

/** A campaign's participant calls, blocking. */
interface ParticipantService {

    /** The same calls, returning the raw response. */
    fun withRawResponse(): WithRawResponse

    /** Adds a participant, or returns the one with that email. */
    fun add(
        params: ParticipantAddParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Participant

    /**
     * The implementation sends a GET to campaign/<campaignId>/participant/<participantId> with no
     * body.
     */
    fun retrieve(
        params: ParticipantRetrieveParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Participant

    /**
     * Sends a PUT to the same path as retrieve, carrying the params' body, and returns the
     * Participant decoded from the reply.
     */
    fun update(
        params: ParticipantUpdateParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Participant

    /**
     * Sends a DELETE to the participant path with a body taken from the params, and returns the
     * decoded delete response.
     */
    fun delete(
        params: ParticipantDeleteParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ParticipantDeleteResponse

    /** Credits a referred participant's pending referral to its referrer. */
    fun triggerReferral(
        params: ParticipantTriggerReferralParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ParticipantTriggerReferralResponse

    /**
     * POSTs the params' body to the participant's invites segment.
     */
    fun sendInvites(
        params: ParticipantSendInvitesParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ParticipantSendInvitesResponse

    /**
     * GET on the participant's rewards segment; no body is sent.
     */
    fun listRewards(
        params: ParticipantListRewardsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ParticipantListRewardsResponse

    /** Records a transaction, earning the participant's referrer a commission. */
    fun recordTransaction(
        params: ParticipantRecordTransactionParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ParticipantRecordTransactionResponse

    /**
     * GET on the commissions segment; a reply that fails to decode raises
     * GaldedorInvalidDataException.
     */
    fun listCommissions(
        params: ParticipantListCommissionsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ParticipantCommissionList

    /**
     * GET on the payouts segment; for campaign c1 and participant p9 the segments are campaign,
     * c1, participant, p9, payouts.
     */
    fun listPayouts(
        params: ParticipantListPayoutsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ParticipantPayoutList

    /**
     * GET on the referrals segment, decoded into a ReferralList.
     */
    fun listReferrals(
        params: ParticipantListReferralsParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): ReferralList

    /** The participant calls, each returning the raw response that parses into its model. */
    interface WithRawResponse {

        /**
         * The request has already been sent when this returns; only decoding into Participant
         * waits until the caller parses.
         */
        fun add(
            params: ParticipantAddParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Participant>

        /**
         * Same GET as retrieve, with decoding deferred.
         */
        fun retrieve(
            params: ParticipantRetrieveParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Participant>

        /**
         * Same PUT as update; the body is sent before this returns.
         */
        fun update(
            params: ParticipantUpdateParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Participant>

        /**
         * Same DELETE as delete; the result is decoded on parse.
         */
        fun delete(
            params: ParticipantDeleteParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ParticipantDeleteResponse>

        /**
         * POST to the ref segment; the reply is not yet decoded.
         */
        fun triggerReferral(
            params: ParticipantTriggerReferralParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ParticipantTriggerReferralResponse>

        /**
         * POST to the invites segment; the reply is decoded later.
         */
        fun sendInvites(
            params: ParticipantSendInvitesParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ParticipantSendInvitesResponse>

        /**
         * GET on the rewards segment, left unparsed.
         */
        fun listRewards(
            params: ParticipantListRewardsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ParticipantListRewardsResponse>

        /**
         * POST to the transaction segment, left unparsed.
         */
        fun recordTransaction(
            params: ParticipantRecordTransactionParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ParticipantRecordTransactionResponse>

        /**
         * GET on the commissions segment, left unparsed.
         */
        fun listCommissions(
            params: ParticipantListCommissionsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ParticipantCommissionList>

        /**
         * GET on the payouts segment, left unparsed.
         */
        fun listPayouts(
            params: ParticipantListPayoutsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ParticipantPayoutList>

        /**
         * GET on the referrals segment, left unparsed.
         */
        fun listReferrals(
            params: ParticipantListReferralsParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<ReferralList>
    }
}
