/*
 * Renders the currency-choosing screen from one CurrencyChooseViewState: a search top bar above a
 * body chosen by the state's content variant. Loading shows a spinner, Data shows a sectioned lazy
 * list with an optional info strip, DataEmpty shows a not-found notice quoting the query, and
 * Error shows a full-screen error wired to reload. The functions here keep only the list's scroll
 * position themselves. Search edits, clears, back, selection and reload all leave through
 * CurrencyChooseRoot's callbacks, so the caller must supply a new view state for anything on
 * screen to change.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.errors.FullScreenError
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.SearchTopNav
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.contentType
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.key
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme
import theme.emphasized

/**
 * Draws a mixed list of section headers and coin rows, sending a coin's ticker to onItemClick when
 * it is tapped.
 */
@Composable
private fun Data(
    modifier: Modifier = Modifier,
    items: ImmutableList<CurrencyChooseViewState.ContentState.Data.ListItemState>,
    onItemClick: (String) -> Unit
) {
    // Scroll position is remembered across recompositions, but only while this composable stays in
    // the composition.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState
    ) {
        // Lazy list keys must be unique, so key() has to give a distinct value for every header
        // and coin. contentType lets a recycled row be reused only by an item of the same kind.
        // The index is used only to spot the first header.
        itemsIndexed(items, key = { _, item -> item.key() }, contentType = { _, item ->
            item.contentType()
        }) { i, listItem ->
            when (listItem) {
                is CurrencyChooseViewState.ContentState.Data.ListItemState.Section ->
                    SectionName(listItem, i == 0)

                is CurrencyChooseViewState.ContentState.Data.ListItemState.Coin ->
                    CurrencyItem(
                        listItem
                    ) { onItemClick(listItem.ticker) }
            }
        }
    }
}

/**
 * Header text for a section; first is true only for the item at index 0.
 */
@Composable
private fun SectionName(section: CurrencyChooseViewState.ContentState.Data.ListItemState.Section, first: Boolean) {
    // The first header gets 16dp top padding and every later one 32dp. For example, index 0 gets
    // 16dp and index 5 gets 32dp, so groups after the first are set further apart.
    Text(
        text = section.title.getString(LocalContext.current),
        modifier = Modifier
            .padding(start = 16.dp, top = if (first) 16.dp else 32.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.text_secondary),
        textAlign = TextAlign.Start,
        style = AppTheme.typography.caption.emphasized()
    )
}

/**
 * Fixed 40dp strip with an info icon and a static explanatory text, centred on both axes.
 */
@Composable
private fun BottomExplanation() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(R.color.background_secondary)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            modifier = Modifier
                .size(20.dp)
                .padding(end = 5.dp),
            tint = colorResource(R.color.icon_info),
        )

        Text(
            text = stringResource(R.string.currency_choose_bottom_explanation),
            color = colorResource(R.color.text_secondary),
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Entry point for the screen; every callback defaults to doing nothing, so a preview or test can
 * pass just a view state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CurrencyChooseRoot(
    currentViewState: CurrencyChooseViewState,
    onCurrencySelected: (String) -> Unit = { },
    onClearSearchText: () -> Unit = { },
    onBackPressed: () -> Unit = {},
    onChangeSearchText: (query: String) -> Unit = { },
    reload: () -> Unit = { },
) {
    val state = currentViewState
    // System back goes to the same onBackPressed as the top bar's back action.
    BackHandler(onBack = onBackPressed)
    // imePadding keeps the body above the soft keyboard while the search field is focused.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .imePadding()
            .fillMaxWidth()
            .background(colorResource(R.color.background_primary))
    ) {
        // The field shows state.search.text, so typed text appears only after the caller feeds it
        // back through the view state.
        SearchTopNav(
            searchText = state.search.text,
            searchHint = stringResource(R.string.search_placeholder),
            leadingContent = {
                Back(onClick = onBackPressed)
            },
            onSearchTextChange = onChangeSearchText,
            onSearchClear = onClearSearchText,
        )
        // The content variant alone chooses the body, and only one body is drawn at a time.
        when (val stateContent = state.content) {
            is CurrencyChooseViewState.ContentState.Loading -> {
                FullScreenCircularProgress()
            }

            is CurrencyChooseViewState.ContentState.Data -> {
                // weight(1f) gives the body all the height left below the top bar.
                Column(modifier = Modifier.weight(1f)) {

                    // The inner weight lets the list shrink so the explanation strip stays pinned
                    // under it rather than scrolling away.
                    Data(
                        modifier = Modifier.weight(1f),
                        items = stateContent.items,
                        onItemClick = onCurrencySelected
                    )

                    // The strip appears only when the Data state asks for it.
                    if (stateContent.showBottomExplanation) {
                        BottomExplanation()
                    }
                }
            }

            is CurrencyChooseViewState.ContentState.DataEmpty -> {
                // The message is formatted with the current search text. The 130dp bottom padding
                // shifts the centred notice above the true middle.
                ActionNotification(
                    iconRes = R.drawable.img_search_empty,
                    text = stringResource(R.string.currency_choose_not_found, state.search.text),
                    modifier = Modifier
                        .padding(bottom = 130.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center
                )
            }

            is CurrencyChooseViewState.ContentState.Error -> {
                // The error's action button calls reload, which is the only way out of this state
                // apart from back or a new search.
                FullScreenError(
                    icon = { stateContent.imageId },
                    title = { stateContent.message },
                    onAction = reload
                )
            }
        }
    }
}
