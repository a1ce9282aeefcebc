/*
 * Supplies ReferralListHandler with a runtime-readable ReferralList target type.
 */
package com.galdedor.api.services.async.campaign

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ReferralList

class ReferralListTypeRef : TypeReference<ReferralList>() {}
