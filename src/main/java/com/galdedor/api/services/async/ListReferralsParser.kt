/*
 * Function that unwraps a typed referrals response into ReferralList through parse.
 */
package com.galdedor.api.services.async

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ReferralList

internal val LIST_REFERRALS_PARSER: (HttpResponseFor<ReferralList>) -> ReferralList = {
    it.parse()
}
