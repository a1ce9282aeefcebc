package com.galdedor.api.models.campaign.participant

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.galdedor.api.errors.GaldedorInvalidDataException

/** Whether a referral has been credited to its referrer. */
enum class ReferralStatus {
    CREDIT_PENDING,
    CREDIT_AWARDED,
    @JsonEnumDefaultValue _UNKNOWN;

    fun validate() = apply {
        if (this == _UNKNOWN) throw GaldedorInvalidDataException("Unknown ReferralStatus")
    }
}
