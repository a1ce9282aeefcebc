/*
 * Checks the model builders in three ways. A builder made by toBuilder(), by from() or by list
 * setters must keep its own copy of each list, so later edits to the caller's lists don't show in
 * the built object. build() must return lists that reject add. build() must fail with a message
 * naming a missing required field. Each test creates its builders first, mutates the source lists
 * afterwards, and then compares the result with an expected value made from toList() snapshots.
 */
package com.galdedor.api.models

import com.galdedor.api.models.campaign.participant.FraudRiskLevel
import com.galdedor.api.models.campaign.participant.Participant
import com.galdedor.api.models.campaign.participant.Participant.PayoutSettings
import com.galdedor.api.models.campaign.participant.Participant.PayoutSettings.RequiredAction
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams.TotalTax
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams.TotalTaxAmount
import com.galdedor.api.models.campaign.participant.ParticipantReward
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Each builder copies the lists it is given, by from() and by its setters, and freezes them in
 * build().
 */
class BuildersTest {

    /**
     * Each list is cast to MutableList and add must throw UnsupportedOperationException. Because
     * list[0] is used, every list passed in must be non-empty.
     */
    private fun assertFrozen(vararg lists: List<Any>) =
        lists.forEach { list ->
            @Suppress("UNCHECKED_CAST")
            assertThrows<UnsupportedOperationException> { (list as MutableList<Any>).add(list[0]) }
        }

    @Test
    fun `participant and referrer builders copy and freeze their lists`() {
        // The participant and its referrer share the ids and monthly lists, so one mutation tests
        // both builders.
        val ids = mutableListOf("prt_2")
        val monthly = mutableListOf("prt_2")
        val keys = mutableListOf("ada")
        val fraudsters =
            mutableListOf(Participant.AllMatchingFraudster("prt_3", "ada+x@example.com"))
        val rewards = mutableListOf(ParticipantReward("prw_1", "rwd_credit", "credit"))
        val referrer =
            Participant.Referrer(
                "prt_0",
                "r@example.com",
                referralCount = 1,
                referrals = ids,
                monthlyReferrals = monthly,
                fraudRiskLevel = FraudRiskLevel.LOW,
                shareCount = Participant.Referrer.ShareCount(0),
            )
        val source =
            Participant(
                "prt_1",
                "ada@example.com",
                referralCount = 1,
                referrals = ids,
                monthlyReferrals = monthly,
                vanityKeys = keys,
                fraudRiskLevel = FraudRiskLevel.HIGH,
                allMatchingFraudsters = fraudsters,
                referrer = referrer,
                shareCount = Participant.ShareCount(2),
                rewards = rewards,
            )
        // The toList() snapshots are taken before the mutations, so expected holds the one-element
        // lists the builders must keep.
        val expected =
            source.copy(
                referrals = ids.toList(),
                monthlyReferrals = monthly.toList(),
                vanityKeys = keys.toList(),
                allMatchingFraudsters = fraudsters.toList(),
                rewards = rewards.toList(),
                referrer =
                    referrer.copy(referrals = ids.toList(), monthlyReferrals = monthly.toList()),
            )
        val fromSource = source.toBuilder()
        // from(expected) sets lists that nobody mutates, and the setters then replace them with
        // the live lists. That leaves the setters responsible for copying.
        val set =
            Participant.builder()
                .from(expected)
                .referrals(ids)
                .monthlyReferrals(monthly)
                .vanityKeys(keys)
                .allMatchingFraudsters(fraudsters)
                .rewards(rewards)
        val referrerFromSource = referrer.toBuilder()
        val referrerSet =
            Participant.Referrer.builder()
                .from(expected.referrer!!)
                .referrals(ids)
                .monthlyReferrals(monthly)

        // Every builder already exists and none has been built yet, so a builder that kept a
        // reference would pick up the extra element. For example, ids goes from one entry to two.
        ids += "prt_9"
        monthly += "prt_9"
        keys += "grace"
        // Appending a list's own first element makes a duplicate, so the size still grows from 1
        // to 2.
        fraudsters += fraudsters[0]
        rewards += rewards[0]

        // Both sides get the same referrer object, so this compares only the participant's own
        // lists. The referrer's lists are checked separately below.
        assertEquals(
            expected.copy(referrer = referrer),
            fromSource.build().copy(referrer = referrer),
        )
        assertEquals(expected.copy(referrer = referrer), set.build().copy(referrer = referrer))
        assertEquals(expected.referrer, referrerFromSource.build())
        val built = set.build()
        assertFrozen(
            built.referrals,
            built.monthlyReferrals,
            built.vanityKeys,
            built.allMatchingFraudsters,
            built.rewards,
        )
        val builtReferrer = referrerSet.build()
        assertEquals(expected.referrer, builtReferrer)
        assertFrozen(builtReferrer.referrals, builtReferrer.monthlyReferrals)
    }

    @Test
    fun `payout settings and transaction builders copy and freeze their lists`() {
        val actions = mutableListOf(RequiredAction.ADD_PAYOUT_METHOD)
        val taxes = mutableListOf(TotalTax("VAT", 0.2))
        val amounts = mutableListOf(TotalTaxAmount("fee", 500))
        val params =
            ParticipantRecordTransactionParams("cmp_spring", "prt_1", "USD", 1_000, taxes, amounts)
        // expected holds one-element snapshots of the tax lists, taken before the mutations.
        val expected = params.copy(totalTaxes = taxes.toList(), totalTaxAmounts = amounts.toList())
        // There are two routes: toBuilder() copying from params, and from(expected) followed by
        // setters given the live lists.
        val builders =
            listOf(
                params.toBuilder(),
                ParticipantRecordTransactionParams.builder()
                    .from(expected)
                    .totalTaxes(taxes)
                    .totalTaxAmounts(amounts),
            )
        val payoutBuilders =
            listOf(
                PayoutSettings(actions).toBuilder(),
                PayoutSettings.builder().requiredActions(actions),
            )

        // This append comes after both payout builders exist, so each built requiredActions must
        // still equal the single ADD_PAYOUT_METHOD.
        actions += RequiredAction._UNKNOWN
        taxes += taxes[0]
        amounts += amounts[0]

        for (builder in builders) {
            val built = builder.build()
            assertEquals(expected, built)
            assertFrozen(built.totalTaxes, built.totalTaxAmounts)
        }
        for (builder in payoutBuilders) {
            val built = builder.build()
            assertEquals(listOf(RequiredAction.ADD_PAYOUT_METHOD), built.requiredActions)
            assertFrozen(built.requiredActions)
        }
    }

    @Test
    fun `build names a missing required field`() {
        val participant =
            assertThrows<IllegalStateException> {
                // id and email are set but referralCount is not, so build() must throw
                // IllegalStateException.
                Participant.builder().id("prt_1").email("a@b.c").build()
            }
        val params =
            assertThrows<IllegalStateException> {
                ParticipantRecordTransactionParams.builder()
                    .campaignId("cmp_spring")
                    .participantId("prt_1")
                    .currency("USD")
                    .build()
            }

        // Only the presence of each field name in the message is checked, not the rest of its
        // text.
        assertTrue("referralCount" in participant.message!!)
        assertTrue("grossAmount" in params.message!!)
    }
}
