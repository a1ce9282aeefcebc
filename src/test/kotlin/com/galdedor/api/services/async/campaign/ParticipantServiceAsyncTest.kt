/*
 * Runs every participant call once through the asynchronous client, as one chained scenario in
 * which each step relies on state left by earlier steps, so the calls can't be reordered freely.
 * grace is added under ada and her referral is triggered. A transaction on grace then feeds ada's
 * commissions and payouts, and deleting grace finally empties ada's referrals.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.StubTest
import com.galdedor.api.models.campaign.participant.ParticipantAddParams
import com.galdedor.api.models.campaign.participant.ParticipantDeleteParams
import com.galdedor.api.models.campaign.participant.ParticipantListCommissionsParams
import com.galdedor.api.models.campaign.participant.ParticipantListPayoutsParams
import com.galdedor.api.models.campaign.participant.ParticipantListReferralsParams
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsParams
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams
import com.galdedor.api.models.campaign.participant.ParticipantRetrieveParams
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesParams
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralParams
import com.galdedor.api.models.campaign.participant.ParticipantUpdateParams
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ParticipantServiceAsyncTest : StubTest() {

    @Test
    fun `every participant call works asynchronously`() {
        // This is the participant service reached from the campaign service. Every call below
        // joins its future at once, so the steps run strictly in sequence.
        val async = campaignsAsync.participant()
        val ada = async.add(ParticipantAddParams(SPRING, "ada@example.com")).join()
        val grace =
            async.add(ParticipantAddParams(SPRING, "grace@example.com", referredBy = ada.id)).join()

        assertTrue(
            async.triggerReferral(ParticipantTriggerReferralParams(SPRING, grace.id)).join().success
        )
        assertEquals(
            "Ada",
            async
                .update(ParticipantUpdateParams(SPRING, ada.id, firstName = "Ada"))
                .join()
                .firstName,
        )
        // referralCount is expected to be 1 because grace's referral was triggered above.
        assertEquals(
            1,
            async.retrieve(ParticipantRetrieveParams(SPRING, ada.id)).join().referralCount,
        )
        assertEquals(
            1,
            async
                .sendInvites(ParticipantSendInvitesParams(SPRING, ada.id, listOf("a@x.com")))
                .join()
                .sent,
        )
        // One reward is expected after a single triggered referral.
        assertEquals(
            1,
            async.listRewards(ParticipantListRewardsParams(SPRING, ada.id)).join().rewards.size,
        )
        val transaction = ParticipantRecordTransactionParams(SPRING, grace.id, "USD", 30_000)
        // A 30,000 transaction with no taxes gives a commission of 3,000, a tenth of the amount.
        assertEquals(3_000, async.recordTransaction(transaction).join().commissionAmount)
        assertEquals(
            listOf(3_000L),
            async
                .listCommissions(ParticipantListCommissionsParams(SPRING, ada.id))
                .join()
                .commissions
                .map { it.amount },
        )
        // ada has no earlier commissions, so the 3,000 alone is expected to clear the payout
        // threshold and give one payout of the same amount.
        assertEquals(
            listOf(3_000L),
            async.listPayouts(ParticipantListPayoutsParams(SPRING, ada.id)).join().payouts.map {
                it.amount
            },
        )
        assertEquals(
            listOf(grace.id),
            async
                .listReferrals(ParticipantListReferralsParams(SPRING, ada.id))
                .join()
                .referrals
                .map { it.id },
        )
        assertTrue(async.delete(ParticipantDeleteParams(SPRING, grace.id)).join().success)
        // Once grace is deleted, ada's referrals are expected to be empty rather than to keep
        // grace's id.
        assertEquals(
            emptyList<String>(),
            async.retrieve(ParticipantRetrieveParams(SPRING, ada.id)).join().referrals,
        )
    }
}
