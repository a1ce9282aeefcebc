/*
 * Checks each asynchronous campaign call against values worked out from the test's own setup. Each
 * test seeds the SPRING campaign through the StubTest helpers: it adds participants, sometimes
 * with a referrer, and may award referrals, record transactions or send invites. It then joins the
 * returned future and compares the response field by field. The expected counts assume the
 * campaigns hold only what the test itself added.
 */
package com.galdedor.api.services.async

import com.galdedor.api.StubTest
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenParams
import com.galdedor.api.models.campaign.CampaignListCommissionsParams
import com.galdedor.api.models.campaign.CampaignListLeaderboardParams
import com.galdedor.api.models.campaign.CampaignListParticipantsParams
import com.galdedor.api.models.campaign.CampaignListPayoutsParams
import com.galdedor.api.models.campaign.CampaignListReferralsParams
import com.galdedor.api.models.campaign.CampaignRetrieveAnalyticsParams
import com.galdedor.api.models.campaign.CampaignRetrieveParams
import com.galdedor.api.models.campaign.ParticipantCommissionList.Commission
import com.galdedor.api.models.campaign.ParticipantPayoutList.Payout
import com.galdedor.api.models.campaign.ReferralList.Referral
import com.galdedor.api.models.campaign.participant.ParticipantSendInvitesParams
import com.galdedor.api.models.campaign.participant.ReferralStatus
import java.time.Instant
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CampaignServiceAsyncTest : StubTest() {

    @Test
    fun `list gives every campaign with its participant count`() {
        add("ada@example.com")

        // join() blocks until the future completes, so a failed call shows up here as an exception
        // rather than as a wrong value.
        val campaigns = campaignsAsync.list().join().campaigns

        // The order is part of the check: cmp_spring comes first and cmp_partners second, and the
        // untouched campaign reports zero participants.
        assertEquals(
            listOf("cmp_spring" to 1L, "cmp_partners" to 0L),
            campaigns.map { it.id to it.participantCount },
        )
    }

    @Test
    fun `retrieve gives the campaign`() {
        add("ada@example.com")
        add("grace@example.com")

        val campaign = campaignsAsync.retrieve(CampaignRetrieveParams(SPRING)).join()

        assertEquals("Spring referral drive", campaign.name)
        // Two adds give a participant count of 2, so the count reflects participants added before
        // the retrieve.
        assertEquals(2, campaign.participantCount)
    }

    @Test
    fun `retrieveAnalytics counts participants, referrals by status and invites`() {
        val ada = add("ada@example.com")
        award(add("grace@example.com", referredBy = ada.id))
        add("alan@example.com", referredBy = ada.id)
        // Three addresses are sent, but the expected invites count below is 2, so "nobody", which
        // has no @, is not counted.
        participants.sendInvites(
            ParticipantSendInvitesParams(SPRING, ada.id, listOf("a@x.com", "b@x.com", "nobody"))
        )

        val analytics =
            campaignsAsync.retrieveAnalytics(CampaignRetrieveAnalyticsParams(SPRING)).join()

        // There are three participants. grace's referral, which was awarded, is the one referral,
        // and alan's, never awarded, is the one pending referral.
        assertEquals(
            listOf(3L, 1L, 1L, 2L),
            with(analytics) { listOf(participants, referrals, pendingReferrals, invites) },
        )
    }

    @Test
    fun `listParticipants gives them in order of joining`() {
        add("ada@example.com")
        add("grace@example.com")

        val list = campaignsAsync.listParticipants(CampaignListParticipantsParams(SPRING)).join()

        assertEquals(
            listOf("ada@example.com", "grace@example.com"),
            list.participants.map { it.email },
        )
    }

    @Test
    fun `listLeaderboard orders by referral count, ties in order of joining`() {
        add("ada@example.com")
        val grace = add("grace@example.com")
        add("alan@example.com")
        award(add("edsger@example.com", referredBy = grace.id))

        // grace leads with one referral, from edsger's awarded referral. The other three tie at
        // zero and are expected in the order they were added, so a sort that reorders ties would
        // fail this check.
        val board = campaignsAsync.listLeaderboard(CampaignListLeaderboardParams(SPRING)).join()

        assertEquals(
            listOf(
                "grace@example.com" to 1L,
                "ada@example.com" to 0L,
                "alan@example.com" to 0L,
                "edsger@example.com" to 0L,
            ),
            board.participants.map { it.email to it.referralCount },
        )
    }

    @Test
    fun `listCommissions gives the referrer's commission on a referred participant's transaction`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)
        transaction(grace, 10_000)

        val commissions =
            campaignsAsync.listCommissions(CampaignListCommissionsParams(SPRING)).join().commissions

        // The commission id is taken from the response because it is generated. The 1,000 expected
        // on a 10,000 transaction puts the commission at a tenth, in USD and not yet paid.
        assertEquals(
            listOf(Commission(commissions[0].id, ada.id, grace.id, 1_000, "USD", false)),
            commissions,
        )
    }

    @Test
    fun `listPayouts pays the commissions out once they reach the threshold`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)
        transaction(grace, 10_000)
        // Two transactions give two commissions of 1,000. The single expected payout of 2,000
        // shows that one 1,000 commission alone stays under the payout threshold and that the
        // payout sums all unpaid commissions.
        transaction(grace, 10_000)

        val payouts = campaignsAsync.listPayouts(CampaignListPayoutsParams(SPRING)).join().payouts

        assertEquals(listOf(Payout(payouts[0].id, ada.id, 2_000, "USD")), payouts)
    }

    @Test
    fun `listReferrals gives every referred participant with its referrer and status`() {
        val ada = add("ada@example.com")
        val grace = add("grace@example.com", referredBy = ada.id)

        val referrals =
            campaignsAsync.listReferrals(CampaignListReferralsParams(SPRING)).join().referrals

        // No referral was awarded here, so grace's status is expected to stay CREDIT_PENDING.
        assertEquals(
            listOf(Referral(grace.id, grace.email, ada.id, ReferralStatus.CREDIT_PENDING)),
            referrals,
        )
    }

    @Test
    fun `createMobileParticipantToken gives a token that expires in an hour`() {
        val ada = add("ada@example.com")

        val token =
            campaignsAsync
                .createMobileParticipantToken(
                    CampaignCreateMobileParticipantTokenParams(SPRING, ada.email)
                )
                .join()

        assertTrue(token.token.isNotBlank())
        // expiresAt is in epoch seconds. The 3590..3600 window allows up to ten seconds to pass
        // between the token being made and this line.
        assertTrue(token.expiresAt - Instant.now().epochSecond in 3590..3600)
    }
}
