/*
 * Exercises each blocking participant call of the SPRING campaign, covering referral bookkeeping,
 * fraud matching, updates, invites, tax deduction, commissions and payouts. Each test seeds its
 * own participants through StubTest's add, award and transaction helpers. The private retrieve
 * re-reads a participant, so assertions see its state after later calls rather than the object
 * returned when it was added.
 */
package com.galdedor.api.services.blocking.campaign

import com.galdedor.api.StubTest
import com.galdedor.api.core.JsonValue
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.participant.FraudRiskLevel
import com.galdedor.api.models.campaign.participant.Participant
import com.galdedor.api.models.campaign.participant.ParticipantAddParams
import com.galdedor.api.models.campaign.participant.ParticipantDeleteParams
import com.galdedor.api.models.campaign.participant.ParticipantListCommissionsParams
import com.galdedor.api.models.campaign.participant.ParticipantListPayoutsParams
import com.galdedor.api.models.campaign.participant.ParticipantListReferralsParams
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsParams
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams.TotalTax
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams.TotalTaxAmount
import com.galdedor.api.models.campaign.participant.ParticipantRetrieveParams
import com.galdedor.api.models.campaign.participant.ParticipantReward
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesParams
import com.galdedor.api.models.campaign.participant.ParticipantUpdateParams
import com.galdedor.api.models.campaign.participant.ReferralSource
import com.galdedor.api.models.campaign.participant.ReferralStatus
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ParticipantServiceTest : StubTest() {

    /**
     * Re-reads by id, so derived fields such as referral counts, rewards and payout settings
     * reflect calls made since the participant was added.
     */
    private fun retrieve(participant: Participant) =
        participants.retrieve(ParticipantRetrieveParams(SPRING, participant.id))

    @Test
    fun `add with a referrer makes a pending referral of the referrer`() {
        val ada = add("ada@example.com")

        // The positional arguments are campaign, email, first name, last name, referrer and
        // metadata. The referrer is given as ada's email rather than her id. The metadata includes
        // a JSON null so the check below confirms the null key comes back.
        val grace =
            participants.add(
                ParticipantAddParams(
                    SPRING,
                    "grace@example.com",
                    "Grace",
                    "Hopper",
                    ada.email,
                    mapOf("plan" to JsonValue.from("pro"), "coupon" to JsonValue.from(null)),
                )
            )

        assertEquals(listOf("Grace", "Hopper"), listOf(grace.firstName, grace.lastName))
        assertEquals(
            mapOf("plan" to JsonValue.from("pro"), "coupon" to JsonValue.from(null)),
            grace.metadata?.additionalProperties,
        )
        assertEquals(
            ReferralSource.PARTICIPANT to ReferralStatus.CREDIT_PENDING,
            grace.referralSource to grace.referralStatus,
        )
        // grace.referrer is a nested view of ada, and it is expected to list grace among its
        // referrals already in the add response.
        assertEquals(listOf(grace.id), grace.referrer?.referrals)
        // ada's monthlyReferrals is expected to list grace, who was added during this run.
        assertEquals(listOf(grace.id), retrieve(ada).monthlyReferrals)
    }

    @Test
    fun `retrieve by email gives the participant with its fraud matches`() {
        val ada = add("ada@example.com")
        // This email differs from ada's only in letter case and a +promo tag. The expected HIGH
        // risk and single match show that these differences are ignored in fraud matching.
        val alias = add("Ada+promo@example.com")

        // Retrieve is given the email rather than the id and must still find the participant.
        val retrieved =
            participants.retrieve(ParticipantRetrieveParams(SPRING, "Ada+promo@example.com"))

        assertEquals(alias.id, retrieved.id)
        assertEquals(FraudRiskLevel.HIGH, retrieved.fraudRiskLevel)
        assertEquals(
            listOf(Participant.AllMatchingFraudster(ada.id, ada.email)),
            retrieved.allMatchingFraudsters,
        )
    }

    @Test
    fun `update sets the fields sent, replaces vanity keys and merges metadata`() {
        val ada =
            participants.add(
                ParticipantAddParams(
                    SPRING,
                    "ada@example.com",
                    metadata = mapOf("plan" to JsonValue.from("pro")),
                )
            )

        // Only firstName, vanityKeys and metadata are sent. The metadata is expected to merge, so
        // the existing plan key stays beside the new team key.
        val updated =
            participants.update(
                ParticipantUpdateParams(
                    SPRING,
                    ada.id,
                    firstName = "Ada",
                    vanityKeys = listOf("ada"),
                    metadata = mapOf("team" to JsonValue.from(7)),
                )
            )

        assertEquals("Ada", updated.firstName)
        assertEquals(listOf("ada"), updated.vanityKeys)
        assertEquals(
            mapOf("plan" to JsonValue.from("pro"), "team" to JsonValue.from(7)),
            updated.metadata?.additionalProperties,
        )
        // The referrer is named by the vanity key "ada" rather than an id or email. This checks
        // that the new key can be used for referring right after the update.
        assertEquals(ada.id, add("grace@example.com", referredBy = "ada").referrer?.id)
    }

    @Test
    fun `delete removes the participant and its id from its referrer`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)

        assertTrue(participants.delete(ParticipantDeleteParams(SPRING, grace.id)).success)

        assertEquals(emptyList<String>(), retrieve(ada).referrals)
        // Retrieving the deleted participant is expected to throw GaldedorInvalidDataException.
        assertThrows<GaldedorInvalidDataException> { retrieve(grace) }
    }

    @Test
    fun `triggerReferral credits the referrer once, with the rewards it reached`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)

        assertTrue(award(grace).success)
        // A second trigger for the same referral is expected to fail with a non-empty message and
        // to leave referralCount at 1 rather than 2.
        val again = award(grace)

        assertFalse(again.success)
        assertTrue(again.message!!.isNotEmpty())
        val referrer = retrieve(ada)
        assertEquals(1, referrer.referralCount)
        // rwd_credit is the only reward expected to be reached with one referral.
        assertEquals(listOf("rwd_credit"), referrer.rewards.map { it.rewardId })
    }

    @Test
    fun `sendInvites sends to the valid addresses and counts them as shares`() {
        val ada = add("ada@example.com")

        val sent =
            participants.sendInvites(
                ParticipantSendInvitesParams(
                    SPRING,
                    ada.id,
                    listOf("a@x.com", "b@x.com", "nobody"),
                    "Hi",
                    "Join",
                )
            )

        // Two of the three addresses contain @, and only those two are counted as sent.
        assertEquals(true to 2L, sent.success to sent.sent)
        // ShareCount(2) matches the two invites that were sent.
        assertEquals(Participant.ShareCount(2), retrieve(ada).shareCount)
    }

    @Test
    fun `listRewards gives the rewards the participant earned`() {
        val ada = add("ada@example.com")
        award(add("grace@example.com", referredBy = ada.id))

        val rewards = participants.listRewards(ParticipantListRewardsParams(SPRING, ada.id)).rewards

        // The earned reward's id is taken from the response because it is generated. The \$
        // escapes the dollar sign so that Kotlin doesn't read it as a string template.
        assertEquals(
            listOf(ParticipantReward(rewards[0].id, "rwd_credit", "\$10 account credit")),
            rewards,
        )
    }

    @Test
    fun `recordTransaction takes the taxes off and gives the referrer its commission`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)
        val params =
            ParticipantRecordTransactionParams.builder()
                .campaignId(SPRING)
                .participantId(grace.id)
                .currency("USD")
                .grossAmount(10_000)
                .totalTaxes(listOf(TotalTax("VAT", 0.2)))
                .totalTaxAmounts(listOf(TotalTaxAmount("fee", 500)))
                .build()

        // The 20% VAT takes 2,000 off the 10,000 gross, and the 500 fee takes another 500, leaving
        // 7,500 net. Applying the rate after the fee would give 1,900 and 7,600 instead.
        val result = participants.recordTransaction(params)

        // The commission expected is a tenth of the net amount, 750, not a tenth of the gross.
        assertEquals(listOf(7_500L, 750L), listOf(result.netAmount, result.commissionAmount))
        // The same transaction recorded for ada, who has no referrer, is expected to give no
        // commission.
        assertEquals(
            0,
            participants.recordTransaction(params.copy(participantId = ada.id)).commissionAmount,
        )
    }

    @Test
    fun `listCommissions gives the participant's commissions, which ask for a payout method`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)
        transaction(grace, 5_000)

        val commissions =
            participants
                .listCommissions(ParticipantListCommissionsParams(SPRING, ada.id))
                .commissions

        // A 5,000 transaction gives a 500 commission, owed to ada and tied to grace as the
        // referred participant.
        assertEquals(
            listOf(grace.id to 500L),
            commissions.map { it.referredParticipantId to it.amount },
        )
        // Once ada has a commission, her payout settings ask for a payout method. grace earned
        // nothing, so she has no payout settings at all.
        assertEquals(
            listOf(Participant.PayoutSettings.RequiredAction.ADD_PAYOUT_METHOD),
            retrieve(ada).payoutSettings?.requiredActions,
        )
        assertEquals(null, retrieve(grace).payoutSettings)
    }

    @Test
    fun `listPayouts gives the participant's payouts`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)
        // A 25,000 transaction gives a 2,500 commission, which alone is expected to reach the
        // payout threshold.
        transaction(grace, 25_000)

        val payouts = participants.listPayouts(ParticipantListPayoutsParams(SPRING, ada.id)).payouts

        // This yields one payout for ada. grace, who earned nothing, is expected to have an empty
        // payout list.
        assertEquals(listOf(ada.id to 2_500L), payouts.map { it.participantId to it.amount })
        assertEquals(
            emptyList<Any>(),
            participants.listPayouts(ParticipantListPayoutsParams(SPRING, grace.id)).payouts,
        )
    }

    @Test
    fun `listReferrals gives the participants it referred`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)
        // alan has no referrer, so he must not appear in ada's referrals.
        add("alan@example.com")

        val referrals =
            participants.listReferrals(ParticipantListReferralsParams(SPRING, ada.id)).referrals

        assertEquals(listOf(grace.id to ada.id), referrals.map { it.id to it.referrerId })
    }
}
