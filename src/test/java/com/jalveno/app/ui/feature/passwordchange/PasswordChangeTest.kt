/*
 * Tests the password-change view model on its own, built from its DI modules on a MarketBackendEnv
 * scope with a plain FlowRouter and a stub 2FA feature. setUp creates the account and stores its
 * access token in env, so env.call requests run as that user. Each test fills the form through
 * fill, submits, and checks the view state, the logged app events and the backend.
 */
package com.jalveno.app.ui.feature.passwordchange

import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.feature.passwordchange.di.passwordChangeFeatureModule
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.post
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.feature.passwordchange.di.passwordChangeModule
import com.jalveno.app.ui.feature.passwordchange.ui.PasswordChangeViewModel
import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import com.valsarex.system.navigation.FlowRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Changing the signed-in account's password; the session goes on with the token the app holds. */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {

    @get:Rule val env = MarketBackendEnv()
    private lateinit var vm: PasswordChangeViewModel

    @Before fun setUp() {
        // The token stored here is the session that the first test checks survives the change.
        env.token = env.server.newAccount("three@example.com", "oldSecret1").getString("accessToken")
        vm = env.scope(
            passwordChangeFeatureModule(), passwordChangeModule(),
            module {
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                bind<UiCode2FaFeature>().toInstance(only())
            },
        ).getInstance(PasswordChangeViewModel::class.java)
    }

    /**
     * Read fresh on each use, so assertions see the state after the last call.
     */
    private val state get() = vm.viewStateFlow.value

    /**
     * Sets both fields in order; reliable is the new password's strength verdict, and a false one
     * keeps the button disabled even with both fields filled.
     */
    private fun fill(old: String, new: String, reliable: Boolean = true) {
        vm.onOldPasswordChanged(old)
        vm.onNewPasswordChanged(RatedPassword(new, reliable))
    }

    @Test fun aChangeKeepsTheSessionAndTheNewPasswordLogsIn() {
        // Same fields twice, only the verdict differs: DISABLED with false, IDLE with true.
        fill("oldSecret1", "newSecret2", reliable = false)
        assertEquals(ButtonState.DISABLED, state.continueButtonState)
        fill("oldSecret1", "newSecret2")
        assertEquals(ButtonState.IDLE, state.continueButtonState)

        vm.submitPasswordChange()
        // Success is detected through the logged app event, since the submit finishes
        // asynchronously.
        env.await({ env.events.logged }) { AppEvent.OnAccount.PasswordChangedSuccess in it }
        // get-me with the pre-change token still answers with the account, so the session was not
        // dropped.
        assertEquals("three@example.com", env.call("POST", "/v3/settings/get-me", "{}").getString("email"))
        assertTrue(env.server.post("/v3/auth/login", """{"email":"three@example.com","password":"newSecret2"}""").has("accessToken"))
    }

    @Test fun aWrongOldPasswordIsShownUntilItIsEdited() {
        fill("notMine12", "newSecret2")
        vm.submitPasswordChange()
        env.await({ state.oldPasswordState.isError }) { it }
        assertEquals(ButtonState.DISABLED, state.continueButtonState)
        // Editing the new password does not clear the old-password error; only editing the old
        // password, just below, re-enables the button.
        vm.onNewPasswordChanged(RatedPassword("newSecret3", true))
        assertEquals(ButtonState.DISABLED, state.continueButtonState)
        vm.onOldPasswordChanged("oldSecret1")
        assertEquals(ButtonState.IDLE, state.continueButtonState)
    }
}
