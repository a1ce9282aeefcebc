/*
 * Concrete type reference exposing ReferralList to Jackson at runtime.
 */
package com.galdedor.api.services.async

import com.fasterxml.jackson.core.type.TypeReference
import com.galdedor.api.models.campaign.ReferralList

class ListReferralsTypeRef : TypeReference<ReferralList>()
