package com.jalveno.app

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalveno.app.domain.GoogleRepository
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.google.data.GoogleEvent
import com.jalveno.app.sdk.api.google.data.GoogleUserData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Google sign-in over GoogleRepository: signIn announces LogInStart on state, the screen that
 * collects it attaches itself (which starts the sign-in activity) and forwards its activity result.
 */
internal class GoogleFeatureImpl @Inject constructor(
    private val googleRepository: GoogleRepository,
) : GoogleFeature {

    override val state: Flow<GoogleEvent> = googleRepository.signInResults

    override fun attach(fragment: Fragment) {
        googleRepository.startSignIn(fragment)
    }

    override suspend fun signIn(): GoogleUserData? = googleRepository.loginWithGoogle()

    override suspend fun signOut() {
        googleRepository.signOut()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        googleRepository.onActivityResult(requestCode, resultCode, data)
    }
}
