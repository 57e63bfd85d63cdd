/*
 * Tests the reset-request view model built from its DI modules, with the check-inbox and 2FA
 * screen features stubbed so that each screen the view model asks for is recorded in opened. The
 * tests cover the button's enabling by e-mail validity, which screen follows a request depending
 * on the account's 2FA, and a resend countdown read from shared preferences when the view model is
 * created. vm is assigned inside each test and button reads through it, so button is only usable
 * after viewModel() has been stored in vm.
 */
package com.jalveno.app.ui.feature.passwordreset

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.feature.passwordreset.di.passwordResetFeatureModule
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.feature.passwordreset.di.passwordResetModule
import com.jalveno.app.ui.feature.passwordreset.ui.requestemail.RequestEmailViewModel
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Asking for a password-reset e-mail, and the countdown before it may be asked again. */
@RunWith(RobolectricTestRunner::class)
class RequestEmailTest {

    @get:Rule val env = MarketBackendEnv()

    /**
     * Names of the screen features the view model asked for, in order; await polls it because the
     * request completes asynchronously.
     */
    private val opened = mutableListOf<String>()

    /**
     * Each call builds a fresh scope and view model, so stored state such as the resend timer is
     * read anew.
     */
    private fun viewModel() = env.scope(
        passwordResetFeatureModule(), passwordResetModule(),
        module {
            bind<FlowRouter>().toInstance(FlowRouter(Router()))
            bind<UiCheckInboxFeature>().toInstance(only { opened += "checkInbox"; AnimatedScreen { androidx.fragment.app.Fragment() } })
            bind<UiCode2FaFeature>().toInstance(only { opened += "code2Fa"; AnimatedScreen { androidx.fragment.app.Fragment() } })
        },
    ).getInstance(RequestEmailViewModel::class.java)

    private val button get() = vm.state.value.continueButtonState
    private lateinit var vm: RequestEmailViewModel

    @Test fun aValidAddressSendsTheMailAndOpensCheckInbox() {
        env.server.newAccount("one@example.com", "secret12")
        // The last mail before the request, so a different value afterwards proves a new mail was
        // sent.
        val before = env.server.auth.lastMail("one@example.com")
        vm = viewModel()
        assertEquals(ButtonState.DISABLED, button.buttonState)
        vm.onEmailChanged("one@")
        assertEquals(ButtonState.DISABLED, button.buttonState)
        // Surrounding spaces do not stop the address from counting as valid.
        vm.onEmailChanged(" one@example.com ")
        assertEquals(ButtonState.IDLE, button.buttonState)

        vm.onContinue()
        env.await({ opened }) { "checkInbox" in it }
        assertNotEquals(before, env.server.auth.lastMail("one@example.com"))
    }

    @Test fun anAccountWith2FaOpensTheCodeScreenAndLeavesTheFormUsableForTheReturn() {
        env.server.newAccount("two@example.com", "secret12")
        env.server.auth.enableTotp("two@example.com")
        vm = viewModel()
        vm.onEmailChanged("two@example.com")

        vm.onContinue()
        env.await({ opened }) { "code2Fa" in it }
        // After handing off to the code screen the button and e-mail field remain usable, so the
        // user can come back and send again.
        assertEquals(ButtonState.IDLE, button.buttonState)
        assertTrue(vm.state.value.emailState.isEnabled)
    }

    @Test fun theButtonCountsDownTheResendWaitAndThenAllowsItAgain() {
        // The wait's end time is written before the view model exists, so it must be picked up at
        // construction; 2_500 ms from now means the button is still locked after one second and
        // free after three.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("resetPassword_timer_prefs", Context.MODE_PRIVATE)
            .edit().putLong("emailTimeoutEndTime", System.currentTimeMillis() + 2_500).commit()
        vm = viewModel()
        vm.onEmailChanged("one@example.com")
        // Runs what the view model posted to the main looper so the first countdown state is in
        // place before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ButtonState.DISABLED, button.buttonState)
        val first = button.textResource

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(ButtonState.DISABLED, button.buttonState)
        // A different text resource after one second shows the label counts down rather than
        // staying fixed.
        assertNotEquals(first, button.textResource)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // One plus two seconds of looper time passes the 2.5 s end, so the button returns to IDLE.
        assertEquals(ButtonState.IDLE, button.buttonState)
    }
}
