package com.galdedor.api.models.campaign.participant

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.galdedor.api.errors.GaldedorInvalidDataException

/** How likely a participant is to be a duplicate of another. */
enum class FraudRiskLevel {
    LOW,
    HIGH,
    @JsonEnumDefaultValue _UNKNOWN;

    fun validate() = apply {
        if (this == _UNKNOWN) throw GaldedorInvalidDataException("Unknown FraudRiskLevel")
    }
}
