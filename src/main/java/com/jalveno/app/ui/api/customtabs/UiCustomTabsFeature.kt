/*
 * Turns CustomTabsParams into a Cicerone ActivityScreen, using the backward animation by default.
 * A separate call lets the caller pass an activity and the URIs that may later be launched, so
 * they can be prefetched.
 */
package com.jalveno.app.ui.api.customtabs

import android.app.Activity
import android.net.Uri
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.valsarex.system.navigation.animation.Animation
import com.github.terrakok.cicerone.androidx.ActivityScreen

interface UiCustomTabsFeature {
    fun getActivityScreen(
        params: CustomTabsParams,
        animation: Animation = ScreenAnimations.backwardAnimation
    ): ActivityScreen

    fun prefetchUrls(activity: Activity, urlsMayBeLaunched: List<Uri>)
}
