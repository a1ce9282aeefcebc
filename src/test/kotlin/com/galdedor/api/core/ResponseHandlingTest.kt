/*
 * Checks how clients handle the stub's answers. The raw-response wrapper exposes the status code
 * and keeps the value it parsed. Error answers surface as GaldedorInvalidDataException: a wrong
 * key, a participant id the stub doesn't have, and a EUR transaction. On the async path the same
 * exception arrives wrapped in CompletionException.
 */
package com.galdedor.api.core

import com.galdedor.api.StubTest
import com.galdedor.api.client.GaldedorClientImpl
import com.galdedor.api.errors.GaldedorInvalidDataException
import com.galdedor.api.models.campaign.CampaignCreateMobileParticipantTokenParams
import com.galdedor.api.models.campaign.CampaignRetrieveParams
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams
import com.galdedor.api.models.campaign.participant.ParticipantRetrieveParams
import java.util.concurrent.CompletionException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ResponseHandlingTest : StubTest() {

    @Test
    fun `withRawResponse gives the status and parses once`() {
        val ada = add("ada@example.com")

        val raw = participants.withRawResponse().retrieve(ParticipantRetrieveParams(SPRING, ada.id))

        assertEquals(200, raw.statusCode())
        assertEquals(ada, raw.parse())
        // assertSame shows that repeated parse() calls return the very same object, so the body is
        // decoded once and the result reused.
        assertSame(raw.parse(), raw.parse())
        val missing =
            campaignsAsync.withRawResponse().retrieve(CampaignRetrieveParams("cmp_none")).join()
        // A 404 still produces a raw response, and the status can be read without error; the
        // failure only appears once parse() is called.
        assertEquals(404, missing.statusCode())
        assertThrows<GaldedorInvalidDataException> { missing.parse() }
    }

    @Test
    fun `an error answer ends in GaldedorInvalidDataException`() {
        val ada = add("ada@example.com")
        // This client's key differs from API_KEY, which the stub was built with.
        val wrongKey = GaldedorClientImpl(options(apiKey = "wrong-key")).campaign().participant()

        assertThrows<GaldedorInvalidDataException> {
            wrongKey.retrieve(ParticipantRetrieveParams(SPRING, ada.id))
        }
        assertThrows<GaldedorInvalidDataException> {
            // An email is passed where a participant id is expected.
            participants.retrieve(ParticipantRetrieveParams(SPRING, "nobody@example.com"))
        }
        assertThrows<GaldedorInvalidDataException> {
            participants.recordTransaction(
                ParticipantRecordTransactionParams(SPRING, ada.id, "EUR", 100)
            )
        }
        val async =
            assertThrows<CompletionException> {
                campaignsAsync
                    .createMobileParticipantToken(
                        CampaignCreateMobileParticipantTokenParams(SPRING, "nobody")
                    )
                    .join()
            }
        // join() wraps the failure in CompletionException, so the handler's exception is found as
        // its cause.
        assertInstanceOf(GaldedorInvalidDataException::class.java, async.cause)
    }
}
