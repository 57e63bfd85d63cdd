/*
 * Walks the app's first start on a 360 by 740 dp configuration with native graphics, touching
 * controls and checking the layout of each screen it reaches. assertFits first checks named texts
 * through their semantics bounds, then checks every shown window's view tree recursively. reaches
 * taps a control, checks the resulting fragment type and runs assertFits. opens does the same,
 * then presses Back. The single test follows the start in order: welcome, notifications prompt,
 * the explore widget, the bottom tabs, and two settings entries.
 */
package com.jalveno.app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalveno.app.R
import com.jalveno.app.features.history.ui.history.HistoryFragment
import com.jalveno.app.features.settings.ui.main.SettingsFragment
import com.jalveno.app.launchApp
import com.jalveno.app.layout
import com.jalveno.app.runFor
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.ui.auth.AuthFragment
import com.jalveno.app.ui.feature.chat.ui.ChatFragment
import com.jalveno.app.ui.feature.drawn
import com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment
import com.jalveno.app.ui.feature.languagechoice.ui.LanguageChoiceFragment
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.text
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.visibleScreen
import kotlin.reflect.KClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start on a phone of 360 by 740 dp, by touch: each screen on the way lays out its views with their content on
 * the screen, not 0 px, and the next screen comes from a touch on the control that leads there.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallPhoneJourneyTest : AppJourney() {

    /**
     * Checked against pixel bounds, so it equals the dp qualifier only at a density of 1.
     */
    private val screen = Rect(0, 0, 360, 740)

    /**
     * [texts] on screen, each wholly inside it and not 0 px; and so is every view that has an id of the app's, shows a
     * text or takes a touch (inside a scrolling view it need only not be 0 px).
     */
    private fun assertFits(vararg texts: String) {
        layout()
        runFor(300)
        for (text in texts) {
            runUntil { shows(text) }
            // Takes the last node that both holds the text and has height, skipping nodes of
            // height 0.
            val node = nodes().last { text in it.texts() && it.boundsInRoot.height > 0 }
            // toInt truncates each float edge, so 12.7 becomes 12.
            val place = node.boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }
            // isEmpty is true when width or height is 0 or less. contains requires all four edges
            // to lie within the screen.
            assertTrue("\"$text\" at $place", !place.isEmpty && screen.contains(place))
        }
        val windows = WindowManagerGlobal.getInstance()
        // Every window root is checked, dialogs included. Names without a root view are dropped,
        // and only roots that are shown are walked.
        windows.viewRootNames.mapNotNull(windows::getRootView).filter(View::isShown).forEach { assertViewsFit(it, scrolled = false) }
    }

    private fun assertViewsFit(view: View, scrolled: Boolean) {
        // A view that is not shown skips its whole subtree.
        if (!view.isShown) return
        // Only ids whose resource package is the app's own count, so framework ids do not by
        // themselves make a view checked.
        val ours = view.id != View.NO_ID && view.resources.getResourcePackageName(view.id) == view.context.packageName
        if (ours || view is TextView && view.text.isNotEmpty() || view.hasOnClickListeners()) {
            // The view's rectangle is built from its on-screen location plus its width and height.
            val place = IntArray(2).also(view::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
            assertTrue("$view at $place", !place.isEmpty && (scrolled || screen.contains(place)))
        }
        val scrolls = view is ScrollView || view is NestedScrollView || view is RecyclerView
        // The scrolled flag is ORed down, so every descendant of a ScrollView, NestedScrollView or
        // RecyclerView only needs a non-zero size.
        if (view is ViewGroup) (0 until view.childCount).forEach { assertViewsFit(view.getChildAt(it), scrolled || scrolls) }
    }

    /** Touches [control] and expects [next] on view, with [texts] fitting. */
    private fun reaches(activity: AppActivity, control: String, next: KClass<out Fragment>, vararg texts: String) {
        tapOn(control)
        runFor(1_000)
        // The message names the control and the screen actually shown, which makes a wrong
        // destination easy to read in a failure.
        assertTrue("$control: ${visibleScreen(activity)}", next.isInstance(visibleScreen(activity)))
        assertFits(*texts)
    }

    /** [reaches] [next], then goes back. */
    private fun opens(activity: AppActivity, control: String, next: KClass<out Fragment>, vararg texts: String) {
        reaches(activity, control, next, *texts)
        // Back after the check, so the next step starts from the screen that held the control.
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(1_000)
    }

    @Test fun theScreensFromTheStartFitAndTakeTouches() {
        drawn(DefaultNewValue.New)
        val activity = launchApp(millis = 0).get()
        val close = text(R.string.welcome_close)
        assertFits(close, text(R.string.welcome_primary_button), text(R.string.welcome_secondary_button))
        tapOn(close)
        val later = text(R.string.enable_notifications_prompt_later_button)
        assertFits(later)
        tapOn(later)
        // Waits until the prompt's button is gone before checking the explore screen beneath it.
        runUntil { !shows(later) }
        assertFits(text(R.string.watchlist_widget_see_all))
        opens(activity, text(R.string.watchlist_widget_see_all), ExploreWatchlistFragment::class)
        val tabs = listOf(
            R.string.bottom_navigation_history to HistoryFragment::class, R.string.bottom_navigation_support to ChatFragment::class,
            R.string.bottom_navigation_settings to SettingsFragment::class,
        )
        // Each tab is reached by touching its label, and that label must itself fit. There is no
        // Back between tabs, so the loop ends on Settings.
        for ((tab, fragment) in tabs) reaches(activity, text(tab), fragment, text(tab))
        // Settings stays current, since opens presses Back after each entry, and both entries are
        // touched from it.
        opens(activity, text(R.string.Settings_Login), AuthFragment::class, text(R.string.auth_continue_with_google))
        opens(activity, text(R.string.Settings_Language), LanguageChoiceFragment::class)
    }
}
