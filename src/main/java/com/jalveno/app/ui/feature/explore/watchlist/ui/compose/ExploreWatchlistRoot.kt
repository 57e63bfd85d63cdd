/*
 * Renders a watchlist screen in Jetpack Compose from an ExploreWatchlistViewState and passes every
 * user action to caller-supplied lambdas, so none of this code changes state itself. The root
 * stacks a top bar (back button, title, period selector and search field) above a body. The body
 * shows a no-results warning when a search returns nothing, an empty-watchlist prompt when there
 * is no search and no content, and otherwise the coin list. In the list, each coin sits in a
 * swipe-to-remove row keyed by its id, and a sign-in card can follow the coins. Pull-to-refresh
 * wraps all three body views, and its spinner follows state.isRefreshing.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.paddingWithDimensions
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.feature.auth.AuthWelcomeUnauthorized
import com.jalveno.app.compose.feature.explore.PeriodChoiceButton
import com.jalveno.app.compose.feature.explore.coins.CoinItem
import com.jalveno.app.compose.feature.explore.coins.CoinItemState
import com.jalveno.app.compose.ui_kit.buttons.api.TextButtonCustom
import com.jalveno.app.compose.ui_kit.errors.FullScreenWarning
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.Search
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.explore.watchlist.R
import com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistViewState
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme
import theme.LocalScreenPadding
import theme.toTextStyle
import com.jalveno.app.compose.R as ComposeR

/**
 * Stateless entry point for the screen. Every callback defaults to a no-op. The default
 * FocusRequester is remembered here, so a caller can pass its own requester to move focus into the
 * search field from outside.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ExploreWatchlistRoot(
    state: ExploreWatchlistViewState,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onCoinClick: (String) -> Unit = {},
    onRemoveCoin: (String) -> Unit = {},
    onRefresh: () -> Unit = {},
    onPeriodClick: () -> Unit = {},
    onSearchChanged: (String) -> Unit = {},
    onSearchClear: () -> Unit = {},
    onBack: () -> Unit = {},
    onAuthClick: () -> Unit = {},
    onAddCoin: () -> Unit = {},
    onRetry: () -> Unit = {}
) {
    // Because the handler is always enabled, the system back gesture is always caught while this
    // screen is composed and goes to the same onBack as the top bar's back icon.
    BackHandler(enabled = true, onBack = onBack)

    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .navigationBarsPadding()
            // exposes test tags as resource ids for UI automation
            .semantics { testTagsAsResourceId = true }
            .background(colorResource(R.color.a))
    ) {
        // This resolves to the private TopNav below, the overload that takes state, and not to the
        // ui_kit TopNav with the same name.
        TopNav(
            state = state,
            focusRequester = focusRequester,
            onPeriodClick = onPeriodClick,
            onSearchChanged = onSearchChanged,
            onSearchClear = onSearchClear,
            onBack = onBack
        )
        Body(
            state = state,
            onCoinClick = onCoinClick,
            onRemoveCoin = onRemoveCoin,
            onAuthClick = onAuthClick,
            onAddCoin = onAddCoin,
            onRefresh = onRefresh,
            onRetry = onRetry
        )

    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Body(
    state: ExploreWatchlistViewState,
    onCoinClick: (String) -> Unit = {},
    onRemoveCoin: (String) -> Unit = {},
    onAuthClick: () -> Unit = {},
    onAddCoin: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onRetry: () -> Unit = {}
) {
    // The spinner shows only while state.isRefreshing is true. After onRefresh fires, the caller
    // must set that flag to true and later back to false, or the indicator will never appear or
    // never stop.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = { onRefresh() }
    )
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
    ) {
        // The branch depends only on whether content is empty and whether search text is present.
        // For example, searchText "btc" with no matches gives this warning, an empty list with no
        // search text gives the empty prompt, and any non-empty content gives the list whatever
        // the search text is. The FullScreenWarning arguments are positional, so their order must
        // match that function's parameters. The literal string is a format argument for
        // R.string.a.
        if (state.content.isEmpty() && state.filter.searchText.isNotEmpty()) {
            FullScreenWarning(
                { R.drawable.b },
                { TextResource.fromRes(R.string.b) },
                { TextResource.fromRes(R.string.a, "Coinvane") },
                { true },
                Modifier.smartPadding(),
                onRetry
            )
        } else if (state.content.isEmpty() && state.filter.searchText.isEmpty()) {
            // The prompt's only button calls onAddCoin.
            FullScreenWatchlistEmpty(
                modifier = Modifier.smartPadding(),
                onClick = onAddCoin
            )
        } else {
            RenderData(
                state = state,
                onCoinClick = onCoinClick,
                onRemoveCoin = onRemoveCoin,
                onAuthClick = onAuthClick
            )
        }
        // The indicator is declared after the body, so it draws on top of whichever branch is
        // showing, pinned to the top center.
        PullRefreshIndicator(
            refreshing = state.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(R.color.e)
        )
    }
}

@Composable
private fun RenderData(
    state: ExploreWatchlistViewState,
    onCoinClick: (String) -> Unit,
    onRemoveCoin: (String) -> Unit,
    onAuthClick: () -> Unit
) {
    // The scroll state is remembered inside RenderData, which is composed only in the list branch.
    // If the list empties and later refills, scrolling starts again from the top.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .testTag("lcCoins")
            .fillMaxSize(),
        state = listState,
        contentPadding = paddingWithDimensions(LocalScreenPadding.current, bottom = 16.dp)
    ) {
        // Keys give each row a stable identity, so the dismiss state remembered in SwipeRemove
        // stays with its coin when rows above it are removed. Compose requires keys to be unique,
        // so two items with the same id would make the list throw.
        itemsIndexed(
            items = state.content,
            key = { _, item -> item.id }
        ) { _, item ->
            SwipeRemove(
                onRemove = {
                    onRemoveCoin.invoke(item.id)
                }
            ) {
                RenderContent(state = item, onClick = onCoinClick)
            }

        }

        // The sign-in card is appended after every coin row. It only exists in the list branch, so
        // it never shows when content is empty.
        if (state.shouldShowAuthItem) {
            item {
                AuthWelcomeUnauthorized(
                    modifier = Modifier
                        .smartPadding(top = 24.dp, bottom = 16.dp)
                        .border(1.dp, colorResource(ComposeR.color.d), RoundedCornerShape(8.dp)),
                    titleRes = R.string.m,
                    subtitleRes = R.string.l,
                    onClick = onAuthClick
                )
            }

        }

    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TopNav(
    state: ExploreWatchlistViewState,
    focusRequester: FocusRequester,
    onPeriodClick: () -> Unit,
    onSearchChanged: (String) -> Unit,
    onSearchClear: () -> Unit,
    onBack: () -> Unit
) {
    // The hint is resolved once in this composable scope and then handed to the search field.
    val searchHint = stringResource(R.string.d)
    // With no state argument, this call resolves to the ui_kit TopNav. The title is built from
    // R.string.k through the spannableString extension.
    TopNav(
        navigationIcon = { Back(onClick = onBack) },
        middleContent = MiddleContent.Title(R.string.k.spannableString),
        actions = {
            PeriodChoice(
                resource = state.filter.periodValue,
                onClick = onPeriodClick
            )
        },
        belowContent = {
            Search(
                value = state.filter.searchText,
                hint = searchHint,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                onSearchTextChange = onSearchChanged,
                onSearchClear = onSearchClear
            )
        },
    )

}

/**
 * Centered empty-watchlist prompt. The column is sized to IntrinsicSize.Max, so it is as wide as
 * its widest child, and the button's fillMaxWidth then matches that width instead of the whole
 * screen.
 */
