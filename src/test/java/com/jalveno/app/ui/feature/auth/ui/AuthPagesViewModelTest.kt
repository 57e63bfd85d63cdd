/*
 * Builds the log-in and sign-up view models from a Toothpick scope over MarketBackendEnv's stub
 * server, then checks their button states, their validation and the outcomes the server decides.
 * Each test seeds the server and then makes a view model with createViewModelFactoryWithInit,
 * which binds the screen params in a child of ENV_SCOPE. Results that arrive later are read
 * through env.await, which takes a getter and a predicate. Events are collected on
 * Dispatchers.Default.
 */
package com.jalveno.app.ui.feature.auth.ui

import com.github.terrakok.cicerone.Router
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.auth.signup.di.authSignUpFeatureModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.jalveno.app.ui.api.code2fa.entity.Code2FaFlow
import com.jalveno.app.ui.feature.auth.di.authUiFeatureModule
import com.jalveno.app.ui.feature.auth.ui.login.LogInScreenParams
import com.jalveno.app.ui.feature.auth.ui.login.LogInUiEvent
import com.jalveno.app.ui.feature.auth.ui.login.LogInUiEventsProvider
import com.jalveno.app.ui.feature.auth.ui.login.LogInViewModelImpl
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpScreenParams
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpViewModelImpl
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The log-in and sign-up pages of the auth screen, as AuthRoot builds their view models, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AuthPagesViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()
    private val server get() = env.server

    /**
     * Built once per test on first use; env.scope installs the auth, account-info, refer-a-friend
     * and auth UI modules, plus test bindings for GoogleFeature and for a FlowRouter over a fresh
     * Router.
     */
    private val scope by lazy {
        env.scope(
            authDataModule(), authLoginFeatureModule(), authSignUpFeatureModule(), accountInfoFeatureModule(),
            referAFriendFeatureModule("ReferAFriend"), authUiFeatureModule(),
            module {
                bind<GoogleFeature>().toInstance(only())
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
            },
        )
    }

    private fun logIn(): LogInViewModelImpl {
        // Reading scope forces its lazy setup, so the modules are in ENV_SCOPE before the factory
        // resolves the view model's dependencies.
        scope
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", LogInViewModelImpl::class.java) {
            bind(LogInScreenParams::class.java).toInstance(LogInScreenParams(showAccessToBenefitsDisclaimer = false))
        }.create(LogInViewModelImpl::class.java)
    }

    private fun signUp(): SignUpViewModelImpl {
        scope
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", SignUpViewModelImpl::class.java) {
            bind(SignUpScreenParams::class.java).toInstance(SignUpScreenParams(showAccessToBenefitsDisclaimer = false))
        }.create(SignUpViewModelImpl::class.java)
    }

    @Test
    fun logInContinuesOnlyWithAValidEmailAndPasswordAndMarksWrongCredentials() {
        server.newAccount("user@example.com", "secret123")
        val viewModel = logIn()
        assertEquals(ButtonState.DISABLED, viewModel.uiState.value.continueButtonState)

        viewModel.onEmailChanged("not an e-mail")
        viewModel.onPasswordChanged("secret123")
        assertEquals(ButtonState.DISABLED, viewModel.uiState.value.continueButtonState)
        // The email is stored without its surrounding spaces, as checked below. "abc" keeps the
        // button disabled while the wrong "wrong1234" enables it, so the button follows the
        // password's form, not whether it matches the account.
        viewModel.onEmailChanged(" user@example.com ")
        viewModel.onPasswordChanged("abc")
        assertEquals(ButtonState.DISABLED, viewModel.uiState.value.continueButtonState)
        viewModel.onPasswordChanged("wrong1234")
        assertEquals(ButtonState.IDLE, viewModel.uiState.value.continueButtonState)
        assertEquals("user@example.com", viewModel.uiState.value.emailState.value.stringValue)

        // The server rejects wrong1234. The await waits for the password's error mark, by which
        // time the email is marked too and the button is disabled until an edit.
        viewModel.login()
        val state = env.await({ viewModel.uiState.value }) { it.passwordState.isError }
        assertTrue(state.emailState.isError)
        assertEquals(ButtonState.DISABLED, state.continueButtonState)
        // Editing clears the mark.
        viewModel.onPasswordChanged("secret123")
        assertEquals(false, viewModel.uiState.value.emailState.isError)
    }

    @Test
    fun logInAskedForA2FaCodeOpensThe2FaScreenWithTheCredentials() {
        server.newAccount("two@example.com", "secret123")
        server.auth.enableTotp("two@example.com")
        val viewModel = logIn()
        viewModel.onEmailChanged("two@example.com")
        viewModel.onPasswordChanged("secret123")

        // Synchronized because the collector appends from a Default thread while await reads the
        // list from the test thread.
        val events = java.util.Collections.synchronizedList(mutableListOf<LogInUiEvent>())
        // Collection starts before login(), so the event cannot go out before anyone listens.
        val collector = CoroutineScope(Dispatchers.Default).launch {
            scope.getInstance(LogInUiEventsProvider::class.java).eventsFlow.collect { events += it }
        }
        viewModel.login()
        // single() fails unless the snapshot holds exactly one event when the list first becomes
        // non-empty.
        val event = env.await({ events.toList() }) { it.isNotEmpty() }.single()
        collector.cancel()
        // The casts fail the test unless the event is Open2Fa with an email-and-password flow,
        // whose request carries the typed credentials to the 2FA screen.
        val flow = ((event as LogInUiEvent.Open2Fa).params.flow as Code2FaFlow.LoginWithEmailAndPassword).loginRequest
        assertEquals("two@example.com" to "secret123", flow.email to flow.password)
    }

    @Test
    fun signUpSendsTheMailToAValidAddressThenWaitsBeforeSendingAgain() {
        val viewModel = signUp()
        viewModel.onEmailChanged("new@")
        assertEquals(ButtonState.DISABLED, viewModel.state.value.buttonState)
        viewModel.onEmailChanged("new@example.com")
        assertEquals(ButtonState.IDLE, viewModel.state.value.buttonState)

        viewModel.signUp()
        // After a send the button turns disabled to hold off another send, and the server has
        // recorded a mail for the address.
        val waiting = env.await({ viewModel.state.value }) { it.buttonState == ButtonState.DISABLED }
        assertEquals(ButtonState.DISABLED, waiting.buttonState)
        assertTrue(server.auth.lastMail("new@example.com") != null)
    }

    @Test
    fun signUpWithATakenAddressShowsItsError() {
        server.newAccount("taken@example.com", "secret123")
        val viewModel = signUp()
        viewModel.onEmailChanged("taken@example.com")
        viewModel.signUp()

        // An address already registered on the server gives an input error whose text is the
        // email-already-registered string, compared as a TextResource.
        val state = env.await({ viewModel.state.value }) { it.inputState.isError }
        assertTrue(state.inputState.isError)
        assertEquals(com.jalveno.app.ui.feature.auth.R.string.sign_up_error_email_already_registered.let {
            com.jalveno.app.base.resources.TextResource.fromRes(it)
        }, state.inputState.errorText)
    }
}
