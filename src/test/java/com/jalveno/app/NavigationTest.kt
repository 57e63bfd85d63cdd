package com.jalveno.app

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The router that the app's screens navigate with, on an activity with a fragment container. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    class NamedFragment : Fragment()

    private fun screen(key: String) = FragmentScreen(key) { NamedFragment() }

    @Test
    fun routerCommandsChangeTheFragmentStack() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val cicerone = Cicerone.create()
        val router = cicerone.router
        cicerone.getNavigatorHolder().setNavigator(AppNavigator(activity, CONTAINER))
        val fragments = activity.supportFragmentManager

        fun settle() {
            ShadowLooper.idleMainLooper()
            fragments.executePendingTransactions()
        }

        router.newRootScreen(screen("home"))
        settle()
        assertEquals("home", fragments.findFragmentById(CONTAINER)?.tag)
        assertEquals(0, fragments.backStackEntryCount)

        router.navigateTo(screen("a"))
        router.navigateTo(screen("b"))
        settle()
        assertEquals("b", fragments.findFragmentById(CONTAINER)?.tag)
        assertEquals(2, fragments.backStackEntryCount)

        router.replaceScreen(screen("c"))
        settle()
        assertEquals("c", fragments.findFragmentById(CONTAINER)?.tag)
        assertEquals(2, fragments.backStackEntryCount)

        router.exit()
        settle()
        assertEquals("a", fragments.findFragmentById(CONTAINER)?.tag)

        router.backTo(null)
        settle()
        assertEquals("home", fragments.findFragmentById(CONTAINER)?.tag)
        assertEquals(0, fragments.backStackEntryCount)
    }

    private companion object {
        const val CONTAINER = 0x7f0a0001
    }
}
