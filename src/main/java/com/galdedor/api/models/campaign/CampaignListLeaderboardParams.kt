package com.galdedor.api.models.campaign

/** The campaign whose leaderboard to list. */
data class CampaignListLeaderboardParams(val campaignId: String)
