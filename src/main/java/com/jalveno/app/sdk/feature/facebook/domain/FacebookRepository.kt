package com.jalveno.app.sdk.feature.facebook.domain

import android.content.Intent
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.g_2

internal interface FacebookRepository {
    suspend fun loadProfile()

    fun login(fragment: Fragment)

    /**
     * The star-projected flow gives callers no element type to rely on.
     */
    fun getLoginResults(): g_2<*>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun logout()
}
