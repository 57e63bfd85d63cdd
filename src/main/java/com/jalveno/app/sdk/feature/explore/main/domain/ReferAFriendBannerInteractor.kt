/*
 * Tracks whether the refer-a-friend banner is visible. The stored flag seeds a state flow, and a
 * close click stores false and pushes false to observers.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import android.util.Log
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.explore.main.di.LogTagName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ReferAFriendBannerInteractor @Inject constructor(
    private val repository: BannerRepository,
    @LogTagName private val logTag: String,
    private val scope: EnvCoroutineScope,
) {

    /**
     * This is read once at construction, so later changes to the stored flag reach observers only
     * through onCloseClick.
     */
    private val mutableVisibility = MutableStateFlow(repository.isReferAFriendBannerVisible())
    val visibility: StateFlow<Boolean> = mutableVisibility

    fun onCloseClick() {
        Log.d(logTag, "Close click on refer a friend banner")
        repository.setReferAFriendBannerVisible(false)
        // The flag is saved before this launch, so it is stored even if the emit runs later.
        scope.launch {
            mutableVisibility.emit(false)
        }
    }
}
