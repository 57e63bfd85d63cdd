/*
 * Declares the Google sign-in contract: startSignIn launches the flow from a Fragment,
 * onActivityResult hands the returned Intent back, and outcomes appear on signInResults.
 */
package com.jalveno.app.domain

import android.content.Intent

import androidx.fragment.app.Fragment
import com.jalveno.app.sdk.api.google.data.GoogleEvent
import com.jalveno.app.sdk.api.google.data.GoogleUserData
import kotlinx.coroutines.flow.Flow

internal interface GoogleRepository {

    val signInResults: Flow<GoogleEvent>

    fun startSignIn(fragment: Fragment)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun loginWithGoogle(): GoogleUserData

    suspend fun signOut()
}
