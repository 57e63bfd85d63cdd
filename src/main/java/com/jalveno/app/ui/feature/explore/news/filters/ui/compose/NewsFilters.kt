/*
 * Draws the news filter screen as a stateless view: it reads everything it shows from
 * NewsFiltersViewState and reports every user action through callbacks, keeping no state of its
 * own. NewsFilters stacks a top bar (close, title, reset) above a ScaffoldLayout. The scaffold
 * holds a floating apply button over a lazy list. The list shows the date range field, then the
 * providers header, then one row per provider. DateRange and ProvidersHeader are private pieces
 * used only by that list.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.explore.news.providers.ProviderItem
import com.jalveno.app.compose.feature.explore.news.providers.ProviderItemState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import com.jalveno.app.compose.ui_kit.inputs.Dropdown
import com.jalveno.app.compose.ui_kit.inputs.DropdownState
import com.jalveno.app.compose.ui_kit.inputs.IconSize
import com.jalveno.app.compose.ui_kit.inputs.IconState
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.explore.news.filters.R
import com.jalveno.app.ui.feature.explore.news.filters.ui.NewsFiltersViewState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Changes such as a new date range or a provider toggle only appear after the caller updates state
 * and recomposes. onProviderToggle receives the tapped row's own ProviderItemState, so the caller
 * can tell which provider changed.
 */
@Composable
internal fun NewsFilters(
    state: NewsFiltersViewState,
    onCloseClick: () -> Unit,
    onResetClick: () -> Unit,
    onDateRangeClick: () -> Unit,
    onProviderToggle: (ProviderItemState) -> Unit,
    onApplyClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .semantics {
                // Accessibility services such as TalkBack move through all of the column's
                // children as one group before leaving it, so the top bar and list are read
                // together.
                isTraversalGroup = true
            }
            .background(color = AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The reset label is turned into upper case at runtime, whatever case the string resource
        // uses. Reset and close only call their callbacks; clearing filters or leaving the screen
        // is up to the caller.
        TopNav(
            navigationIcon = { Close(onClick = onCloseClick) },
            middleContent = MiddleContent.Title(R.string.news_filters_title.spannableString),
            actions = {
                TextButtonCustom(
                    modifier = Modifier.padding(end = 8.dp),
                    cornerRadius = 4.dp,
                    contentPadding = PaddingValues(8.dp),
                    text = stringResource(id = R.string.news_filters_reset).uppercase(),
                    textStyle = AppTheme.typography.button,
                    color = colorResource(id = R.color.reset_button_text),
                    backgroundColor = colorResource(id = R.color.reset_button_background),
                    onClick = onResetClick
                )
            }
        )
        // The apply button is passed enabled = true, so it can be tapped whatever the current
        // filter state is.
        ScaffoldLayout(
            modifier = Modifier.fillMaxHeight(),
            floatingButtons = {
                PrimaryButtonL(
                    text = stringResource(id = R.string.news_filters_apply),
                    modifier = Modifier
                        .optionalPadding(horizontal = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    enabled = true,
                    onClick = onApplyClick
                )
            }
        ) { scaffoldScope ->
            // Extra bottom space so the last items are not hidden behind the floating bar
            LazyColumn(
                contentPadding = PaddingValues(
                    top = 16.dp,
                    bottom = 16.dp + with(LocalDensity.current) { scaffoldScope.toDpSize() }.height
                )
            ) {
                // The list needs every key to be unique, so no provider id may equal "dateRange"
                // or "providersHeader", and no two provider ids may match.
                item(
                    key = "dateRange",
                    contentType = "dateRange"
                ) {
                    // The field shows state.dateRangeString as given. Tapping it only calls
                    // onDateRangeClick; picking a range happens outside this screen.
                    DateRange(
                        text = state.dateRangeString,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        onClick = onDateRangeClick
                    )
                }
                item(
                    key = "providersHeader",
                    contentType = "providersHeader",
                ) {
                    // The header is shown even when state.providers is empty, in which case no
                    // rows follow it.
                    ProvidersHeader()
                }
                // Every provider row returns the same contentType (1), so the list can reuse
                // compositions between them. Only the row at index 0 gets 8dp of top padding,
                // which sets the first row apart from the header. For example, index 0 gets
                // padding(top = 8.dp).fillMaxWidth(), while index 1 and later get only
                // fillMaxWidth().
                itemsIndexed(
                    items = state.providers,
                    key = { _, item -> item.id },
                    contentType = { _, _ -> 1 },
                ) { index, item: ProviderItemState ->
                    ProviderItem(
                        modifier = (if (index == 0) Modifier.padding(top = 8.dp) else Modifier).fillMaxWidth(),
                        state = item,
                        onClick = onProviderToggle
                    )
                }
            }
        }
    }
}

@Composable
private fun DateRange(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // A new DropdownState is built on each recomposition, with a fixed label and a 24×24 dp tinted
    // calendar-style icon. Only text changes with state.
    Dropdown(
        modifier = modifier,
        state = DropdownState(
            label = stringResource(id = R.string.news_filters_date_range),
            text = text,
            iconState = IconState(
                id = R.drawable.ic_date_range,
                tintId = R.color.date_range_icon_tint,
            ),
            null,
            true
        ),
        iconSize = IconSize(24.dp, 24.dp),
        onClick = onClick
    )
}

/**
 * The title above the provider toggles.
 */
@Composable
private fun ProvidersHeader() {
    // The 24dp top padding separates the header from the date range field above. There is no
    // bottom padding, since the first provider row adds its own 8dp top gap.
    Text(
        text = stringResource(id = R.string.news_filters_providers),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        style = AppTheme.typography.sectionHeader,
        color = AppTheme.colors.sectionHeader,
    )
}
