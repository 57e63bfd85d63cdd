/*
 * Holds referral state as a StateFlow and accepts a referrer id string.
 */
package com.jalveno.app.sdk.api.referafriend

import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import kotlinx.coroutines.flow.StateFlow

interface ReferAFriendFeature {

    val state: StateFlow<ReferAFriendState>

    fun submitReferrerId(id: String)

}
