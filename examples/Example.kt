/*
 * Runs a short referral flow against the API with the async client, calling join on each future so
 * every call finishes before the next one starts. The base URL and API key come from environment
 * variables, with local fallbacks when they are unset. It adds one participant, adds a second that
 * names the first as its referrer, and triggers the second's referral. It then prints the campaign
 * leaderboard and the first participant's rewards.
 */
package com.galdedor.api.example

import com.galdedor.api.client.GaldedorClientAsyncImpl
import com.galdedor.api.core.ClientOptions
import com.galdedor.api.models.campaign.CampaignListLeaderboardParams
import com.galdedor.api.models.campaign.participant.ParticipantAddParams
import com.galdedor.api.models.campaign.participant.ParticipantListRewardsParams
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralParams

/** Adds a participant and one it referred, credits the referral, and prints what follows. */
fun main(args: Array<String>) {
    val options =
        ClientOptions.builder()
            .baseUrl(System.getenv("GALDEDOR_BASE_URL") ?: "http://localhost:4010")
            .apiKey(System.getenv("GALDEDOR_API_KEY") ?: "test-key")
            .build()
    val campaigns = GaldedorClientAsyncImpl(options).campaign()
    val participants = campaigns.participant()
    // The first program argument is the campaign ID; without one, it lists the campaigns and takes
    // the first, and first() throws NoSuchElementException when that list is empty.
    val campaignId = args.firstOrNull() ?: campaigns.list().join().campaigns.first().id

    val ada =
        participants
            .add(ParticipantAddParams(campaignId, "ada@example.com", firstName = "Ada"))
            .join()
    // This call must come after Ada's add, because referredBy needs ada.id from that result.
    val grace =
        participants
            .add(
                ParticipantAddParams(
                    campaignId,
                    "grace@example.com",
                    firstName = "Grace",
                    referredBy = ada.id,
                )
            )
            .join()
    participants.triggerReferral(ParticipantTriggerReferralParams(campaignId, grace.id)).join()

    println("Leaderboard of $campaignId:")
    campaigns
        .listLeaderboard(CampaignListLeaderboardParams(campaignId))
        .join()
        .participants
        .forEach { println("  ${it.email}: ${it.referralCount} referrals") }
    println("Rewards of ${ada.email}:")
    participants
        .listRewards(ParticipantListRewardsParams(campaignId, ada.id))
        .join()
        .rewards
        .forEach { println("  ${it.description}") }
}
