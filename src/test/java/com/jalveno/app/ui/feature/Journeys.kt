package com.jalveno.app.ui.feature

import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.jalveno.app.App
import com.jalveno.app.R
import com.jalveno.app.composeRoots
import com.jalveno.app.launchApp
import com.jalveno.app.runFor
import com.jalveno.app.ui.AppActivity
import com.jalveno.app.visibleScreen
import android.content.Context
import androidx.fragment.app.Fragment
import com.jalveno.app.di.DiEnvScope
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** A journey through the real App (as AppStartTest sets it up): the stub backend for the class, scopes closed after each test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class AppJourney {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("jalveno.url", server.url)
        }

        @AfterClass @JvmStatic fun stopBackend() {
            System.clearProperty("jalveno.url")
            server.stop()
        }
    }

    @After fun closeScopes() {
        Toothpick.openScope("ENV_SCOPE").runCatching {
            getInstance(EnvCoroutineScope::class.java).cancel()
            getInstance(ReduxCoroutineScope::class.java).cancel()
        }
        Toothpick.reset()
    }
}

/** The Compose nodes of every window on screen (screens, dialogs, sheets), top window last. */
internal fun nodes(): List<SemanticsNode> {
    val windows = WindowManagerGlobal.getInstance()
    return windows.viewRootNames.mapNotNull(windows::getRootView).flatMap(::composeRoots)
        .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

internal fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

internal fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
        config.getOrNull(SemanticsProperties.EditableText)?.text.let(::listOfNotNull) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** The node showing [text] on screen, scrolled into view as a user scrolls its list (down while it is not there yet). */
private fun find(text: String): SemanticsNode {
    val scrolls = { node: SemanticsNode -> SemanticsProperties.VerticalScrollAxisRange in node.config }
    val scroller = { node: SemanticsNode -> generateSequence(node.parent) { it.parent }.firstOrNull(scrolls) }
    val inView = { node: SemanticsNode ->
        val place = node.boundsInRoot
        val view = scroller(node)?.boundsInRoot
        place.height > 0 && place.width > 0 && (view == null || place.top < view.bottom && place.bottom > view.top)
    }
    repeat(30) {
        val matches = nodes().filter { text in it.texts() }
        matches.lastOrNull(inView)?.let { return it }
        val node = matches.lastOrNull()
        val box = node?.let(scroller) ?: nodes().lastOrNull(scrolls) ?: return@repeat
        val up = node != null && node.boundsInRoot.height > 0 && node.boundsInRoot.top < box.boundsInRoot.top
        box.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, box.boundsInRoot.height / 2 * (if (up) -1 else 1))
        runFor(100)
    }
    error("no \"$text\" on screen: ${nodes().flatMap { it.texts() }}")
}

/** Whether some window shows [text]. */
fun shows(text: String): Boolean = nodes().any { text in it.texts() && it.boundsInRoot.height > 0 }

/** Clicks the node showing [text] through its nearest clickable ancestor, or a clickable one laid over it (the kit's buttons). */
fun clickOn(text: String) {
    val target = find(text)
    val clickable = { node: SemanticsNode -> SemanticsActions.OnClick in node.config }
    val over = { node: SemanticsNode -> clickable(node) && node.boundsInRoot.contains(target.boundsInRoot.center) }
    val node = generateSequence(target) { it.parent }.firstNotNullOf { it.takeIf(clickable) ?: it.children.firstOrNull(over) }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Taps the middle of the node showing [text] as a finger does: whatever lies on top there (a bar over it) gets the touch. */
fun tapOn(text: String) {
    val target = find(text)
    val windows = WindowManagerGlobal.getInstance()
    val root = windows.viewRootNames.mapNotNull(windows::getRootView).flatMap(::composeRoots).first { root ->
        all(root.semanticsOwner.unmergedRootSemanticsNode).any { it.id == target.id && it.boundsInWindow == target.boundsInWindow }
    }
    val (x, y) = target.boundsInWindow.center.let { it.x to it.y }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(time, time, action, x, y, 0).also { root.view.rootView.dispatchTouchEvent(it) }.recycle()
    }
    runFor(300)
}

/** The app's string [id]. */
fun text(id: Int, vararg args: Any): String = ApplicationProvider.getApplicationContext<App>().getString(id, *args)

/**
 * The app started as a new user starts it, to its tabs in a session: past the first start's intro (the onboarding's,
 * after its splash, in one A/B variant; the welcome in the other), left by its Skip or Close, which signs in
 * anonymously, and Explore's one-time notifications prompt (put off, "later").
 */
fun startApp(): ActivityController<AppActivity> {
    val app = launchApp(millis = 0)
    val skip = text(R.string.splash_skip)
    val close = text(R.string.welcome_close)
    runUntil(30_000) { shows(skip) || shows(close) }
    clickOn(if (shows(skip)) skip else close)
    val later = text(R.string.enable_notifications_prompt_later_button)
    runUntil { shows(later) }
    clickOn(later)
    runUntil { !shows(later) }
    return app
}

/**
 * A first start drawn into [variant] of the welcome A/B test: the draw stored as that test stores it, and ENV_SCOPE
 * opened again as App opens it (the test reads it there). Then [firstStartLeftBy] the intro's button.
 */
fun drawn(variant: DefaultNewValue) {
    ApplicationProvider.getApplicationContext<App>()
        .getSharedPreferences("welcome_screen_ab_visibility_prefs", Context.MODE_PRIVATE).edit()
        .putString("ab_welcome_screen_variant", variant.name).commit()
    Toothpick.openScope("ENV_SCOPE").run {
        getInstance(EnvCoroutineScope::class.java).cancel()
        getInstance(ReduxCoroutineScope::class.java).cancel()
    }
    Toothpick.closeScope("ENV_SCOPE")
    Toothpick.openScope("APP_SCOPE").getInstance(DiEnvScope::class.java).applyEnv(null)
}

val loginState: LoginState get() = Toothpick.openScope("ENV_SCOPE").getInstance(AuthLoginFeature::class.java).state.value

/**
 * A first start: its intro, over the tabs with no session, left by [leave]; that signs in anonymously and leaves the
 * tabs on view (Explore, once its one-time notifications prompt is put off). Returns the intro.
 */
fun firstStartLeftBy(leave: String): Fragment {
    val app = launchApp(millis = 0)
    runUntil { shows(leave) }
    val intro = visibleScreen(app.get())!!
    assertEquals(1, intro.requireParentFragment().childFragmentManager.backStackEntryCount)
    assertEquals(LoginState.Unauthorized, loginState)
    clickOn(leave)
    val later = text(R.string.enable_notifications_prompt_later_button)
    runUntil { shows(later) }
    assertEquals(LoginState.AuthorizedAnonym, loginState)
    clickOn(later)
    runFor(1_000)
    assertTrue("${visibleScreen(app.get())}", visibleScreen(app.get()) is ExploreMainFragment)
    return intro
}

/** Runs the app until [done] holds, at most [millis] (room for a busy machine; it ends as soon as [done] holds). */
fun runUntil(millis: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) runFor(50)
}
