/*
 * Exposes the Facebook login feature by forwarding every call to FacebookRepository. The
 * suspending calls are wrapped in runCatching, so any exception comes back as a failed Result
 * instead of propagating. That includes the CancellationException the repository throws when the
 * user cancels.
 */
package com.jalveno.app.sdk.feature.facebook

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalveno.app.sdk.api.facebook.FacebookFeature
import com.jalveno.app.sdk.api.facebook.data.FacebookEvent
import com.jalveno.app.sdk.api.facebook.data.FacebookUserData
import com.jalveno.app.sdk.feature.facebook.domain.FacebookRepository
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

internal class FacebookFeatureImpl @Inject constructor(
    private val repository: FacebookRepository
) : FacebookFeature {

    override suspend fun logIn(): Result<FacebookUserData?> {
        return runCatching { repository.loginWithFacebook() }
    }

    override suspend fun logOut(): Result<Unit> {
        return runCatching { repository.logout() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        repository.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Attaching starts the login dialog for this fragment. A pending logIn() resumes only after
     * the result is passed back through onActivityResult.
     */
    override fun attach(fragment: Fragment) {
        repository.login(fragment)
    }

    override fun observeLogIn(): SharedFlow<FacebookEvent> {
        return repository.loginResults
    }

}
