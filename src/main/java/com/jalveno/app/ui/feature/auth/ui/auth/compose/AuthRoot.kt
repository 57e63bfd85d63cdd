/*
 * Builds the authentication screen: a close button, a two-tab row and a horizontal pager that
 * shows the sign-up page at index 0 and the log-in page at index 1. Page selection flows both
 * ways. The pager's current page is reported through callbacks.onTabClick, and a change in
 * state.selectedTab animates the pager to that page.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.ui_kit.tabs.Tabs
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.auth.R
import com.jalveno.app.ui.feature.auth.ui.auth.AuthViewState
import com.jalveno.app.ui.feature.auth.ui.login.LogInScreenParams
import com.jalveno.app.ui.feature.auth.ui.login.LogInViewModel
import com.jalveno.app.ui.feature.auth.ui.login.LogInViewModelImpl
import com.jalveno.app.ui.feature.auth.ui.login.compose.LogInRoot
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpScreenParams
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpViewModel
import com.jalveno.app.ui.feature.auth.ui.signup.SignUpViewModelImpl
import com.jalveno.app.ui.feature.auth.ui.signup.compose.SignUpRoot
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.collections.immutable.persistentListOf
import toothpick.config.Module

/**
 * By default each view model comes from viewModel with a factory built for scopeKey and
 * "tmpViewModelScope", whose init function binds the matching params from state; callers can pass
 * their own view models instead.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AuthRoot(
    state: AuthViewState,
    callbacks: AuthCallbacks,
    scopeKey: String = "ENV_SCOPE",
    logInViewModel: LogInViewModel = viewModel(
        factory = createViewModelFactoryWithInit(
            scopeKey,
            "tmpViewModelScope",
            LogInViewModelImpl::class.java,
            state::createLogInParams
        )
    ),
    signUpViewModel: SignUpViewModel = viewModel(
        factory = createViewModelFactoryWithInit(
            scopeKey,
            "tmpViewModelScope",
            SignUpViewModelImpl::class.java,
            state::createSignUpParams
        )
    )
) {
    Column(modifier = Modifier.background(colorResource(R.color.auth_background)).defaultWindowPadding()) {
        TopNav(navigationIcon = { AuthTopBarIcon(callbacks) })
        Column(modifier = Modifier.fillMaxWidth()) {
            // initialPage is read only when the pager state is first remembered, so later changes
            // to selectedTab reach the pager only through the effect below.
            val pagerState = rememberPagerState(initialPage = state.selectedTab)
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current

            // Report page changes made by the pager back to the callbacks
            LaunchedEffect(pagerState) {
                // snapshotFlow emits the starting page when collection begins and then only when
                // currentPage changes, so a swipe gives one onTabClick call per new page.
                snapshotFlow {
                    pagerState.currentPage
                }.collect(EmitPageCollector(callbacks))
            }

            LaunchedEffect(state.selectedTab) {
                // Skips the scroll, and the keyboard and focus reset, when the pager already shows
                // the requested tab.
                if (pagerState.currentPage == state.selectedTab) return@LaunchedEffect
                pagerState.animateScrollToPage(state.selectedTab)
                // This runs only after animateScrollToPage returns, so the keyboard and focus from
                // a field on the previous page are dropped once the new page is in place; if
                // selectedTab changes again mid-scroll, this run is cancelled and these steps are
                // skipped.
                keyboardController?.hide()
                focusManager.clearFocus()
            }

            // Tab order must match AuthPage: index 0 is sign up and index 1 is log in.
            Tabs(
                tabs = persistentListOf(
                    stringResource(R.string.auth_tab_sign_up),
                    stringResource(R.string.auth_tab_log_in)
                ),
                pagerState = pagerState,
                onTabClick = callbacks.onTabClick
            )
            // count must equal the number of tabs above.
            HorizontalPager(count = 2, state = pagerState, verticalAlignment = Alignment.Top) {
                AuthPage(
                    signUpViewModel = signUpViewModel,
                    logInViewModel = logInViewModel,
                    page = it
                )
            }
        }
    }
}

/**
 * Init function for the log-in factory: binds this state's loginParams as the LogInScreenParams
 * instance in the given Toothpick module.
 */
private fun AuthViewState.createLogInParams(module: Module) {
    module.bind(LogInScreenParams::class.java).toInstance(loginParams)
}

private fun AuthViewState.createSignUpParams(module: Module) {
    module.bind(SignUpScreenParams::class.java).toInstance(signUpParams)
}

@Composable
private fun AuthTopBarIcon(callbacks: AuthCallbacks) {
    Close(onClick = callbacks.onExit)
}

@Composable
private fun AuthPage(
    signUpViewModel: SignUpViewModel,
    logInViewModel: LogInViewModel,
    page: Int
) {
    // Every page index other than 0 shows log in.
    if (page == 0) SignUpRoot(signUpViewModel) else LogInRoot(logInViewModel)
}
