/*
 * Builds navigation screens for this feature. One is an animated screen that creates the bookmarks
 * fragment directly, without using the supplied FragmentFactory. The other is an activity screen
 * that opens the system share chooser for plain text.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

object Screens {

    fun createAnimatedScreen(animation: Animation): AnimatedScreen {

        fun createFragment(factory: FragmentFactory): Fragment = NewsBookmarksFragment()

        return AnimatedScreen(animation = animation) { createFragment(it) }
    }

    fun createShareScreen(text: String): ActivityScreen {

        fun createShareIntent(context: Context): Intent {
            val sendIntent: Intent = Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType("text/plain")
            // A null title leaves the chooser's heading to the system default.
            return Intent.createChooser(sendIntent, null)
        }

        // The intent is built only when navigation supplies a Context.
        return ActivityScreen { createShareIntent(it) }
    }

}
