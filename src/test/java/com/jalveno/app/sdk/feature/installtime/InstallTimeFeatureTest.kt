package com.jalveno.app.sdk.feature.installtime

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.sdk.api.installtime.InstallTimeFeature
import com.jalveno.app.sdk.feature.installtime.di.installTimeFeatureModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class InstallTimeFeatureTest {

    private fun feature() = Toothpick.openScope(this).installModules(
        installTimeFeatureModule(),
        module { bind<Context>().toInstance(ApplicationProvider.getApplicationContext()) },
    ).getInstance(InstallTimeFeature::class.java)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun firstMarkIsKeptAcrossStarts() {
        assertEquals(0L, feature().installTime)
        feature().markInstall()
        val first = feature().installTime
        assertTrue(first > 0)

        Toothpick.reset()
        Thread.sleep(2)
        feature().markInstall()
        assertEquals(first, feature().installTime)
    }
}
