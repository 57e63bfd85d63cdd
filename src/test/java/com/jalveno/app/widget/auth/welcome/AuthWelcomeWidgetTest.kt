/*
 * Tests the welcome widget's view model against three fake features whose flows the test changes
 * directly. model() binds AuthLoginFeature, AccountInfoFeature and AuthDataFeature to objects that
 * delegate to only() and override just the login state, the account-info state, the account data
 * and the login method. It then builds the model through the ENV_SCOPE factory. Each test changes
 * a flow and waits through mode() for the view state to match, because the model reacts after the
 * change rather than during it. method is a plain var, not a flow, so changing it emits nothing on
 * its own, and the tests follow each change with a flow update.
 */
package com.jalveno.app.widget.auth.welcome

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.resources.asString
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.widget.auth.welcome.domain.entity.Mode
import com.jalveno.app.widget.auth.welcome.domain.entity.SocialNetwork
import com.jalveno.app.widget.auth.welcome.ui.AuthWelcomeWidgetViewModelImpl
import com.jalveno.app.widget.auth.welcome.ui.AuthWidgetViewModel
import com.valsarex.system.mvvm.createViewModelFactory
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The welcome widget's view model as WelcomeWidgetRoot gets it from ENV_SCOPE: which card the session shows. */
@RunWith(RobolectricTestRunner::class)
class AuthWelcomeWidgetTest {

    /**
     * The rule that model() uses for the scope and mode() uses for waiting.
     */
    @get:Rule
    val env = MarketBackendEnv()

    private val login = MutableStateFlow<LoginState>(LoginState.Unauthorized)
    private val accountInfo = MutableStateFlow<AccountInfoState>(AccountInfoState.Idle)
    /**
     * The only id set is "42", and every other field is null or false; with no e-mail, the card
     * shows this id as "ID: 42".
     */
    private val account = MutableStateFlow(AccountData("42", null, null, null, false, null, null, null, false, null))
    /**
     * Read through the getter in model(), so whatever value it holds when the model next reads it
     * applies.
     */
    private var method: LoginMethod? = null

    /**
     * Builds a fresh scope with the three fakes, then creates the implementation class, asked for
     * by its interface type.
     */
    private fun model(): AuthWidgetViewModel {
        env.scope(module {
            bind<AuthLoginFeature>().toInstance(object : AuthLoginFeature by only() {
                override val state = login
            })
            bind<AccountInfoFeature>().toInstance(object : AccountInfoFeature by only() {
                override val state = accountInfo
            })
            bind<AuthDataFeature>().toInstance(object : AuthDataFeature by only() {
                override val accountData = account
                // The getter, unlike a stored val, picks up later assignments to method.
                override val loginMethod get() = method
            })
        })
        // The factory resolves from the scope named "ENV_SCOPE", which env.scope has just filled.
        return createViewModelFactory("ENV_SCOPE", AuthWelcomeWidgetViewModelImpl::class.java).create(AuthWidgetViewModel::class.java)
    }

    /**
     * Returns the first mode, read from viewState, that done accepts through env.await; with {
     * true } it takes the current mode without waiting for a change.
     */
    private fun AuthWidgetViewModel.mode(done: (Mode) -> Boolean) = env.await({ viewState.mode }, done)

    /**
     * Turns a TextResource into its displayed string so assertions compare text, not resource
     * objects.
     */
    private fun text(resource: com.jalveno.app.base.resources.TextResource) =
        ApplicationProvider.getApplicationContext<Context>().asString(resource)

    /** Signed out or anonymous: the sign-in card; by e-mail: the e-mail (else the id) card; by Google: name over e-mail. */
    @Test
    fun cardFollowsTheSession() {
        val model = model()
        // Checked before any flow changes: the model's first state.
        assertEquals(Mode.Unauthorized, model.viewState.mode)
        login.value = LoginState.AuthorizedAnonym
        method = LoginMethod.Anonym
        // An anonymous session with the Anonym method still maps to the sign-in card.
        assertEquals(Mode.Unauthorized, model.mode { true })

        method = LoginMethod.EmailAndPassword
        login.value = LoginState.Authorized
        // With no e-mail in the account data, the e-mail card falls back to the id text.
        val byId = model.mode { it is Mode.AuthorizedWithEmail } as Mode.AuthorizedWithEmail
        assertEquals("ID: 42", text(byId.text))
        account.value = account.value.copy(email = "ann@example.com", fullName = "Ann Lee")
        // The mode is already AuthorizedWithEmail, so the wait also checks the text to tell the
        // updated state from the previous one.
        val byMail = model.mode { it is Mode.AuthorizedWithEmail && text(it.text) == "ann@example.com" } as Mode.AuthorizedWithEmail
        // No VIP field is set on this account, so the label stays off.
        assertEquals(false, byMail.showVipStatusLabel)

        method = LoginMethod.Google
        // Setting accountInfo is the flow change that makes the model pick up the new Google
        // method; Loading also sets isLoading on the social card.
        accountInfo.value = AccountInfoState.Loading
        val google = model.mode { it is Mode.AuthorizedWithSocial } as Mode.AuthorizedWithSocial
        assertEquals(SocialNetwork.Google, google.socialNetwork)
        // For a social sign-in, the full name is the title and the e-mail is the subtitle.
        assertEquals("Ann Lee", text(google.title))
        assertEquals("ann@example.com", text(google.subtitle!!))
        assertTrue(google.isLoading)
    }

    /** The VIP label: rates VIP inside the rates test, or support VIP on its own. */
    @Test
    fun vipLabelRules() {
        // Set before model() so the model's first state already reflects these values.
        method = LoginMethod.EmailAndPassword
        login.value = LoginState.Authorized
        // 86,400,000 ms is 24 hours, so the VIP status expires a day after the test runs.
        val later = Date(System.currentTimeMillis() + 86_400_000)
        account.value = account.value.copy(ratesStatus = RatesStatus.Vip, vipExpiresAt = later)
        val model = model()
        // Rates VIP with a future expiry still gives no label while the account is outside the
        // rates test.
        assertEquals(false, (model.mode { it is Mode.AuthorizedWithEmail } as Mode.AuthorizedWithEmail).showVipStatusLabel)
        // Joining the rates test turns the label on; the new e-mail lets the wait tell this state
        // from the last one.
        account.value = account.value.copy(isParticipantOfRatesAbTest = true, email = "vip@example.com")
        assertTrue((model.mode { it is Mode.AuthorizedWithEmail && text(it.text) == "vip@example.com" } as Mode.AuthorizedWithEmail).showVipStatusLabel)
        // Rates status cleared and the test left, but with isSupportVip set, the label still
        // shows.
        account.value = account.value.copy(isParticipantOfRatesAbTest = false, ratesStatus = null, isSupportVip = true, email = "s@example.com")
        assertTrue((model.mode { it is Mode.AuthorizedWithEmail && text(it.text) == "s@example.com" } as Mode.AuthorizedWithEmail).showVipStatusLabel)
    }
}
