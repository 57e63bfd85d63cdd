package com.jalveno.app.ui.feature.explore.news.filters.ui.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.padding
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.integerToSpannableString
import com.jalveno.app.compose.feature.explore.news.providers.ProviderImageState
import com.jalveno.app.compose.feature.explore.news.providers.ProviderItem
import com.jalveno.app.compose.feature.explore.news.providers.ProviderItemState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButton
import com.jalveno.app.compose.ui_kit.buttons.api.TextButton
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
import app.theme.ThemeAccessors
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
 * Stateless screen. It only reads the state, and every user action goes out through the callbacks.
 * Selection, reset and apply logic live with the caller.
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
                // Marks the whole screen as one traversal group, so accessibility services read
                // its children together before moving on to other content.
                isTraversalGroup = true
            }
            .background(color = ThemeAccessors.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The reset label is uppercased at render time, so the string resource can stay in normal
        // case.
        TopNav(
            leftButton = { Close(onClick = onCloseClick) },
            middleContent = MiddleContent.Title(R.string.news_filters_title.integerToSpannableString()),
            rightButton = {
                TextButton(
                    modifier = Modifier.padding(end = 8.dp),
                    cornerRadius = 4.dp,
                    paddings = PaddingValues(8.dp),
                    text = stringResource(id = R.string.news_filters_reset).uppercase(),
                    textStyle = ThemeAccessors.typography.button,
                    textColor = colorResource(id = R.color.reset_button_text),
                    backgroundColor = colorResource(id = R.color.reset_button_background),
                    onClick = onResetClick
                )
            }
        )
        // fillMaxHeight lets the floating bar sit at the bottom of the screen even when the
        // provider list is short.
        ScaffoldLayout(
            modifier = Modifier.fillMaxHeight(),
            floatingBar = {
                PrimaryButton(
                    text = stringResource(id = R.string.news_filters_apply),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, bottom = 16.dp)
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
                    bottom = 16.dp + with(LocalDensity.current) { scaffoldScope.floatingBarSize.toDpSize() }.height
                )
            ) {
                // Fixed string keys share one key space with the provider ids below, so no
                // provider id may equal "dateRange" or "providersHeader".
                item(
                    key = "dateRange",
                    contentType = "dateRange"
                ) {
                    // Shows the range exactly as preformatted in the state. Tapping the field only
                    // reports the click and does not open a picker here.
                    DateRange(
                        text = state.dateRangeString,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        onClick = onDateRangeClick
                    )
                }
                // The header is its own lazy item, so it scrolls with the list instead of staying
                // pinned.
                item(
                    key = "providersHeader",
                    contentType = "providersHeader",
                ) {
                    ProvidersHeader()
                }
                // Keys come from provider ids, so ids must be unique within the list, because
                // LazyColumn throws on duplicate keys. Every provider row shares one content type
                // so their compositions can be reused for each other while scrolling. Only the
                // first row gets 8dp of top padding, which separates the list from the header
                // without adding space between providers.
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
    Dropdown(
        modifier = modifier,
        state = DropdownState(
            label = stringResource(id = R.string.news_filters_date_range),
            text = text,
            iconState = IconState(
                iconRes = R.drawable.ic_date_range,
                tintRes = R.color.date_range_icon_tint,
            ),
            null,
            true
        ),
        iconSize = IconSize(24.dp, 24.dp),
        onClick = onClick
    )
}

@VisiblePreview
@NightModePreview
@DeviceSizePreviews
@Composable
private fun Preview() {
    PreviewContent {
        lightMode {
            NewsFilters(
                state = previewState(),
                onCloseClick = {},
                onResetClick = {},
                onDateRangeClick = {},
                onProviderToggle = {},
                onApplyClick = { }
            )
        }
    }
}

/**
 * Sample data for previews only. The non-breaking space before the dash keeps the first date and
 * the dash on the same line. The empty logo URLs leave only the one-letter names to show, and the
 * mix of selected and unselected rows shows both toggle states.
 */
private fun previewState() = NewsFiltersViewState(
    dateRangeString = "11.17.2021\u00a0\u2014 11.26.2021",
    providers = persistentListOf(
        ProviderItemState(
            id = "1",
            logoState = ProviderImageState(url = "", name = "D"),
            title = "Decrypt",
            updateDate = "Updated 5 min. ago",
            isSelected = true
        ),
        ProviderItemState(
            id = "2",
            logoState = ProviderImageState(url = "", name = "R"),
            title = "Reuters",
            updateDate = "Updated on Feb 16, 2022",
            isSelected = true
        ),
        ProviderItemState(
            id = "3",
            logoState = ProviderImageState(url = "", name = "B"),
            title = "Bloomberg News",
            updateDate = "Updated on Feb 12, 2022",
            isSelected = true
        ),
        ProviderItemState(
            id = "4",
            logoState = ProviderImageState(url = "", name = "C"),
            title = "Cointelegraph",
            updateDate = "Updated on Feb 11, 2022",
            isSelected = false
        ),
        ProviderItemState(
            id = "5",
            logoState = ProviderImageState(url = "", name = "C"),
            title = "Coindesk",
            updateDate = "Updated 14 h. ago",
            isSelected = true
        ),
        ProviderItemState(
            id = "6",
            logoState = ProviderImageState(url = "", name = "B"),
            title = "Beincrypto",
            updateDate = "Updated 2 h. ago",
            isSelected = false
        ),
        ProviderItemState(
            id = "7",
            logoState = ProviderImageState(url = "", name = "U"),
            title = "Unconfirmed",
            updateDate = "Updated on Jan 25, 2023",
            isSelected = false
        )
    )
)
