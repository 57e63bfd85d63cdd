/*
 * Draws the newbie onboarding screen as a dark, full-size column: top navigation, a four-page
 * horizontal pager, then the action buttons. The pager and state.currentPageIndex are synced both
 * ways. Pages reached by swiping are reported through onPageChanged, and a new index in state
 * animates the pager to that page. When the caller stores the reported page back into state, the
 * second effect finds the pager already there and does not scroll again.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.feature.onboarding.OnboardingButtons
import com.jalveno.app.compose.feature.onboarding.OnboardingTopNav

@Composable
internal fun OnboardingNewbie(
    state: OnboardingNewbieState,
    onBackClick: () -> Unit,
    onSkipClick: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onWalletPromoteClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Set to 4 to match the pager's branches; any page 3 or above renders StepPayment.
    val pageCount = 4
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxSize()
            .background(Color(AndroidColor.parseColor("#040305"))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OnboardingTopNav(
            state = state.topNavState,
            onBackClick = onBackClick,
            onSkipClick = onSkipClick
        )
        // initialPage is read only when the state is first remembered; later index changes are
        // applied by the second LaunchedEffect.
        val pagerState = rememberPagerState(
            initialPage = state.currentPageIndex,
            pageCount = { pageCount }
        )
        // Report page changes made by the pager.
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the current page when collection starts and then on each distinct
            // change, so onPageChanged also fires once with the starting page.
            snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
        }
        // Restarts whenever the index in state changes. For example, after a swipe to page 2 the
        // caller sets index 2, the pages already match, and no animation runs.
        LaunchedEffect(state.currentPageIndex) {
            if (pagerState.currentPage != state.currentPageIndex) {
                pagerState.animateScrollToPage(state.currentPageIndex)
            }
        }
        // weight(1f) lets the pager fill the height left between the top nav and the buttons.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                // Only this first page receives the availability flag and a click handler; the
                // other steps take just a modifier.
                0 -> WalletPromote(
                    Modifier.fillMaxSize(),
                    state.isABWalletAvailable,
                    onWalletPromoteClick
                )

                1 -> StepBuyCalculator(modifier = Modifier.fillMaxSize())
                2 -> StepAddress(modifier = Modifier.fillMaxSize())
                else -> StepPayment(modifier = Modifier.fillMaxSize())
            }
        }
        // The buttons sit outside the pager, so they change only through actionButtonsState, not
        // through swiping.
        OnboardingButtons(
            modifier = Modifier.optionalPadding(horizontal = 8.dp, vertical = 16.dp),
            state = state.actionButtonsState,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick
        )
    }
}
