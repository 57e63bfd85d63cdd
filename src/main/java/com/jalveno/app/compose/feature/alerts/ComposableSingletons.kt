/*
 * Holds composable lambdas as fields of one object, so each is created once and passed around by
 * reference. Most render AlertsList with fixed sample data and empty callbacks: a filled list of
 * ten preview items, and a row showing three list states side by side. The two Surface wrappers
 * take a Boolean they ignore and place those lists inside a Surface.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.alerts.AnimatedAlert
import com.jalveno.app.compose.ui_kit.progress.LoadMoreCircularProgress
import kotlinx.collections.immutable.toImmutableList

internal object ComposableSingletons {
    /**
     * Объект для хранения лямбд, чтобы добиться стабильности в compose проверках
     */
    val animatedAlertLambda: @Composable LazyItemScope.() -> Unit = {
        AnimatedAlert(
            { R.string.alerts_list_alert_title.toTextResource() },
            modifier = Modifier.fillMaxSize(),
        )
    }
    /**
     * Lazy-list item content: a progress indicator across the full width, with 16dp of padding
     * below it.
     */
    val loadMoreLambda: @Composable LazyItemScope.() -> Unit = {
        LoadMoreCircularProgress(Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
        )
    }
    val skeletonItemLambda: @Composable () -> Unit = {
        AlertsItemSkeleton()
    }
    /**
     * All loading and load-more flags are false and only the notifications-disabled warning is
     * set, so this shows the data state together with the warning.
     */
    val alertsListDataLambda: @Composable () -> Unit = {
        AlertsList(
            rememberLazyListState(),
            data = AlertsListState.Data(
                isLoading = false,
                isLoadingMore = false,
                canLoadMoreItems = false,
                showNotificationsDisabledWarning = true,
                alertsItems = List(10) { AlertsItemState.preview() }.toImmutableList(),
            ),
            callbacks = AlertsListCallbacks.empty,
            bottomPadding = 16.dp
        )
    }
    /**
     * The Boolean argument is discarded, so the output is the same for true and false.
     */
    val alertsListDataSurfaceLambda: @Composable (Boolean) -> Unit = { _ ->
        Surface(content = alertsListDataLambda)
    }
    val alertStatesLambda: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // All three lists share this weight(1f) modifier, so each gets an equal third of the
            // row width left after the two 16dp gaps.
            val modifier = Modifier.weight(1f)
            AlertsList(
                rememberLazyListState(),
                data = AlertsListState.NoneAndLoading,
                callbacks = AlertsListCallbacks.empty,
                bottomPadding = 16.dp,
                modifier = modifier,
            )
            AlertsList(
                rememberLazyListState(),
                data = AlertsListState.Empty,
                callbacks = AlertsListCallbacks.empty,
                bottomPadding = 16.dp,
                modifier = modifier,
            )
            // Error state built with a null exception, so no exception is attached to it.
            AlertsList(
                rememberLazyListState(),
                data = AlertsListState.Error(exception = null),
                callbacks = AlertsListCallbacks.empty,
                bottomPadding = 16.dp,
                modifier = modifier,
            )
        }
    }
    /**
     * Same ignored Boolean as above. The Surface color is set to black, behind the three-state
     * row.
     */
    val alertStatesSurfaceLambda: @Composable (Boolean) -> Unit = { _ ->
        Surface(color = Color.Black, content = alertStatesLambda)
    }
}
