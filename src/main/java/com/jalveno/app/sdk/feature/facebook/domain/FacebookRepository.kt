/*
 * Declares the internal contract for Facebook sign-in: a suspending login that returns user data,
 * a fragment-started login whose outcomes are published on a shared event flow, forwarding of
 * activity results, and suspending logout.
 */
package com.jalveno.app.sdk.feature.facebook.domain

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalveno.app.sdk.api.facebook.data.FacebookEvent
import com.jalveno.app.sdk.api.facebook.data.FacebookUserData
import kotlinx.coroutines.flow.SharedFlow

internal interface FacebookRepository {
    suspend fun loginWithFacebook(): FacebookUserData

    fun login(fragment: Fragment)

    val loginResults: SharedFlow<FacebookEvent>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun logout()
}
