/*
 * Tests the 2FA code view model in its three flows against the stub backend. Each test first makes
 * the backend refuse a request because a code is missing. It then builds the view model as the
 * fragment would, in a temporary scope under ENV_SCOPE that holds only its screen params, and
 * types a TOTP from the backend. Events from the login or password change feature are caught
 * through next, which is started before the call that emits them. Where a new password was set,
 * the result is confirmed on the backend by logging in with it.
 */
package com.jalveno.app.ui.feature.code2fa.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.feature.passwordchange.di.passwordChangeFeatureModule
import com.jalveno.app.feature.passwordreset.di.passwordResetFeatureModule
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.Need2FaException
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeEvent
import com.jalveno.app.sdk.api.settings.passwordchange.entity.PasswordChangeParams
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.next
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.post
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The 2FA screen sends the request that asked for the code again, with the code, in each flow. */
@RunWith(RobolectricTestRunner::class)
class Code2FactorViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server
    private val email = "two@example.com"

    /**
     * Built on first use from the auth, account and password features, an empty Google stub and a
     * router over a plain Router.
     */
    private val scope by lazy {
        env.scope(
            authDataModule(), authLoginFeatureModule(), accountInfoFeatureModule(), referAFriendFeatureModule("ReferAFriend"),
            passwordChangeFeatureModule(), passwordResetFeatureModule(),
            module {
                bind<GoogleFeature>().toInstance(only())
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
            },
        )
    }
    private val login by lazy { scope.getInstance(AuthLoginFeature::class.java) }

    /** The view model as Code2FactorFragment builds it for [flow]. */
    private fun viewModel(flow: CurrentFlow): Code2FactorViewModel {
        // Touching the lazy scope makes sure ENV_SCOPE exists before the factory opens its child
        // scope under it.
        scope
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", Code2FactorViewModel::class.java) {
            bind(Code2FaScreenParams::class.java).toInstance(Code2FaScreenParams(flow, Mode.FullScreen))
        }.create(Code2FactorViewModel::class.java)
    }

    /** Types [code] (the screen state follows on the main thread) and presses the button. */
    private fun Code2FactorViewModel.enter(code: String) {
        onCodeChanged(code)
        // Waits until the code field holds the typed code, so submitCode reads it and not an older
        // value.
        env.await({ getUiState().value.codeState.value.stringValue }) { it == code }
        submitCode()
    }

    /** The request as the app sends it first: the server answers that it needs the 2FA code. */
    private fun askedFor2Fa(request: LoginRequest) = runBlocking {
        // Listening starts before login so the error event can't pass unseen.
        val event = next(login.events)
        login.login(request)
        // The cast fails the test if the first event is not an error.
        assertTrue((event.await() as LoginEvent.Error).error is Need2FaException)
    }

    /**
     * True when the backend answers a login that uses this password and a fresh TOTP with an
     * access token.
     */
    private fun canLogIn(password: String) =
        server.post("/v3/auth/login", """{"email":"$email","password":"$password","totp":"${server.auth.totp(email)}"}""").has("accessToken")

    @Test
    fun logInWithPasswordMarksAWrongCodeThenSignsInWithTheRightOne() = runBlocking {
        server.newAccount(email, "secret123")
        server.auth.enableTotp(email)
        askedFor2Fa(LoginRequest.WithEmailAndPassword(email, "secret123"))
        val viewModel = viewModel(LoginWithEmailAndPassword(email, "secret123"))
        val code = server.auth.totp(email)

        // Each digit becomes the next one and 9 wraps to 0, so every digit differs: 482019 gives
        // 593120.
        viewModel.enter(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        val wrong = env.await({ viewModel.getUiState().value }) { it.codeState.isError }
        assertTrue(wrong.codeState.isError)
        // A rejected code leaves the action button disabled.
        assertEquals(ButtonState.DISABLED, wrong.actionButtonState)

        // Subscribed before the right code is entered so that its Success is not missed.
        val event = next(login.events)
        viewModel.enter(code)
        assertTrue(event.await() is LoginEvent.Success)
        assertEquals(false, viewModel.getUiState().value.codeState.isError)
    }

    @Test
    fun passwordResetSendsTheMailedCodeWithTheNewPassword() = runBlocking {
        server.newAccount(email, "secret123")
        server.auth.enableTotp(email)
        // Asks for a reset with a fresh TOTP so the backend mails the account; that last mail is
        // then passed on as the reset code.
        server.post("/v3/auth/password-reset/confirm-totp", """{"email":"$email","totp":"${server.auth.totp(email)}"}""")
        val link = server.auth.lastMail(email)!!
        // As in the app, the reset request must first be refused for lack of a code before the
        // screen sends it again.
        askedFor2Fa(LoginRequest.WithPasswordReset(email, "newSecret2", link))
        val viewModel = viewModel(PasswordReset(email = email, newPassword = "newSecret2", code = link))

        val event = next(login.events)
        viewModel.enter(server.auth.totp(email))
        assertTrue(event.await() is LoginEvent.Success)
        // The new password now works on the backend.
        assertTrue(canLogIn("newSecret2"))
    }

    @Test
    fun passwordChangeIsConfirmedWithTheCode() = runBlocking {
        server.newAccount(email, "secret123")
        server.auth.enableTotp(email)
        // The account first signs in fully: the first answer asks for a code, and the second login
        // sends a fresh TOTP.
        askedFor2Fa(LoginRequest.WithEmailAndPassword(email, "secret123"))
        val signedIn = next(login.events)
        login.login(LoginRequest.WithEmailAndPassword(email, "secret123", server.auth.totp(email)))
        assertTrue(signedIn.await() is LoginEvent.Success)
        val passwordChange = scope.getInstance(PasswordChangeFeature::class.java)
        val asked = next(passwordChange.events)
        passwordChange.changePassword(PasswordChangeParams("secret123", "newSecret2"))
        // Fully named because the imported Need2FaException is the login one.
        assertTrue((asked.await() as PasswordChangeEvent.Error).error is com.jalveno.app.sdk.api.settings.passwordchange.entity.Need2FaException)
        val viewModel = viewModel(PasswordChange("secret123", "newSecret2"))

        val event = next(passwordChange.events)
        viewModel.enter(server.auth.totp(email))
        assertEquals(PasswordChangeEvent.Success, event.await())
        // The new password works after the code confirmed the change.
        assertTrue(canLogIn("newSecret2"))
    }
}
