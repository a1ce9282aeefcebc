/*
 * Describes one transaction to record for a participant and builds its request body. It can be
 * made directly or through Builder, where the four scalar fields start null and build requires
 * them while the two tax lists stay optional and empty. toBuilder and from carry an instance back
 * into a Builder, and validate runs ValidateTaxes and ValidateTaxAmounts over the lists and
 * returns the instance.
 */
package com.galdedor.api.models.campaign.participant

import com.galdedor.api.core.JsonValue
import com.galdedor.api.core.Utils

/** A participant's transaction: its gross amount in the smallest unit, and the taxes taken off. */
data class ParticipantRecordTransactionParams(
    val campaignId: String,
    val participantId: String,
    val currency: String,
    val grossAmount: Long,
    val totalTaxes: List<TotalTax> = emptyList(),
    val totalTaxAmounts: List<TotalTaxAmount> = emptyList(),
) {

    /**
     * Unlike the other params there is no filterValues here, so all four keys are always sent and
     * empty tax lists go out as empty arrays; campaignId and participantId stay out of the body.
     */
    internal fun _body(): Map<String, JsonValue> =
        mapOf(
                "currency" to currency,
                "grossAmount" to grossAmount,
                "totalTaxes" to totalTaxes,
                "totalTaxAmounts" to totalTaxAmounts,
            )
            .mapValues { JsonValue.from(it.value) }

    /**
     * For example, toBuilder().grossAmount(2500).build() gives a copy with only the amount
     * changed.
     */
    fun toBuilder(): Builder = Builder().from(this)

    fun validate() = apply {
        ValidateTaxes(totalTaxes)
        ValidateTaxAmounts(totalTaxAmounts)
    }

    companion object {
        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {
        private var campaignId: String? = null
        private var participantId: String? = null
        /**
         * Starts null so build can tell that a currency was never set.
         */
        private var currency: String? = null
        private var grossAmount: Long? = null
        private var totalTaxes: List<TotalTax> = emptyList()
        private var totalTaxAmounts: List<TotalTaxAmount> = emptyList()

        /**
         * The tax lists go through CopyTaxes and CopyTaxAmounts rather than being assigned as they
         * are.
         */
        fun from(params: ParticipantRecordTransactionParams) = apply {
            campaignId = params.campaignId
            participantId = params.participantId
            currency = params.currency
            grossAmount = params.grossAmount
            totalTaxes = CopyTaxes(params.totalTaxes)
            totalTaxAmounts = CopyTaxAmounts(params.totalTaxAmounts)
        }

        fun campaignId(campaignId: String) = apply { this.campaignId = campaignId }

        fun participantId(participantId: String) = apply { this.participantId = participantId }

        fun currency(currency: String) = apply { this.currency = currency }

        fun grossAmount(grossAmount: Long) = apply { this.grossAmount = grossAmount }

        fun totalTaxes(totalTaxes: List<TotalTax>) = apply {
            this.totalTaxes = ToMutableTaxes(totalTaxes)
        }

        fun totalTaxAmounts(totalTaxAmounts: List<TotalTaxAmount>) = apply {
            this.totalTaxAmounts = ToMutableTaxAmounts(totalTaxAmounts)
        }

        /**
         * The four scalars go through Utils.checkRequired because the constructor needs them
         * non-null, while a tax list that was never set builds as empty.
         */
        fun build(): ParticipantRecordTransactionParams =
            ParticipantRecordTransactionParams(
                Utils.checkRequired("campaignId", campaignId),
                Utils.checkRequired("participantId", participantId),
                Utils.checkRequired("currency", currency),
                Utils.checkRequired("grossAmount", grossAmount),
                ToImmutableTaxes(totalTaxes),
                ToImmutableTaxAmounts(totalTaxAmounts),
            )
    }

    /** A tax taken off as a share of the gross amount: `rate` 0.2 is 20%. */
    data class TotalTax(val name: String, val rate: Double) {

        fun validate() = apply {}
    }

    /** A tax taken off as a fixed amount, in the smallest unit. */
    data class TotalTaxAmount(val name: String, val amount: Long) {

        fun validate() = apply {}
    }
}
