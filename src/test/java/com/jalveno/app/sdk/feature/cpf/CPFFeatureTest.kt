/*
 * Checks that a CPF value set on the CPF feature is kept in its Toothpick scope and is cleared
 * once the session feature reports events. The scope combines the real env coroutine, session and
 * CPF modules with an application context, default dispatchers and a proxy AuthDataFeature. The
 * test writes the value, reads it back through a second lookup, then sends alternating session
 * events until the value is empty or five seconds pass.
 */
package com.jalveno.app.sdk.feature.cpf

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.buy.confirm.CPFFeature
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
class CPFFeatureTest {

    /**
     * The scope is opened on the test instance, so each test gets its own, and tearDown resets
     * Toothpick so that no scope outlives its test.
     */
    private val scope = Toothpick.openScope(this).installModules(
        envCoroutineScopeModule(),
        sessionModule(),
        cpfModule("CPF"),
        module {
            bind<Context>().toInstance(ApplicationProvider.getApplicationContext())
            bind<Dispatchers>().toInstance(DefaultDispatchers)
            // The dynamic proxy returns false from every AuthDataFeature method; a method whose
            // return type cannot hold a Boolean would throw ClassCastException if called.
            bind<AuthDataFeature>().toInstance(
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthDataFeature::class.java)) { _, _, _ -> false }
                    as AuthDataFeature
            )
        },
    )

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun cpfIsKeptUntilTheSessionChanges() = runBlocking {
        val feature = scope.getInstance(CPFFeature::class.java)
        val session = scope.getInstance(SessionFeature::class.java)

        feature.cpf = "123.456.789-09"
        // The value is still there when read through a second getInstance from the same scope.
        assertEquals("123.456.789-09", scope.getInstance(CPFFeature::class.java).cpf)

        // The feature starts listening on its own coroutine: push changing events until one lands.
        withTimeout(5_000) {
            var event: SessionEvent = SessionEvent.Authorized
            // The loop ends as soon as the CPF is cleared, and withTimeout fails the test if that
            // has not happened within 5 s.
            while (feature.cpf.isNotEmpty()) {
                session.sendEvent(event)
                // Switches between Authorized and Unauthorized, so each event sent differs from
                // the one before it.
                event = if (event == SessionEvent.Authorized) SessionEvent.Unauthorized else SessionEvent.Authorized
                // The 20 ms pause gives the feature's own coroutine time to take the event before
                // the next one is sent.
                delay(20)
            }
        }
        assertEquals("", feature.cpf)
    }
}
