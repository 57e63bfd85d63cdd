package com.jalveno.app.feature.exchange.currencychoose.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import b2.Text
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.compose.ui_kit.errors.fullScreenError
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.SearchTopNav
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.CurrencyChooseViewState
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.contentType
import com.jalveno.app.feature.exchange.currencychoose.ui.entity.listItemKey
import g1.e
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme
import theme.emphasized

/**
 * Renders the mixed list of section headers and coins. A click passes the coin's ticker.
 */
@Composable
private fun Data(
    modifier: Modifier = Modifier,
    items: ImmutableList<CurrencyChooseViewState.ContentState.Data.ListItemState>,
    onItemClick: (String) -> Unit
) {
    // The scroll position survives recomposition, but is lost when the content switches to Loading
    // or another state and Data leaves the composition.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState
    ) {
        // Stable keys let scroll position and row state follow an item when the list changes.
        // Content types keep section rows and coin rows from reusing each other's compositions.
        itemsIndexed(items, key = { _, item -> item.listItemKey }, contentType = { _, item ->
            item.contentType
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
 * The first header gets 16dp top padding and later ones 32dp, to separate groups without a large
 * gap at the top of the list.
 */
@Composable
private fun SectionName(section: CurrencyChooseViewState.ContentState.Data.ListItemState.Section, first: Boolean) {
    Text(
        text = section.title.getString(LocalContext.current),
        modifier = Modifier
            .padding(start = 16.dp, top = if (first) 16.dp else 32.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.text_secondary),
        textAlign = TextAlign.d,
        style = AppTheme.typography.caption.emphasized()
    )
}

@Composable
private fun BottomExplanation() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(colorResource(R.color.background_secondary)),
        horizontalArrangement = Arrangement.e,
        verticalAlignment = Alignment.i
    ) {
        // The padding is applied after size, so it eats into the 20dp box: the icon draws in 15dp
        // with a 5dp gap before the text.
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
 * Screen for picking a currency. Every callback defaults to a no-op.
 */
@Composable
fun CurrencyChooseRoot(
    state: CurrencyChooseViewState,
    onItemClick: (String) -> Unit = { },
    onSearchOpened: () -> Unit = { },
    onBack: () -> Unit = {},
    onSearchSubmit: (query: String) -> Unit = { },
    onFilterClick: () -> Unit = { },
) {
    // System back goes to the same onBack as the top bar's back action.
    BackHandler(onBack = onBack)
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .e()
            .fillMaxWidth()
            .background(colorResource(R.color.background_primary))
    ) {
        SearchTopNav(
            query = state.search.query,
            placeholder = stringResource(R.string.search_placeholder),
            actions = {
                Back(click = onBack)
            },
            onQueryChange = onSearchSubmit,
            onSearchOpened = onSearchOpened,
        )
        when (val stateContent = state.content) {
            is CurrencyChooseViewState.ContentState.Loading -> {
                FullScreenCircularProgress()
            }

            is CurrencyChooseViewState.ContentState.Data -> {
                // Both weights split the height left under the search bar: the inner list takes
                // whatever the bottom explanation does not use, so the explanation stays pinned at
                // the bottom and the list scrolls above it.
                Column(modifier = Modifier.weight(1f)) {

                    Data(
                        modifier = Modifier.weight(1f),
                        items = stateContent.items,
                        onItemClick = onItemClick
                    )

                    if (stateContent.showBottomExplanation) {
                        BottomExplanation()
                    }
                }
            }

            is CurrencyChooseViewState.ContentState.DataEmpty -> {
                // The empty-result message includes the current search query.
                ActionNotification(
                    imageId = R.drawable.img_search_empty,
                    message = stringResource(R.string.currency_choose_not_found, state.search.query),
                    modifier = Modifier
                        .padding(bottom = 130.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.e
                )
            }

            is CurrencyChooseViewState.ContentState.Error -> {
                fullScreenError(
                    imageId = { stateContent.imageId },
                    message = { stateContent.message },
                    onClick = onFilterClick
                )
            }
        }
    }
}
