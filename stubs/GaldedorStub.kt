/*
 * Stands in for the Galdedor API server, which can't be had here. It serves the endpoints the
 * library calls, keeps its state in memory, and computes every answer from what the calls sent.
 * It speaks JSON only and never uses the library.
 */
@file:Suppress("UNCHECKED_CAST")

package com.galdedor.stub

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.YearMonth
import java.util.UUID
import kotlin.math.roundToLong

private val mapper = ObjectMapper()

/** A refused call, answered with its status and `{"error": message}`. */
private class ApiError(val status: Int, message: String) : Exception(message)

private class Member(val id: String, var email: String, val referredBy: String?) {
    val joined: YearMonth = YearMonth.now()
    var firstName: String? = null
    var lastName: String? = null
    var status: String? = if (referredBy != null) "CREDIT_PENDING" else null
    var vanityKeys: List<String> = emptyList()
    val metadata = linkedMapOf<String, Any?>()
    var invitesSent = 0L
    val rewards = mutableListOf<Map<String, Any?>>()
}

private class CampaignState(val config: Map<String, Any?>) {
    val members = linkedMapOf<String, Member>()
    val commissions = mutableListOf<MutableMap<String, Any?>>()
    val payouts = mutableListOf<Map<String, Any?>>()
    var invites = 0L
}

/** The stand-in server over the given campaigns, answering only requests that carry `apiKey`. */
class GaldedorStub(campaigns: List<Map<String, Any?>>, private val apiKey: String) {
    private val campaigns = campaigns.associate { it["id"] as String to CampaignState(it) }
    private var lastId = 0
    private var server: HttpServer? = null

