/*
 * Google sign-in contract: attach a fragment, suspend for sign-in or sign-out, forward activity
 * results, and observe events.
 */
package com.jalveno.app.sdk.api.google

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalveno.app.sdk.api.google.data.GoogleEvent
import com.jalveno.app.sdk.api.google.data.GoogleUserData
import kotlinx.coroutines.flow.Flow
interface GoogleFeature {
    val state: Flow<GoogleEvent>

    fun attach(fragment: Fragment)

    /**
     * The result is nullable, so callers must handle missing user data.
     */
    suspend fun signIn(): GoogleUserData?

    suspend fun signOut()

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    )
}
