package com.valsarex.system.toothpick

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScopeNamesTest {

    class Provider(override val providedScopeName: String) : Fragment(), ScopeNameProvider

    private fun Fragment.add(child: Fragment) = child.also {
        childFragmentManager.beginTransaction().add(it, null).commitNow()
    }

    @Test
    fun scopeNameIsTheNearestParentProvidersScope() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val outer = Provider("outer")
        activity.supportFragmentManager.beginTransaction().add(outer, null).commitNow()
        val inner = outer.add(Provider("inner"))
        val plain = inner.add(Fragment())

        assertEquals("inner", plain.add(Fragment()).scopeName())
        assertEquals("outer", inner.scopeName())
        assertEquals("inner", inner.add(Fragment()).scopeName())
    }

    @Test(expected = IllegalStateException::class)
    fun scopeNameWithoutAProviderFails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val top = Fragment()
        activity.supportFragmentManager.beginTransaction().add(top, null).commitNow()
        top.scopeName()
    }
}
