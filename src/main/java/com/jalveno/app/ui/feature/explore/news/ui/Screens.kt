/*
 * Creates navigation screens: an animated one that builds a new NewsFragment each time it opens,
 * and one that launches a system share sheet for the given text.
 */
package com.jalveno.app.ui.feature.explore.news.ui

import android.content.Context
import android.content.Intent
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import com.github.terrakok.cicerone.androidx.ActivityScreen

object Screens {
    fun animatedNewsScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(animation = animation) { NewsFragment() }
    }

    fun shareScreen(text: String): ActivityScreen {
        return ActivityScreen { _: Context ->
            val intent = Intent("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.TEXT", text)
            intent.setType("text/plain")
            // A null title leaves the chooser untitled; the wrapper asks the user to pick an app.
            Intent.createChooser(intent, null)
        }
    }
}