@Composable
private fun FullScreenWatchlistEmpty(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(
                    id = R.drawable.a
                ),
                modifier = Modifier.size(36.dp)
            )

            Text(
                text = stringResource(R.string.j),
                modifier = Modifier.padding(top = 8.dp),
                color = colorResource(R.color.c),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title.toTextStyle()
            )

            Text(
                text = stringResource(R.string.f),
                modifier = Modifier.padding(16.dp),
                color = colorResource(R.color.c),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.toTextStyle()
            )

            // Three strings are joined with line breaks into one start-aligned block, unlike the
            // centered texts above it.
            Text(
                text = stringResource(R.string.g)
                        + "\n" + stringResource(R.string.h)
                        + "\n" + stringResource(R.string.i),
                modifier = Modifier.padding(16.dp),
                color = colorResource(R.color.c),
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body.toTextStyle()
            )

            TextButtonCustom(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(R.string.e),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                color = colorResource(R.color.d),
                horizontalArrangement = Arrangement.Center,
                onClick = onClick
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SwipeRemove(
    onRemove: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // A dismiss state is remembered for each list item. Nothing here resets it, so a swiped row
    // stays in its dismissed position until its key leaves the list.
    val dismissState = rememberDismissState()
    // Removal is triggered once when this state becomes dismissed end-to-start,
    // which is the only direction the row allows. The state is remembered per lazy item, so it
    // stays tied to the coin key used by the list.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.isDismissed(DismissDirection.EndToStart)) {
            onRemove()
        }
    }

    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = { FractionalThreshold(0.25f) },
        background = {
            // Background color based on swipe state
            val backgroundColor by animateColorAsState(
                when (dismissState.targetValue) {
                    // The color is based on targetValue, so it changes as soon as the drag crosses
                    // the threshold, before the row settles, and the change is animated.
                    DismissValue.Default -> colorResource(R.color.b)
                    else -> colorResource(R.color.f)
                }
            )

            val deleteIconScale by animateFloatAsState(
                if (dismissState.targetValue == DismissValue.Default) {
                    // The icon grows from 0.75 to full size on the same threshold crossing, giving
                    // a second cue that releasing will remove the row.
                    0.75f
                } else {
                    1f
                }
            )

            // Background
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(80f)
                    .background(
                        backgroundColor
                    )
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "Delete Icon",
                    modifier = Modifier.scale(deleteIconScale)
                )
            }
        },
        dismissContent = {
            content()
        }
    )
}

@Composable
private fun RenderContent(
    state: CoinItemState,
    onClick: (String) -> Unit
) {
    // The coin row fills the full width, and its click handler is passed straight through to the
    // screen's onCoinClick.
    CoinItem(
        state = state,
        modifier = Modifier.fillMaxWidth(),
        onItemClick = onClick
    )
}

@Composable
private fun PeriodChoice(
    resource: TextResource,
    onClick: () -> Unit = {},
) {
    // The period resource is resolved to text, formatted into the R.string.c template, and marked
    // for medium weight with a Span.Weight built from the same text. Only the period value stands
    // out from the surrounding label.
    val textCommon = asString(resource)
    PeriodChoiceButton(
        string = SpannableString(
            text = stringResource(R.string.c, textCommon).toTextResource(),
            spans = persistentListOf(
                Span.Weight(text = textCommon, fontWeight = FontWeight.Medium)
            )
        ),
        onClick = onClick
    )
}
