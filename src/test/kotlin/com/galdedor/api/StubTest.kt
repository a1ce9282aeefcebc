/*
 * Base class for tests that call a GaldedorStub over localhost. The stub is built from the
 * campaigns file and API_KEY, and it is started before each test and stopped after it. The port
 * returned by start feeds options(), so every client made by participants, campaignsAsync and the
 * add, award and transaction helpers reaches that test's server. All the helpers work in the
 * SPRING campaign.
 */
package com.galdedor.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.galdedor.api.client.GaldedorClientAsyncImpl
import com.galdedor.api.client.GaldedorClientImpl
import com.galdedor.api.core.ClientOptions
import com.galdedor.api.models.campaign.participant.Participant
import com.galdedor.api.models.campaign.participant.ParticipantAddParams
import com.galdedor.api.models.campaign.participant.ParticipantRecordTransactionParams
import com.galdedor.api.models.campaign.participant.ParticipantTriggerReferralParams
import com.galdedor.stub.GaldedorStub
import java.io.File
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach

/** Runs a fresh stand-in server in this JVM for each test, with stubs/campaigns.json. */
abstract class StubTest {
    private val stub = GaldedorStub(CAMPAIGNS, API_KEY)
    private var port = 0

    @BeforeEach
    fun startStub() {
        // port is only set here, so options() and the client getters give a usable base URL only
        // after this has run.
        port = stub.start(0)
    }

    @AfterEach fun stopStub() = stub.stop()

    /**
     * Passing a different apiKey gives a client whose key differs from the one the stub was built
     * with.
     */
    fun options(apiKey: String = API_KEY): ClientOptions =
        ClientOptions.builder().baseUrl("http://localhost:$port").apiKey(apiKey).build()

    /**
     * This is a getter, so each access builds a new client from the current options().
     */
    val participants
        get() = GaldedorClientImpl(options()).campaign().participant()

    val campaignsAsync
        get() = GaldedorClientAsyncImpl(options()).campaign()

    fun add(email: String, referredBy: String? = null): Participant =
        participants.add(ParticipantAddParams(SPRING, email, referredBy = referredBy))

    fun award(referred: Participant) =
        participants.triggerReferral(ParticipantTriggerReferralParams(SPRING, referred.id))

    /** A USD transaction of [grossAmount] with no taxes. */
    fun transaction(participant: Participant, grossAmount: Long) =
        participants.recordTransaction(
            ParticipantRecordTransactionParams(SPRING, participant.id, "USD", grossAmount)
        )

    companion object {
        const val API_KEY = "test-key"
        const val SPRING = "cmp_spring"

        // Read once when the class loads. The unchecked cast assumes the file holds a JSON array
        // of objects, and a different shape fails only where an element is used.
        @Suppress("UNCHECKED_CAST")
        val CAMPAIGNS =
            ObjectMapper().readValue(File("stubs/campaigns.json"), List::class.java)
                as List<Map<String, Any?>>
    }
}
