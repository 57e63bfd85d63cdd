/*
 * Implements the custom tabs feature interface by handing work to two injected helpers.
 * Prefetching passes the activity and likely links to the initializer, which binds the browser
 * service. Screen requests go to the screen provider, which builds a navigation screen from the
 * params and animation. A screen opened after prefetching can use the warmed session.
 */
package com.jalveno.app.ui.feature.customtabs

import android.app.Activity
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.customtabs.ui.CustomTabsInitializer
import com.jalveno.app.ui.feature.customtabs.ui.ScreenProvider
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiCustomTabsFeatureImpl @Inject constructor(
    private val initializer: CustomTabsInitializer,
    private val screenProvider: ScreenProvider
) : UiCustomTabsFeature {
    override fun prefetchUrls(activity: Activity, urlsMayBeLaunched: List<Uri>) {
        initializer.connect(activity, urlsMayBeLaunched)
    }

    override fun getActivityScreen(params: CustomTabsParams, animation: Animation): ActivityScreen {
        return screenProvider.createScreen(params, animation)
    }
}
