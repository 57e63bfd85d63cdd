package com.jalveno.app

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.jalveno.app.ui.AppActivity
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * The app's host here (README "Start the app"): starts stubs/backend, has Robolectric create the real [App] and
 * launch [AppActivity] against it (with the deep link given as the first argument, opened as the system would),
 * then prints the visible screen and its title.
 */
object AppLauncher {
    @JvmStatic fun main(args: Array<String>) {
        val server = BackendServer.start(0)
        System.setProperty("jalveno.url", server.url)
        args.firstOrNull()?.takeIf { it.isNotBlank() }?.let { System.setProperty("jalveno.link", it) }
        val result = JUnitCore().run(Request.method(Launch::class.java, "launch"))
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @Config(application = App::class)
    class Launch {
        @Test fun launch() {
            val activity = launchApp(System.getProperty("jalveno.link")).get()
            println("Running: ${activity.javaClass.name} on ${System.getProperty("jalveno.url")}")
            println("Screen: ${visibleScreen(activity)?.javaClass?.simpleName}; title: ${visibleScreen(activity)?.let(::titleOf)}")
        }
    }
}

/** AppActivity launched as the system launches it (by the launcher, or by a VIEW intent for [link]), run for [millis]. */
fun launchApp(link: String? = null, millis: Long = 3_000): ActivityController<AppActivity> {
    val app = ApplicationProvider.getApplicationContext<App>()
    // The host has no browser with a custom-tabs service (Robolectric would connect any bound service, nameless).
    shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    // Frames come as the clock moves (runFor), as on a device: the app's endless animations (loading skeletons) would
    // otherwise draw frame after frame at one instant and never let the looper idle.
    ShadowChoreographer.setPaused(true)
    // Compose's main dispatcher lives as long as the JVM (a real start is a new process), and Robolectric's reset after
    // a test drops the frame callback that it may have posted then: posted again, or it waits for that frame for ever
    // and no screen recomposes (a welcome left blank).
    val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val dispatch = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
    compose.choreographer.postFrameCallback(dispatch.get(compose) as Choreographer.FrameCallback)
    val intent = if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    else Intent(Intent.ACTION_VIEW, Uri.parse(link))
    val controller = Robolectric.buildActivity(AppActivity::class.java, intent.setClass(app, AppActivity::class.java)).setup()
    runFor(millis)
    return controller
}

/**
 * Runs the main looper and its clock (so frames and delays come) and the app's background work for [millis]. The
 * host draws nothing, and a MotionLayout moves only as it is drawn: those are drawn each step, as a display would.
 */
fun runFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    val windows = WindowManagerGlobal.getInstance()
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        windows.viewRootNames.mapNotNull(windows::getRootView).forEach(::drawMotionLayouts)
        Thread.sleep(20)
    }
}

private fun drawMotionLayouts(view: View) {
    if (view is MotionLayout && view.width > 0 && view.height > 0) view.draw(Canvas())
    else if (view is ViewGroup) (0 until view.childCount).forEach { drawMotionLayouts(view.getChildAt(it)) }
}

/** The innermost fragment on screen: the last visible one at each level, followed down its children. */
fun visibleScreen(activity: FragmentActivity): Fragment? {
    var screen: Fragment? = null
    var fragments = activity.supportFragmentManager.fragments
    while (true) {
        val top = fragments.lastOrNull { it.isVisible } ?: return screen
        screen = top
        fragments = top.childFragmentManager.fragments
    }
}

/** The first text that [screen] shows (its top bar's title), from its Compose content. */
fun titleOf(screen: Fragment): String? = composeRoots(screen.view).firstNotNullOfOrNull { root ->
    firstText(root.semanticsOwner.unmergedRootSemanticsNode)
}

/** The Compose roots of the windows on screen (screens, dialogs, sheets), top window last. */
internal fun roots(): List<ViewRootForTest> {
    val windows = WindowManagerGlobal.getInstance()
    return windows.viewRootNames.mapNotNull(windows::getRootView).filter(View::isShown).flatMap(::composeRoots)
}

/** Lays out every Compose root on screen, as a display frame would. */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
internal fun layout() = roots().forEach { it.measureAndLayoutForTest() }

internal fun composeRoots(view: View?): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun firstText(node: SemanticsNode): String? =
    node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text
        ?: node.children.firstNotNullOfOrNull(::firstText)
