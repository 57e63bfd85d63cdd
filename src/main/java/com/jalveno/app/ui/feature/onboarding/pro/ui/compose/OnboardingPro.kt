/*
 * Lays out the pro onboarding flow as one column on a near-black background: top navigation, a
 * three-page horizontal pager, a progress bar and action buttons. The page index lives both in the
 * pager state and in state.currentPageIndex, and two effects keep them in step. Swipes are
 * reported outward through onPageSelected, and changes to currentPageIndex animate the pager. The
 * other callbacks are handed unchanged to the navigation bar and the buttons.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.padding
import com.jalveno.app.compose.feature.onboarding.OnboardingButtons
import com.jalveno.app.compose.feature.onboarding.OnboardingProgressBar
import com.jalveno.app.compose.feature.onboarding.OnboardingTopNav

@Composable
internal fun OnboardingPro(
    state: OnboardingProState,
    onBackClick: () -> Unit,
    onSkipClick: () -> Unit,
    onPageSelected: (Int) -> Unit,
    onNextClick: () -> Unit,
    onFinishClick: () -> Unit
) {
    // The background follows defaultWindowPadding in the modifier chain, so it fills only the area
    // inside that padding.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .fillMaxWidth()
            .background(Color(AndroidColor.parseColor("#040305"))),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OnboardingTopNav(
            state = state.topNavState,
            onBackClick = onBackClick,
            onSkipClick = onSkipClick
        )

        // initialPage is read only when the state is first remembered; later index changes reach
        // the pager through the effect below. The fixed count of 3 matches the branches 0, 1 and
        // else in the pager content.
        val pagerState = rememberPagerState(
            initialPage = state.currentPageIndex,
            pageCount = { 3 }
        )

        // Report the page the user has scrolled to
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the page it sees at start and then each distinct change, so
            // onPageSelected also receives the starting page once.
            snapshotFlow { pagerState.currentPage }.collect { onPageSelected(it) }
        }
        // Follow page changes coming from the state
        LaunchedEffect(state.currentPageIndex) {
            // This check stops a swipe from being replayed. For example, a swipe to page 2 calls
            // onPageSelected(2), the state returns 2, and since the pager is already on 2 no
            // animation starts. A new index restarts this effect and cancels any scroll still
            // running.
            if (pagerState.currentPage != state.currentPageIndex) {
                pagerState.animateScrollToPage(state.currentPageIndex)
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                0 -> ExplorePromote(modifier = Modifier.fillMaxSize())
                // Every progress lambda returns 0 and both indices return -1, so this page is
                // drawn in a fixed state with nothing advanced. Each page remembers its own scroll
                // state while it stays composed.
                1 -> onboardingProrataGrowth(
                    modifier = Modifier.fillMaxSize(),
                    scrollState = rememberScrollState(),
                    entranceProgress = { 0f },
                    connectProgress = { 0f },
                    currentEntranceDotIndex = { -1 },
                    currentConnectLineIndex = { -1 },
                    linesGrowthProgress = { 0f }
                )
                else -> onboardingYieldGrowth(
                    modifier = Modifier.fillMaxSize(),
                    scrollState = rememberScrollState()
                )
            }
        }

        // The progress bar gets no page index of its own and shows only what
        // state.progressBarState holds.
        OnboardingProgressBar(
            modifier = Modifier.padding(top = 8.dp),
            state = state.progressBarState
        )

        OnboardingButtons(
            modifier = Modifier.padding(top = 32.dp, horizontal = 16.dp, bottom = 8.dp),
            state = state.actionButtonsState,
            onNextClick = onNextClick,
            onFinishClick = onFinishClick
        )
    }
}
