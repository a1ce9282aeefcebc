/*
 * Lists how a participant joined, with a fallback value that validate rejects.
 */
package com.galdedor.api.models.campaign.participant

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.galdedor.api.errors.GaldedorInvalidDataException

/** How a participant came to the campaign. */
enum class ReferralSource {
    PARTICIPANT,
    DIRECT,
    /**
     * Jackson maps unrecognized names here when default-value reading is enabled.
     */
    @JsonEnumDefaultValue _UNKNOWN;

    fun validate() = apply {
        if (this == _UNKNOWN) throw GaldedorInvalidDataException("Unknown ReferralSource")
    }
}
