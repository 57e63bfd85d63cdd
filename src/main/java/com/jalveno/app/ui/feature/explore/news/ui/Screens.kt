package com.jalveno.app.ui.feature.explore.news.ui

import android.content.Context
import android.content.Intent
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import navigation.IntentScreen

object Screens {
    fun animatedNewsScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen.create(animation = animation) { NewsFragment() }
    }

    /**
     * Shares plain text through a chooser, so the user picks the target app every time.
     */
    fun shareScreen(str: String): IntentScreen {
        return IntentScreen.create { _: Context ->
            val intent = Intent("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.TEXT", str)
            intent.setType("text/plain")
            // A null title lets the system supply the chooser heading.
            Intent.createChooser(intent, null)
        }
    }
}
