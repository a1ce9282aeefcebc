/*
 * Models a campaign participant together with a nested snapshot of its referrer, plus small value
 * types for metadata, invite counts and payout requirements. Participant, Referrer and
 * PayoutSettings each pair an immutable data class with a Builder. In each, from() copies a
 * model's fields into the builder, setters replace them, and build() checks the required fields
 * and passes the lists through the Immutable helpers. validate() walks the nested values and
 * returns the same instance, so it chains after parsing or building. Read with the library's
 * mapper, an unlisted RequiredAction string becomes _UNKNOWN instead of failing the parse.
 */
package com.galdedor.api.models.campaign.participant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.galdedor.api.core.JsonValue
import com.galdedor.api.core.Utils
import com.galdedor.api.errors.GaldedorInvalidDataException

/** A participant of a campaign, with its referrals, fraud matches, rewards and referrer. */
data class Participant(
    val id: String,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val referralCount: Long,
    val referrals: List<String> = emptyList(),
    val monthlyReferrals: List<String> = emptyList(),
    val vanityKeys: List<String> = emptyList(),
    val referralSource: ReferralSource? = null,
    val referralStatus: ReferralStatus? = null,
    val fraudRiskLevel: FraudRiskLevel,
    val allMatchingFraudsters: List<AllMatchingFraudster> = emptyList(),
    val metadata: Metadata? = null,
    val payoutSettings: PayoutSettings? = null,
    val referrer: Referrer? = null,
    val shareCount: ShareCount,
    val rewards: List<ParticipantReward> = emptyList(),
) {

    /**
     * Returns a builder that holds every field of this participant, so changing one field and
     * calling build() gives a changed copy while this instance stays as it is. Calling the
     * constructor directly keeps the caller's list objects; only build() copies them.
     */
    fun toBuilder(): Builder = Builder().from(this)

    /**
     * Returns this for chaining. The fraud matches, risk level and share count always reach their
     * validators, while the nullable fields are checked only when present, and each reward
     * validates itself, so an empty rewards list adds no check. If any check throws, the checks
     * after it do not run.
     */
    fun validate() = apply {
        ParticipantAllMatchingFraudstersValidator(allMatchingFraudsters)
        ParticipantFraudRiskValidator(fraudRiskLevel)
        metadata?.let(ParticipantMetadataValidator)
        payoutSettings?.let(ParticipantPayoutSettingsValidator)
        referralSource?.let(ParticipantReferralSourceValidator)
        referralStatus?.let(ParticipantReferralStatusValidator)
        referrer?.let(ParticipantReferrerValidator)
        ParticipantShareCountValidator(shareCount)
        rewards.forEach { it.validate() }
    }

    /**
     * The new builder has nothing set, so build() fails until the five required fields are given.
     */
    companion object {
        fun builder(): Builder = Builder()
    }

    /**
     * Collects fields one at a time. Required fields start as null and list fields start empty, so
     * leaving out a list gives an empty one, not an error.
     */
    class Builder internal constructor() {
        private var id: String? = null
        private var email: String? = null
        private var firstName: String? = null
        private var lastName: String? = null
        /**
         * Nullable so that an unset count can be told apart from a count of 0; build() rejects
         * only the unset case.
         */
        private var referralCount: Long? = null
        private var referrals: List<String> = emptyList()
        private var monthlyReferrals: List<String> = emptyList()
        private var vanityKeys: List<String> = emptyList()
        private var referralSource: ReferralSource? = null
        private var referralStatus: ReferralStatus? = null
        private var fraudRiskLevel: FraudRiskLevel? = null
        private var allMatchingFraudsters: List<AllMatchingFraudster> = emptyList()
        private var metadata: Metadata? = null
        private var payoutSettings: PayoutSettings? = null
        private var referrer: Referrer? = null
        private var shareCount: ShareCount? = null
        private var rewards: List<ParticipantReward> = emptyList()

        /**
         * Overwrites every field from the given participant, so any setter called before from() is
         * lost. The three string lists are copied into new lists with order and duplicates kept.
         */
        fun from(participant: Participant) = apply {
            id = participant.id
            email = participant.email
            firstName = participant.firstName
            lastName = participant.lastName
            referralCount = participant.referralCount
            referrals = CopyFromReferrals(participant.referrals)
            monthlyReferrals = CopyFromMonthlyReferrals(participant.monthlyReferrals)
            vanityKeys = CopyFromVanityKeys(participant.vanityKeys)
            referralSource = participant.referralSource
            referralStatus = participant.referralStatus
            fraudRiskLevel = participant.fraudRiskLevel
            allMatchingFraudsters = CopyFromAllMatchingFraudsters(participant.allMatchingFraudsters)
            // Metadata, payout settings, the referrer and the share count are assigned as the same
            // instances as the source's, not copied.
            metadata = participant.metadata
            payoutSettings = participant.payoutSettings
            referrer = participant.referrer
            shareCount = participant.shareCount
            rewards = CopyFromRewards(participant.rewards)
        }

        fun id(id: String) = apply { this.id = id }

        fun email(email: String) = apply { this.email = email }

        /**
         * Accepts null, which clears a name set earlier, for example one loaded by from().
         */
        fun firstName(firstName: String?) = apply { this.firstName = firstName }

        fun lastName(lastName: String?) = apply { this.lastName = lastName }

        fun referralCount(referralCount: Long) = apply { this.referralCount = referralCount }

        fun referrals(referrals: List<String>) = apply { this.referrals = CopyReferrals(referrals) }

        fun monthlyReferrals(monthlyReferrals: List<String>) = apply {
            this.monthlyReferrals = CopyMonthlyReferrals(monthlyReferrals)
        }

        fun vanityKeys(vanityKeys: List<String>) = apply {
            this.vanityKeys = CopyVanityKeys(vanityKeys)
        }

        fun referralSource(referralSource: ReferralSource?) = apply {
            this.referralSource = referralSource
        }

        fun referralStatus(referralStatus: ReferralStatus?) = apply {
            this.referralStatus = referralStatus
        }

        fun fraudRiskLevel(fraudRiskLevel: FraudRiskLevel) = apply {
            this.fraudRiskLevel = fraudRiskLevel
        }

        fun allMatchingFraudsters(allMatchingFraudsters: List<AllMatchingFraudster>) = apply {
            this.allMatchingFraudsters = CopyAllMatchingFraudsters(allMatchingFraudsters)
        }

        fun metadata(metadata: Metadata?) = apply { this.metadata = metadata }

        fun payoutSettings(payoutSettings: PayoutSettings?) = apply {
            this.payoutSettings = payoutSettings
        }

        fun referrer(referrer: Referrer?) = apply { this.referrer = referrer }

        fun shareCount(shareCount: ShareCount) = apply { this.shareCount = shareCount }

        fun rewards(rewards: List<ParticipantReward>) = apply {
            this.rewards = CopyRewards(rewards)
        }

        /**
         * Arguments are evaluated in order, so the first unset required field among id, email,
         * referralCount, fraudRiskLevel and shareCount throws IllegalStateException, for example
         * "`email` is required, but was not set". Utils.toImmutable turns each string list into
         * the shared empty list when empty, and otherwise into an unmodifiable copy that later
         * builder calls cannot reach.
         */
        fun build(): Participant =
            Participant(
                Utils.checkRequired("id", id),
                Utils.checkRequired("email", email),
                firstName,
                lastName,
                Utils.checkRequired("referralCount", referralCount),
                ImmutableReferrals(referrals),
                ImmutableMonthlyReferrals(monthlyReferrals),
                ImmutableVanityKeys(vanityKeys),
                referralSource,
                referralStatus,
                Utils.checkRequired("fraudRiskLevel", fraudRiskLevel),
                ImmutableAllMatchingFraudsters(allMatchingFraudsters),
                metadata,
                payoutSettings,
                referrer,
                Utils.checkRequired("shareCount", shareCount),
                ImmutableRewards(rewards),
            )
    }

    /** Another participant whose email matches this one's. */
    data class AllMatchingFraudster(val id: String, val email: String) {

        /**
         * Accepts any id and email and returns this.
         */
        fun validate() = apply {}
    }

    /** Free-form values the campaign keeps with the participant. */
    data class Metadata
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    constructor(
        @get:com.fasterxml.jackson.annotation.JsonValue
        val additionalProperties: Map<String, JsonValue>
    ) {

        // Accepts any keys and values, JSON nulls included, since those are read as JsonValue
        // holding null.
        fun validate() = apply {}
    }

    /** How many invites the participant has sent, by channel. */
    data class ShareCount(val email: Long) {

        /**
         * Has no range check, so a zero or negative count passes.
         */
        fun validate() = apply {}
    }

    /** What the participant must do before commissions can be paid out. */
    data class PayoutSettings(val requiredActions: List<RequiredAction>) {

        /**
         * Copies the list into a builder, so requiredActions can be replaced and the settings
         * rebuilt.
         */
        fun toBuilder(): Builder = Builder().from(this)

        fun validate() = apply { ValidateRequiredActions(requiredActions) }

        companion object {
            fun builder(): Builder = Builder()
        }

        class Builder internal constructor() {
            /**
             * Unlike Participant's list fields, this starts as null, so build() fails until
             * requiredActions is set; an empty list is accepted.
             */
            private var requiredActions: List<RequiredAction>? = null

            fun from(payoutSettings: PayoutSettings) = apply {
                requiredActions = CopyFromRequiredActions(payoutSettings.requiredActions)
            }

            fun requiredActions(requiredActions: List<RequiredAction>) = apply {
                this.requiredActions = CopyRequiredActions(requiredActions)
            }

            fun build(): PayoutSettings =
                PayoutSettings(
                    ImmutableRequiredActions(
                        Utils.checkRequired("requiredActions", requiredActions)
                    )
                )
        }

        /** An action still required for payouts. */
        enum class RequiredAction {
            ADD_PAYOUT_METHOD,
            /**
             * The mapper's default-enum setting reads any action string not listed here as this
             * constant, so the parse does not fail.
             */
            @JsonEnumDefaultValue _UNKNOWN;

            /**
             * Throws only for _UNKNOWN, so an unrecognised action is rejected here, when validate
             * runs, rather than at read time.
             */
            fun validate() = apply {
                if (this == _UNKNOWN) throw GaldedorInvalidDataException("Unknown RequiredAction")
            }
        }
    }

    /** The participant who referred this one, as it stands now. */
    data class Referrer(
        val id: String,
        val email: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val referralCount: Long,
        val referrals: List<String> = emptyList(),
        val monthlyReferrals: List<String> = emptyList(),
        val fraudRiskLevel: FraudRiskLevel,
        val metadata: Metadata? = null,
        val referralSource: ReferralSource? = null,
        val referralStatus: ReferralStatus? = null,
        val shareCount: ShareCount,
    ) {

        /**
         * Returns a builder seeded with this referrer's fields, for making changed copies.
         */
        fun toBuilder(): Builder = Builder().from(this)

        /**
         * Follows the same pattern as Participant.validate with fewer checks. The risk level and
         * share count are always checked, and metadata and the two referral fields only when set.
         * The string lists are not checked.
         */
        fun validate() = apply {
            ReferrerFraudRiskValidator(fraudRiskLevel)
            metadata?.let(ReferrerMetadataValidator)
            referralSource?.let(ReferrerReferralSourceValidator)
            referralStatus?.let(ReferrerReferralStatusValidator)
            ReferrerShareCountValidator(shareCount)
        }

        companion object {
            fun builder(): Builder = Builder()
        }

        /**
         * A referrer holds no referrer, rewards, fraud matches, payout settings or vanity keys, so
         * the referral chain nests only one level deep.
         */
        class Builder internal constructor() {
            private var id: String? = null
            private var email: String? = null
            private var firstName: String? = null
            private var lastName: String? = null
            private var referralCount: Long? = null
            private var referrals: List<String> = emptyList()
            private var monthlyReferrals: List<String> = emptyList()
            private var fraudRiskLevel: FraudRiskLevel? = null
            private var metadata: Metadata? = null
            private var referralSource: ReferralSource? = null
            private var referralStatus: ReferralStatus? = null
            private var shareCount: ShareCount? = null

            /**
             * Replaces every field, so call it before any setter whose value should be kept. The
             * two string lists are copied into new lists.
             */
            fun from(referrer: Referrer) = apply {
                id = referrer.id
                email = referrer.email
                firstName = referrer.firstName
                lastName = referrer.lastName
                referralCount = referrer.referralCount
                referrals = CopyFromReferrerReferrals(referrer.referrals)
                monthlyReferrals = CopyFromReferrerMonthlyReferrals(referrer.monthlyReferrals)
                fraudRiskLevel = referrer.fraudRiskLevel
                metadata = referrer.metadata
                referralSource = referrer.referralSource
                referralStatus = referrer.referralStatus
                shareCount = referrer.shareCount
            }

            fun id(id: String) = apply { this.id = id }

            fun email(email: String) = apply { this.email = email }

            fun firstName(firstName: String?) = apply { this.firstName = firstName }

            fun lastName(lastName: String?) = apply { this.lastName = lastName }

            fun referralCount(referralCount: Long) = apply { this.referralCount = referralCount }

            fun referrals(referrals: List<String>) = apply {
                this.referrals = ReferralsToMutableList(referrals)
            }

            fun monthlyReferrals(monthlyReferrals: List<String>) = apply {
                this.monthlyReferrals = CopyReferrerMonthlyReferrals(monthlyReferrals)
            }

            fun fraudRiskLevel(fraudRiskLevel: FraudRiskLevel) = apply {
                this.fraudRiskLevel = fraudRiskLevel
            }

            fun metadata(metadata: Metadata?) = apply { this.metadata = metadata }

            fun referralSource(referralSource: ReferralSource?) = apply {
                this.referralSource = referralSource
            }

            fun referralStatus(referralStatus: ReferralStatus?) = apply {
                this.referralStatus = referralStatus
            }

            fun shareCount(shareCount: ShareCount) = apply { this.shareCount = shareCount }

            /**
             * The required fields match Participant.build: id, email, referralCount,
             * fraudRiskLevel and shareCount, each throwing IllegalStateException when unset. Both
             * string lists become unmodifiable copies, or the shared empty list when empty.
             */
            fun build(): Referrer =
                Referrer(
                    Utils.checkRequired("id", id),
                    Utils.checkRequired("email", email),
                    firstName,
                    lastName,
                    Utils.checkRequired("referralCount", referralCount),
                    ImmutableReferrerReferrals(referrals),
                    ImmutableReferrerMonthlyReferrals(monthlyReferrals),
                    Utils.checkRequired("fraudRiskLevel", fraudRiskLevel),
                    metadata,
                    referralSource,
                    referralStatus,
                    Utils.checkRequired("shareCount", shareCount),
                )
        }

        /** Free-form values the campaign keeps with the referrer. */
        data class Metadata
        /**
         * This type is separate from Participant.Metadata but has the same JSON shape. To reuse a
         * participant's non-null metadata here, wrap its map, for example
         * Referrer.Metadata(metadata.additionalProperties).
         */
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        constructor(
            @get:com.fasterxml.jackson.annotation.JsonValue
            val additionalProperties: Map<String, JsonValue>
        ) {

            // Accepts any keys and values.
            fun validate() = apply {}
        }

        /** How many invites the referrer has sent, by channel. */
        data class ShareCount(val email: Long) {

            /**
             * Has no range check on the count, so zero or negative values pass.
             */
            fun validate() = apply {}
        }
    }
}
