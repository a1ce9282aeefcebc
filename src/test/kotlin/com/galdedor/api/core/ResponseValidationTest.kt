/*
 * Runs clients against a bare HttpServer on loopback that answers every request with status 200
 * and whatever body the test last put in answer. This supplies values the library has no constant
 * for. The tests switch responseValidation in ClientOptions and in per-call RequestOptions. An
 * unknown value decodes to _UNKNOWN when validation is off and raises GaldedorInvalidDataException
 * when it is on, including inside nested objects and on the async list call.
 */
package com.galdedor.api.core

import com.galdedor.api.client.GaldedorClientAsyncImpl
import com.galdedor.api.client.GaldedorClientImpl
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.CampaignListParticipantsParams
import com.galdedor.api.models.campaign.participant.FraudRiskLevel
import com.galdedor.api.models.campaign.participant.ParticipantRetrieveParams
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CompletionException
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** Validation against answers the stand-in never gives: values this library doesn't know. */
class ResponseValidationTest {
    /**
     * The handler reads this on each request, so a test must set it before calling retrieve. Until
     * then the body is empty.
     */
    private var answer = ""
    private val server =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                exchange.use {
                    val bytes = answer.toByteArray()
                    // The declared length is the byte count of the encoded body, which can differ
                    // from the string's character count.
                    it.sendResponseHeaders(200, bytes.size.toLong())
                    it.responseBody.write(bytes)
                }
            }
            start()
        }

    @AfterEach fun stopServer() = server.stop(0)

    private fun options(responseValidation: Boolean) =
        ClientOptions.builder()
            .baseUrl("http://localhost:${server.address.port}")
            .apiKey("test-key")
            .responseValidation(responseValidation)
            .build()

    private fun retrieve(
        responseValidation: Boolean,
        requestOptions: RequestOptions = RequestOptions.none(),
    ) =
        GaldedorClientImpl(options(responseValidation))
            .campaign()
            .participant()
            .retrieve(ParticipantRetrieveParams("cmp_spring", "prt_1"), requestOptions)

    /** A participant that reads as a ParticipantList too. */
    private fun participant(fraudRiskLevel: String, more: String = ""): String {
        val fields =
            """"id":"prt_1","email":"a@b.c","referralCount":0,"fraudRiskLevel":"$fraudRiskLevel","shareCount":{"email":0}$more"""
        // For example, participant("LOW") yields
        // {"id":"prt_1",…,"fraudRiskLevel":"LOW","shareCount":{"email":0},"participants":[{the
        // same fields}]}.
        return """{$fields,"participants":[{$fields}]}"""
    }

    @Test
    fun `an unknown enum value is rejected only when validation is on`() {
        answer = participant("EXTREME")

        assertEquals(FraudRiskLevel._UNKNOWN, retrieve(false).fraudRiskLevel)
        assertThrows<GaldedorInvalidDataException> { retrieve(true) }
        assertThrows<GaldedorInvalidDataException> {
            // A per-call RequestOptions overrides the client's setting in both directions, as this
            // assertion and the next one show.
            retrieve(false, RequestOptions(responseValidation = true))
        }
        assertEquals(
            FraudRiskLevel._UNKNOWN,
            retrieve(true, RequestOptions(responseValidation = false)).fraudRiskLevel,
        )
        // The async listParticipants call reads the same body through its participants array. Its
        // validation failure comes back as the cause of the CompletionException thrown by join().
        val async =
            assertThrows<CompletionException> {
                GaldedorClientAsyncImpl(options(true))
                    .campaign()
                    .listParticipants(CampaignListParticipantsParams("cmp_spring"))
                    .join()
            }
        assertInstanceOf(GaldedorInvalidDataException::class.java, async.cause)
    }

    @Test
    fun `validation reaches the referrer and the payout settings`() {
        val referrer =
            ""","referrer":{"id":"prt_2","email":"b@b.c","referralCount":1,"fraudRiskLevel":"EXTREME","shareCount":{"email":0}}"""
        val payout = ""","payoutSettings":{"requiredActions":["ADD_BANK"]}"""
        // Each snippet starts with a comma so it appends to the participant's own fields. The
        // top-level fraudRiskLevel is LOW, so any failure must come from the nested object.
        for (nested in listOf(referrer, payout)) {
            answer = participant("LOW", nested)

            // With validation off, the nested value is accepted without throwing.
            retrieve(false)
            assertThrows<GaldedorInvalidDataException> { retrieve(true) }
        }
    }
}
