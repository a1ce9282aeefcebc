/*
 * Function object that gets a ReferralList from its typed response by calling parse on it.
 */
package com.galdedor.api.services.async.campaign

import com.galdedor.api.core.http.HttpResponseFor
import com.galdedor.api.models.campaign.ReferralList

internal object ListReferralsResponseParser : (HttpResponseFor<ReferralList>) -> ReferralList {

    /**
     * Keeps no state between calls.
     */
    override fun invoke(it: HttpResponseFor<ReferralList>): ReferralList {
        return it.parse()
    }
}
