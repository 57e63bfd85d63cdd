package com.jalveno.app.sdk.api.facebook

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalveno.app.sdk.api.facebook.data.FacebookEvent
import com.jalveno.app.sdk.api.facebook.data.FacebookUserData
import kotlinx.coroutines.flow.Flow

/**
 * Login runs through an attached fragment. Activity results must be forwarded through
 * onActivityResult for the flow to complete.
 */
interface FacebookFeature {

    /**
     * Attaches the feature to the given fragment.
     * @param fragment Fragment that handles the authorization in Facebook.
     */
    fun attach(fragment: Fragment)

    /**
     * Passes an activity result to the feature.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, payload: Intent?)

    /**
     * Observes Facebook authorization process.
     * @return flow of authorization events.
     */
    fun observeLogIn(): Flow<FacebookEvent>

    /**
     * Logs in to Facebook.
     * @return authorization result.
     */
    suspend fun logIn(): Result<FacebookUserData?>

    /**
     * Logs out from Facebook.
     * @return result of logout.
     */
    suspend fun logOut(): Result<Unit>
}
