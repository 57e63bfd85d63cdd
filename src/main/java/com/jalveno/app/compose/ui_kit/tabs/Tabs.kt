/*
 * Maps the pager's current page to a tab index and draws a Material TabRow. Both the indicator and
 * the selected styling follow that one index. Click handling is left to the caller, so the tab
 * only moves once the pager's page changes.
 */
package com.jalveno.app.compose.ui_kit.tabs

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme

/**
 * A row of tab titles over a pager: the pager's current page is the selected tab. A click is only
 * reported; the caller moves the pager. tabsHeight 0 keeps the tabs' own height.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(
    tabs: ImmutableList<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    tabsHeight: Dp = 0.dp,
    indicatorColor: Color = AppTheme.colors.accent,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    onTabClick: (Int) -> Unit,
) {
    // Clamps the page into the valid tab range. With 3 tabs, page 5 becomes 2. With no tabs, the
    // upper bound is held at 0 so coerceIn never gets a bound below its minimum.
    val selected = pagerState.currentPage.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
    TabRow(
        selectedTabIndex = selected,
        modifier = modifier.padding(start = paddingStart, end = paddingEnd, top = paddingTop),
        backgroundColor = Color.Transparent,
        contentColor = AppTheme.colors.textPrimary,
        indicator = { positions ->
            if (positions.isNotEmpty()) {
                // TabRow supplies one position per tab, so the clamped index is in range whenever
                // positions is not empty.
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(positions[selected]), color = indicatorColor)
            }
        },
    ) {
        // A fixed height is applied only when tabsHeight is positive. Otherwise each tab keeps its
        // default height.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = index == selected,
                onClick = { onTabClick(index) },
                modifier = if (tabsHeight > 0.dp) Modifier.height(tabsHeight) else Modifier,
                text = { Text(title, style = AppTheme.typography.label) },
                selectedContentColor = AppTheme.colors.textPrimary,
                unselectedContentColor = AppTheme.colors.textSecondary,
            )
        }
    }
}
