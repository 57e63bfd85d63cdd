/*
 * Turns custom tabs params into a navigation screen whose intent opens the link in a Custom Tab.
 * The screen carries the open animations as start options. The intent is built lazily when
 * navigation calls the lambda, so the session and theme are read at that moment. Three builder
 * extensions apply a session, a close icon or an action button only when there is something to
 * apply; otherwise they return the builder unchanged.
 */
package com.jalveno.app.ui.feature.customtabs.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.customtabs.R
import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder
import com.valsarex.system.navigation.animation.Animation
import com.valsarex.system.utils.log
import javax.inject.Inject
import androidx.core.graphics.drawable.toBitmap
import com.github.terrakok.cicerone.androidx.ActivityScreen
import android.graphics.Bitmap
import androidx.browser.customtabs.CustomTabsSession
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode

internal class ScreenProvider @Inject constructor(
    private val sessionHolder: SessionHolder,
    private val themesFeature: ThemesFeature,
    private val context: Context
) {
    /**
     * Start options use the injected context with the enter and exit animations, while the intent
     * factory gets the context that navigation supplies.
     */
    fun createScreen(params: CustomTabsParams, animation: Animation): ActivityScreen {
        return ActivityScreen(
            startActivityOptions = ActivityOptions
                .makeCustomAnimation(
                    context,
                    animation.enterAnimation,
                    animation.exitAnimation
                )
                .toBundle(),
        ) { intentContext ->
            createIntent(params, animation, intentContext)
        }
    }

    private fun createIntent(
        params: CustomTabsParams,
        animation: Animation,
        context: Context
    ): Intent {
        // The session is read here, not in createScreen, so a session that connects after the
        // screen was made is still used; null means the tab opens without one.
        val loggedParams = CustomTabsLoggedParams(
            session = sessionHolder.session,
            themeChoiceMode = themesFeature.themeChoiceMode,
            url = params.url,
            referrer = params.referrer,
            actionButtonMode = params.actionButtonMode
        )

        log("Opening custom tabs. Params: $loggedParams")

        // The pop animations become the exit animations, played when the tab closes and the app
        // comes back.
        val enterAnim = animation.popEnterAnimation
        val exitAnim = animation.popExitAnimation

        val builder = CustomTabsIntent.Builder()
            .setExitAnimations(context, enterAnim, exitAnim)
            .setShowTitle(true)
            .applySession(loggedParams.session)
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder().setToolbarColor(context.getColor(R.color.customTabsColor)).build()
            )

        // If the drawable is missing, the bitmap is null and the browser keeps its default close
        // icon.
        val iconBitmap = context.getDrawable(R.drawable.ic_close)?.toBitmap()

        val builderWithIcon = builder
            .applyCloseButton(iconBitmap)
            .applyActionButton(loggedParams.actionButtonMode)

        // FOLLOW_SYSTEM, LIGHT and DARK map to 0, 1 and 2 for setColorScheme. A new enum value stops this when
        // compiling until it is mapped.
        val darkMode = when (loggedParams.themeChoiceMode) {
            ThemeChoiceMode.FOLLOW_SYSTEM -> 0
            ThemeChoiceMode.LIGHT -> 1
            ThemeChoiceMode.DARK -> 2
        }

        return builderWithIcon
            .setColorScheme(darkMode)
            .build()
            .intent
            .apply {
                // Uri.parse does not validate, so a malformed url passes through unchanged. The
                // referrer extra is added only when a referrer is given.
                data = Uri.parse(loggedParams.url)
                loggedParams.referrer?.let { referrer ->
                    putExtra(Intent.EXTRA_REFERRER_NAME, referrer)
                }
            }
    }
}

/**
 * setSession takes a non-null session, so a null one is skipped and the tab opens without a
 * session.
 */
internal fun CustomTabsIntent.Builder.applySession(session: CustomTabsSession?): CustomTabsIntent.Builder {
    return if (session != null) {
        setSession(session)
    } else {
        this
    }
}

internal fun CustomTabsIntent.Builder.applyCloseButton(iconBitmap: Bitmap?): CustomTabsIntent.Builder {
    return if (iconBitmap != null) {
        setCloseButtonIcon(iconBitmap)
    } else {
        this
    }
}

/**
 * None and Share pass 2 and 1 to setShareState. Custom never calls it.
 */
internal fun CustomTabsIntent.Builder.applyActionButton(actionButtonMode: ActionButtonMode): CustomTabsIntent.Builder {
    return when (actionButtonMode) {
        is ActionButtonMode.None -> setShareState(2)
        is ActionButtonMode.Share -> setShareState(1)
        is ActionButtonMode.Custom -> {
            // A Custom mode with no bitmap adds no action button and leaves the share state at the
            // builder's default.
            val action = actionButtonMode.bitmap?.let { bitmap ->
                setActionButton(
                    bitmap,
                    actionButtonMode.description,
                    actionButtonMode.pendingIntent
                )
            }

            action ?: this
        }
    }
}
