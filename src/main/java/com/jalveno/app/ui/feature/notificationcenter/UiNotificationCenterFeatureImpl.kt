/*
 * Supplies the notification center as an animated navigation screen. getFragmentScreen pairs the
 * given animation with a lambda that receives a FragmentFactory and returns the fragment built by
 * createFragment.
 */
package com.jalveno.app.ui.feature.notificationcenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.feature.notificationcenter.ui.NotificationCenterFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiNotificationCenterFeatureImpl @Inject constructor() : UiNotificationCenterFeature {
    override fun getFragmentScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(animation = animation) { fragmentFactory ->
            this.createFragment(fragmentFactory)
        }
    }

    /**
     * The supplied factory is ignored, and a new NotificationCenterFragment is constructed
     * directly on each call.
     */
    private fun createFragment(fragmentFactory: FragmentFactory): Fragment {
        return NotificationCenterFragment()
    }
}
