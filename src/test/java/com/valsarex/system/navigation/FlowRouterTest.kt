/*
 * Runs a real activity under Robolectric with a Cicerone router and navigator holder bound in a
 * ROOT Toothpick scope, opens FlowFragment on it, and drives the flow's own FlowRouter.
 * FlowFragment opens a child scope of ROOT whose flowModule is built from ROOT's router, and
 * starts its own stack with screens a, b and c. After each step, settle idles the main looper so
 * fragment transactions commit. It then reads the tag of the fragment in the container, which the
 * asserts expect to equal the screen key. Toothpick is reset after each test.
 */
package com.valsarex.system.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valsarex.mvvm.R
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.MvvmSingleAppActivity
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.uiScopeDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import toothpick.Toothpick
import toothpick.config.Module

/** A flow's router inside the app's activity, both shown by AnimatedAppNavigator. */
@RunWith(RobolectricTestRunner::class)
class FlowRouterTest {

    /**
     * Theme and injection come before super.onCreate, since AppCompat needs an AppCompat theme
     * when the activity is created.
     */
    class HostActivity : MvvmSingleAppActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            Toothpick.inject(this, Toothpick.openScope(ROOT))
            super.onCreate(savedInstanceState)
            setContentView(layoutId)
        }
    }

    class FlowFragment : MvvmFlowFragment(), ScopeNameProvider {
        private val scopeName by uiScopeDelegate { name ->
            val scope = Toothpick.openScopes(ROOT, name)
            // The flow scope gets a flowModule built from the Router bound in ROOT, which is
            // cicerone.router.
            scope.installModules(flowModule(scope.getInstance(Router::class.java)))
        }
        override val providedScopeName get() = scopeName
        val router: FlowRouter get() = Toothpick.openScope(scopeName).getInstance(FlowRouter::class.java)

        override fun onCreate(savedInstanceState: Bundle?) {
            Toothpick.inject(this, Toothpick.openScope(scopeName))
            super.onCreate(savedInstanceState)
            // The three screens become the flow's starting stack with c on top, as the first check
            // expects.
            navigator.setScreens(screen("a"), screen("b"), screen("c"))
        }

        override fun onNavigationReady() = router.finishFlow()
    }

    class ScreenFragment : Fragment()

    /**
     * Closes every scope, so the modules installed in ROOT do not carry over to another test.
     */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun flowNavigatesInsideItselfAndExitsToItsParentWhenEmpty() {
        val cicerone = Cicerone.create()
        Toothpick.openScope(ROOT).installModules(Module().apply {
            bind(Router::class.java).toInstance(cicerone.router)
            bind(NavigatorHolder::class.java).toInstance(cicerone.getNavigatorHolder())
        })
        /**
         * setup() takes the activity through create, start and resume.
         */
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        val rootFragments = activity.supportFragmentManager
        fun settle(fragments: () -> androidx.fragment.app.FragmentManager): String? {
            ShadowLooper.idleMainLooper()
            return fragments().findFragmentById(R.id.container)?.tag
        }

        cicerone.router.newRootScreen(screen("home"))
        cicerone.router.navigateTo(screen("flow", ::FlowFragment))
        assertEquals("flow", settle { rootFragments })
        val flow = rootFragments.findFragmentById(R.id.container) as FlowFragment
        val flowTop = { settle { flow.childFragmentManager } }

        assertEquals("c", flowTop())
        /**
         * backTo a pops b and c; newChain then pushes b and c again; each exit pops one.
         */
        flow.router.backTo(screen("a"))
        assertEquals("a", flowTop())
        flow.router.newChain(screen("b"), screen("c"))
        assertEquals("c", flowTop())
        flow.router.exit()
        assertEquals("b", flowTop())
        flow.router.exit()
        assertEquals("a", flowTop())

        // The flow's last screen: exit goes to the flow's host, which finishes the flow.
        flow.router.exit()
        /**
         * Leaving the flow's last screen returns to the host's stack without finishing the
         * activity.
         */
        assertEquals("home", settle { rootFragments })
        assertFalse(activity.isFinishing)
        // A live AppCompat activity outlives the test in AppCompat's static list, where a later night-mode change recreates it.
        controller.pause().stop().destroy()
    }

    private companion object {
        const val ROOT = "ROOT"

        /**
         * The fragment factory is ignored; create builds the fragment, which is a blank
         * ScreenFragment unless another is given.
         */
        fun screen(key: String, create: () -> Fragment = ::ScreenFragment) = object : AnimatedScreen {
            override val screenKey = key
            override fun createFragment(factory: FragmentFactory) = create()
        }
    }
}
