/*
 * Signs in through the log-in box view model against an account created on the backend
 * environment. The first attempt uses a wrong password and expects a LoginError state; the second
 * uses the right one and expects LoginSuccess. The auth, account and refer-a-friend modules go
 * into the environment scope, and the view model factory then resolves from that scope by name.
 */
package com.jalveno.app.ui.feature.login.ui.loginbox

import com.jalveno.app.sdk.api.google.GoogleFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.valsarex.system.mvvm.createViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The debug log-in box, through its view model as LoginBoxRoot gets it from ENV_SCOPE, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LoginBoxViewModelTest {

    @get:Rule
    val env = MarketBackendEnv()

    @Test
    fun aWrongPasswordShowsTheErrorAndTheRightOneSignsIn() {
        env.server.newAccount("box@example.com", "secret123")
        // The returned scope is not kept; installing the modules is what matters, because the
        // factory below looks the view model up by scope name.
        env.scope(
            authDataModule(), authLoginFeatureModule(), accountInfoFeatureModule(), referAFriendFeatureModule("ReferAFriend"),
            module { bind<GoogleFeature>().toInstance(only()) },
        )
        val model = createViewModelFactory("ENV_SCOPE", LoginBoxViewModel::class.java).create(LoginBoxViewModelI::class.java)
        assertEquals(LoginBoxViewState.NotLogined, model.viewState)

        model.setLogin("box@example.com")
        model.setPassword("wrong")
        model.login()
        val error = env.await({ model.viewState }) { it is LoginBoxViewState.LoginError }
        // The error text begins with the exception's class name, and the whole state is passed as
        // the assertion message.
        assertTrue("$error", (error as LoginBoxViewState.LoginError).error.startsWith("InvalidUserOrPasswordException"))

        model.setPassword("secret123")
        model.login()
        assertEquals(LoginBoxViewState.LoginSuccess, env.await({ model.viewState }) { it == LoginBoxViewState.LoginSuccess })
    }
}