    /**
     * Starts listening on the loopback address; port 0 picks a free one. Returns the bound port.
     */
    fun start(port: Int): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        this.server = server
        return server.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, answer) =
            try {
                if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $apiKey") {
                    throw ApiError(401, "invalid API key")
                }
                val path = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
                val bytes = exchange.requestBody.readBytes()
                val body =
                    if (bytes.isEmpty()) emptyMap<String, Any?>()
                    else mapper.readValue(bytes, Map::class.java)
                200 to
                    synchronized(this) {
                        route(exchange.requestMethod, path, body as Map<String, Any?>)
                    }
            } catch (e: ApiError) {
                e.status to mapOf("error" to e.message)
            } catch (e: Exception) {
                400 to mapOf("error" to "bad request: ${e.message}")
            }
        val bytes = mapper.writeValueAsBytes(answer)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, path: List<String>, body: Map<String, Any?>): Any {
        if (method == "GET" && path == listOf("campaigns")) {
            return mapOf("campaigns" to campaigns.values.map(::campaignJson))
        }
        if (path.size < 2 || path[0] != "campaign") throw ApiError(404, "no such endpoint")
        val c = campaigns[path[1]] ?: throw ApiError(404, "unknown campaign ${path[1]}")
        val rest = path.drop(2)
        if (rest.firstOrNull() != "participant") {
            return when ("$method ${rest.joinToString("/")}") {
                "GET " -> campaignJson(c)
                "GET analytics" ->
                    mapOf(
                        "participants" to c.members.size,
                        "referrals" to c.members.values.count { it.status == "CREDIT_AWARDED" },
                        "pendingReferrals" to
                            c.members.values.count { it.status == "CREDIT_PENDING" },
                        "invites" to c.invites,
                    )
                "GET participants" ->
                    mapOf("participants" to c.members.values.map { participantJson(c, it) })
                "GET leaderboard" ->
                    mapOf(
                        "participants" to
                            c.members.values
                                .sortedByDescending { referralCount(c, it) }
                                .map { participantJson(c, it) }
                    )
                "GET commissions" -> mapOf("commissions" to c.commissions)
                "GET payouts" -> mapOf("payouts" to c.payouts)
                "GET referrals" ->
                    mapOf(
                        "referrals" to
                            c.members.values.filter { it.referredBy != null }.map(::referralJson)
                    )
                else -> throw ApiError(404, "no such endpoint")
            }
        }
        if (rest.size == 1 && method == "POST") return add(c, body)
        val key = rest.getOrNull(1) ?: throw ApiError(404, "no such endpoint")
        val m = find(c, key) ?: throw ApiError(404, "unknown participant $key")
        return when ("$method ${rest.drop(2).joinToString("/")}") {
            "GET " -> participantJson(c, m)
            "PUT " -> update(c, m, body)
            "DELETE " -> {
                c.members.remove(m.id)
                mapOf("success" to true)
            }
            "POST ref" -> triggerReferral(c, m)
            "POST invites" -> {
                val sent =
                    (body["emailAddresses"] as List<*>? ?: emptyList<Any>())
                        .count { it is String && '@' in it }
                        .toLong()
                m.invitesSent += sent
                c.invites += sent
                mapOf("success" to (sent > 0), "sent" to sent)
            }
            "POST transaction" -> recordTransaction(c, m, body)
            "POST mobile-token" ->
                mapOf(
                    "token" to UUID.randomUUID().toString(),
                    "expiresAt" to Instant.now().epochSecond + 3600,
                )
            "GET rewards" -> mapOf("rewards" to m.rewards)
            "GET commissions" ->
                mapOf("commissions" to c.commissions.filter { it["participantId"] == m.id })
            "GET payouts" -> mapOf("payouts" to c.payouts.filter { it["participantId"] == m.id })
            "GET referrals" -> mapOf("referrals" to referred(c, m).map(::referralJson))
            else -> throw ApiError(404, "no such endpoint")
        }
    }

    private fun add(c: CampaignState, body: Map<String, Any?>): Any {
        val email = body["email"] as String? ?: ""
        if ('@' !in email) throw ApiError(400, "email must contain @")
        c.members.values
            .firstOrNull { it.email == email }
            ?.let {
                return participantJson(c, it)
            }
        val referrer =
            (body["referredBy"] as String?)?.let { key ->
                find(c, key)
                    ?: c.members.values.firstOrNull { key in it.vanityKeys }
                    ?: throw ApiError(400, "unknown referrer $key")
            }
        val m = Member(newId("prt"), email, referrer?.id)
        m.firstName = body["firstName"] as String?
        m.lastName = body["lastName"] as String?
        (body["metadata"] as Map<String, Any?>?)?.let { m.metadata.putAll(it) }
        c.members[m.id] = m
        return participantJson(c, m)
    }

    private fun update(c: CampaignState, m: Member, body: Map<String, Any?>): Any {
        (body["vanityKeys"] as List<String>?)?.let { keys ->
            val holder =
                c.members.values.firstOrNull { it !== m && it.vanityKeys.any(keys::contains) }
            if (holder != null) throw ApiError(400, "a vanity key is held by ${holder.id}")
            m.vanityKeys = keys
        }
        (body["email"] as String?)?.let { m.email = it }
        (body["firstName"] as String?)?.let { m.firstName = it }
        (body["lastName"] as String?)?.let { m.lastName = it }
        (body["metadata"] as Map<String, Any?>?)?.let { m.metadata.putAll(it) }
        return participantJson(c, m)
    }

    private fun triggerReferral(c: CampaignState, m: Member): Any {
        if (m.status != "CREDIT_PENDING") {
            return mapOf("success" to false, "message" to "${m.id} has no pending referral")
        }
        m.status = "CREDIT_AWARDED"
        val referrer = m.referredBy?.let { c.members[it] } ?: return mapOf("success" to true)
        val count = referralCount(c, referrer)
        for (reward in c.config["rewards"] as List<Map<String, Any?>>) {
            val earned = referrer.rewards.any { it["rewardId"] == reward["id"] }
            if (!earned && (reward["referralsRequired"] as Number).toLong() <= count) {
                referrer.rewards +=
                    mapOf(
                        "id" to newId("prw"),
                        "rewardId" to reward["id"],
                        "description" to reward["description"],
                    )
            }
        }
        return mapOf("success" to true)
    }

    private fun recordTransaction(c: CampaignState, m: Member, body: Map<String, Any?>): Any {
        val currency = c.config["currency"]
        if (body["currency"] != currency) throw ApiError(400, "currency must be $currency")
        val gross = (body["grossAmount"] as Number).toLong()
        var net = gross
        for (tax in body["totalTaxes"] as List<Map<String, Any?>>? ?: emptyList()) {
            net -= (gross * (tax["rate"] as Number).toDouble()).roundToLong()
        }
        for (tax in body["totalTaxAmounts"] as List<Map<String, Any?>>? ?: emptyList()) {
            net -= (tax["amount"] as Number).toLong()
        }
        val referrer =
            m.referredBy?.let { c.members[it] }
                ?: return mapOf("success" to true, "netAmount" to net, "commissionAmount" to 0)
        val commission = (net * (c.config["commissionRate"] as Number).toDouble()).roundToLong()
        c.commissions +=
            mutableMapOf(
                "id" to newId("com"),
                "participantId" to referrer.id,
                "referredParticipantId" to m.id,
                "amount" to commission,
                "currency" to currency,
                "paid" to false,
            )
        val unpaid =
            c.commissions.filter { it["participantId"] == referrer.id && it["paid"] == false }
        val owed = unpaid.sumOf { it["amount"] as Long }
        if (owed >= (c.config["payoutThreshold"] as Number).toLong()) {
            c.payouts +=
                mapOf(
                    "id" to newId("pay"),
                    "participantId" to referrer.id,
                    "amount" to owed,
                    "currency" to currency,
                )
            unpaid.forEach { it["paid"] = true }
        }
        return mapOf("success" to true, "netAmount" to net, "commissionAmount" to commission)
    }

    private fun newId(prefix: String) = "${prefix}_${++lastId}"

    private fun find(c: CampaignState, key: String): Member? =
        c.members[key] ?: c.members.values.firstOrNull { it.email == key }

    private fun referred(c: CampaignState, m: Member) =
        c.members.values.filter { it.referredBy == m.id }

    private fun referralCount(c: CampaignState, m: Member) =
        referred(c, m).count { it.status == "CREDIT_AWARDED" }

    /**
     * The email with its case and any `+tag` of the local part dropped, which fraud matching
     * compares.
     */
    private fun fraudKey(email: String): String {
        val lower = email.lowercase()
        return lower.substringBefore('@').substringBefore('+') + "@" + lower.substringAfter('@')
    }

    private fun campaignJson(c: CampaignState) =
        mapOf(
            "id" to c.config["id"],
            "name" to c.config["name"],
            "participantCount" to c.members.size,
        )

    private fun referralJson(m: Member) =
        mapOf(
            "id" to m.id,
            "email" to m.email,
            "referrerId" to m.referredBy,
            "referralStatus" to m.status,
        )

    /** The fields a participant shares with the Referrer shape. */
    private fun referrerJson(c: CampaignState, m: Member): Map<String, Any?> {
        val referred = referred(c, m)
        return mapOf(
                "id" to m.id,
                "email" to m.email,
                "firstName" to m.firstName,
                "lastName" to m.lastName,
                "referralCount" to referralCount(c, m),
                "referrals" to referred.map { it.id },
                "monthlyReferrals" to
                    referred.filter { it.joined == YearMonth.now() }.map { it.id },
                "fraudRiskLevel" to if (matches(c, m).isEmpty()) "LOW" else "HIGH",
                "metadata" to m.metadata,
                "referralSource" to if (m.referredBy != null) "PARTICIPANT" else "DIRECT",
                "referralStatus" to m.status,
                "shareCount" to mapOf("email" to m.invitesSent),
            )
            .filterValues { it != null }
    }

    private fun matches(c: CampaignState, m: Member) =
        c.members.values.filter { it !== m && fraudKey(it.email) == fraudKey(m.email) }

    private fun participantJson(c: CampaignState, m: Member): Map<String, Any?> =
        referrerJson(c, m) +
            mapOf(
                    "vanityKeys" to m.vanityKeys,
                    "allMatchingFraudsters" to
                        matches(c, m).map { mapOf("id" to it.id, "email" to it.email) },
                    "payoutSettings" to
                        if (c.commissions.none { it["participantId"] == m.id }) null
                        else mapOf("requiredActions" to listOf("ADD_PAYOUT_METHOD")),
                    "referrer" to m.referredBy?.let { c.members[it] }?.let { referrerJson(c, it) },
                    "rewards" to m.rewards,
                )
                .filterValues { it != null }
}

/** Serves the campaigns of stubs/campaigns.json; arguments: port (4010) and API key (test-key). */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 4010
    val apiKey = args.getOrNull(1) ?: "test-key"
    val campaigns =
        mapper.readValue(File("stubs/campaigns.json"), List::class.java) as List<Map<String, Any?>>
    val bound = GaldedorStub(campaigns, apiKey).start(port)
    println("Galdedor stand-in listening on http://localhost:$bound with API key $apiKey")
}
