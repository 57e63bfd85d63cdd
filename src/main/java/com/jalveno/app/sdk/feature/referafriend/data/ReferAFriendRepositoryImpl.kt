/*
 * Backs the referrer id with a PrefDelegate property delegate, so each get and set of referrerId
 * goes through that delegate rather than a field.
 */
package com.jalveno.app.sdk.feature.referafriend.data

import android.content.Context
import com.jalveno.app.sdk.feature.referafriend.domain.ReferAFriendRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class ReferAFriendRepositoryImpl @Inject constructor(
    context: Context
) : ReferAFriendRepository {
    override var referrerId: String? by PrefDelegate(context, null, "refer_a_friend_prefs", "referrerId")

    companion object
}
