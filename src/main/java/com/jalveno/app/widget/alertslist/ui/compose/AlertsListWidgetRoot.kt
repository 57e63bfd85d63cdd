/*
 * Hosts the alerts list widget screen in Compose. It gets an AlertsListWidgetViewModel: a
 * do-nothing one in inspection mode, otherwise one built by a factory and kept in the
 * ViewModelStoreOwner. It then reads the view model's items, dialog and operations flows and draws
 * the list in a scaffold with a create-alert button. One-off events from the view model's channel
 * become fragment snackbars and bottom sheets, whose actions call back into the same view model. A
 * true operations flag schedules a delayed refresh, and each resume asks the view model to dismiss
 * its error.
 */
package com.jalveno.app.widget.alertslist.ui.compose

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.OnLifecycleEvent
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheet
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.feature.alerts.AlertsItemState
import com.jalveno.app.compose.feature.alerts.AlertsList
import com.jalveno.app.compose.feature.alerts.AlertsListCallbacks
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetCallbacks
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetDialogState
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetEvent
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetViewModel
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetViewModelImpl
import com.jalveno.app.widget.alertslist.ui.AlertsListWidgetViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The model default is evaluated on each call, so previews get mockViewModel and the app gets the
 * instance stored for these params. fragment and rootView may be null, and events are handled only
 * when both are present.
 */
@Composable
internal fun AlertsListWidgetRoot(
    params: AlertsListWidgetParams,
    fragment: Fragment?,
    rootView: View?,
    modifier: Modifier = Modifier,
    model: AlertsListWidgetViewModel = if (LocalInspectionMode.current) {
        mockViewModel()
    } else {
        defaultAlertsListViewModel(params = params)
    },
) {
    // Reading .value here subscribes the composition to the dialog flow, so the when below picks
    // its branch again on every state change.
    val dialogState = model.dialogState.collectAsState().value
    val items by model.items.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Kept as a State object rather than delegated with by, since isLoading takes the State
    // itself.
    val isOperationsLoading = model.operations.collectAsState()
    val listState = rememberLazyListState()

    // The refresh runs in rememberCoroutineScope, not in the effect. It keeps going if the flag
    // turns false before the second has passed, and is cancelled only when this composable leaves
    // the composition.
    if (isLoading(isOperationsLoading)) {
        // LaunchedEffect runs once each time the flag turns true, and that run starts one delayed
        // refresh.
        LaunchedEffect(Unit) {
            launchDelayedRefresh(
                coroutineScope = coroutineScope,
                listState = listState,
                viewModel = model
            )
        }
    }

    // Restarted whenever fragment or rootView changes. Iterating the channel suspends between
    // events and receives each one once, so events are handled in the order they arrive.
    LaunchedEffect(fragment, rootView) {
        for (event in model.events) {
            handleEvent(
                event = event,
                fragment = fragment ?: return@LaunchedEffect,
                rootView = rootView ?: return@LaunchedEffect,
                viewModel = model
            )
        }
    }

    // Only ON_RESUME has an effect, see onLifecycleEvent.
    OnLifecycleEvent { _, event ->
        onLifecycleEvent(model, event)
    }

    // Remembered without keys, so each adapter is built once per composition and the method
    // references passed below keep their identity across recompositions.
    val contentCallbacks = remember { ViewModelAlertsListCallbacks(model) }
    val rootCallbacks = remember { ViewModelAlertsListWidgetCallbacks(model) }

    // The notifications dialog stays shown only while the dialog state is NotificationsDisabled.
    when (dialogState) {
        AlertsListWidgetDialogState.NotificationsDisabled -> {
            AlertsListWidgetNotificationsDialog(
                onActionClick = rootCallbacks::onDialogEnableNotificationsClick,
                onDismissRequest = rootCallbacks::onDialogDismiss
            )
        }

        AlertsListWidgetDialogState.None -> {}
    }

    // buttonsSize is the measured size of the floating buttons in pixels. Converting its height
    // with the current density gives the list enough bottom padding to scroll past the buttons,
    // e.g. 168 px at density 2.0 becomes 84 dp.
    ScaffoldLayout(
        modifier = modifier.fillMaxSize(),
        floatingButtons = { FloatingButton(callbacks = rootCallbacks) }
    ) { buttonsSize ->
        alertsListContent(
            listState = listState,
            state = items,
            callbacks = contentCallbacks,
            bottomPadding = with(LocalDensity.current) { buttonsSize.height.toDp() }
        )
    }
}

/**
 * Used in inspection mode. The flows hold the initial view state, no dialog and false, so no
 * delayed refresh starts. The channel never receives, so the event loop stays suspended, and every
 * action does nothing.
 */
@Composable
private fun mockViewModel(): AlertsListWidgetViewModel = object : AlertsListWidgetViewModel() {
    private val itemsFlow = MutableStateFlow(AlertsListWidgetViewState.create())
    private val stateFlow = MutableStateFlow<AlertsListWidgetDialogState>(AlertsListWidgetDialogState.None)
    private val eventsChannel = Channel<AlertsListWidgetEvent>()
    private val operationsFlow = MutableStateFlow(false)

    override val items: StateFlow<AlertsListWidgetViewState> = itemsFlow
    override val operations: StateFlow<Boolean> = operationsFlow
    override val events: Channel<AlertsListWidgetEvent> = eventsChannel
    override val dialogState: StateFlow<AlertsListWidgetDialogState> = stateFlow

    override fun onAddAlertClicked() = Unit
    override fun onSettingsClicked() = Unit
    override fun onRetryClicked() = Unit
    override fun onDeleteClicked(id: String) = Unit
    override fun onAlertClicked(id: String, ticker: String) = Unit
    override fun onTickerSelected(ticker: String) = Unit
    override fun onAlertToggled(id: String, active: Boolean) = Unit
    override fun onBackClicked() = Unit
    override fun onErrorDismissed() = Unit
    override fun onRefresh() = Unit
    override fun onLoadMore() = Unit
    override fun onItemStateChanged(item: AlertsItemState) = Unit
    override fun onDismissDialog() = Unit
    override fun onTypeChoiceClicked(type: AlertType) = Unit
}

@Composable
private fun defaultAlertsListViewModel(
    params: AlertsListWidgetParams
): AlertsListWidgetViewModel {
    // A new factory is built on every recomposition, but viewModel uses it only when no instance
    // is stored under the key yet.
    val viewModelScope: String = envScopeLocal.current
    val factory: ViewModelProvider.Factory =
        createViewModelFactoryWithInit(
            viewModelScope,
            "tmpViewModelScope",
            AlertsListWidgetViewModelImpl::class.java,
        ) {
            // Makes the widget params available to the view model.
            bind(AlertsListWidgetParams::class.java).toInstance(params)
        }

    // Throws IllegalStateException with this message when the composition provides no owner.
    val owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Owners that provide default creation extras pass them on; any other owner gets empty extras.
    val extras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

    // The key is params.toString(), so params with the same string form share one instance in the
    // owner's store, and different ones get separate instances.
    return viewModel(
        modelClass = AlertsListWidgetViewModel::class,
        viewModelStoreOwner = owner,
        key = params.toString(),
        factory = factory,
        extras = extras,
    )
}

@Composable
private fun showOperationsSheet(
    event: AlertsListWidgetEvent,
    viewModel: AlertsListWidgetViewModel,
    onClose: () -> Unit,
) {
    // The cast throws ClassCastException for any other event type, so callers must pass only
    // ShowOperationsBottomSheet, as the matching branch of handleEvent does.
    val e = event as AlertsListWidgetEvent.ShowOperationsBottomSheet
    // Each action closes the sheet before forwarding. The overview forwards only the ticker, to
    // onTickerSelected.
    alertsWidgetOperations(
        ticker = e.ticker,
        isOverviewEnabled = e.isOverviewEnabled,
        onDeleteClick = {
            onClose()
            viewModel.onDeleteClicked(e.id)
        },
        onEditClick = {
            onClose()
            viewModel.onAlertClicked(e.id, e.ticker)
        },
        onOverviewClick = {
            onClose()
            viewModel.onTickerSelected(e.ticker)
        },
    )
}

@Composable
private fun alertTypeChoiceContent(
    onClose: () -> Unit,
    viewModel: AlertsListWidgetViewModel
) {
    // The first option maps to AlertType.TargetPrice and the second to AlertType.Movement. Each
    // closes the sheet before forwarding the choice. The theme's lambda parameter is unused.
    ChMainTheme { _ ->
        AlertTypeChoice(
            onFirstClick = {
                onClose()
                viewModel.onTypeChoiceClicked(AlertType.TargetPrice)
            },
            onSecondClick = {
                onClose()
                viewModel.onTypeChoiceClicked(AlertType.Movement)
            }
        )
    }
}

@Composable
private fun alertsListContent(
    listState: LazyListState,
    state: AlertsListWidgetViewState,
    callbacks: AlertsListCallbacks,
    bottomPadding: Dp
) {
    // Only the list part of the view state reaches AlertsList, and bottomPadding comes from the
    // scaffold's button height.
    AlertsList(
        listState = listState,
        state = state.listState,
        callbacks = callbacks,
        bottomPadding = bottomPadding
    )
}

/**
 * Called from the event loop in AlertsListWidgetRoot. Messages are resolved with requireContext,
 * which throws if the fragment is not attached to a context.
 */
private fun handleEvent(
    event: AlertsListWidgetEvent,
    fragment: Fragment,
    rootView: View,
    viewModel: AlertsListWidgetViewModel
) {
    when (event) {
        is AlertsListWidgetEvent.ShowSuccessSnackbar -> {
            // Both snackbars are anchored to rootView and add 16 dp of bottom padding.
            fragment.showActionSnackbar(
                rootView,
                event.message.getString(fragment.requireContext()),
                additionalPaddingBottomDp = 16
            )
        }

        is AlertsListWidgetEvent.ShowRecoverableErrorSnackbar -> {
            // The retry snackbar is tagged with errorTag.toString(), so a later HideError carrying
            // an equal tag dismisses this snackbar through dismissByTag.
            fragment.showRetrySnackbar(
                anchor = rootView,
                text = event.message.getString(fragment.requireContext()),
                onRetry = event.onRetry,
                additionalPaddingBottomDp = 16,
                tag = event.errorTag.toString()
            )
        }

        is AlertsListWidgetEvent.HideError -> {
            fragment.dismissByTag(event.errorTag.toString())
        }

        is AlertsListWidgetEvent.ShowOperationsBottomSheet -> {
            fragment.showAsBottomSheet { onClose ->
                showOperationsSheet(
                    event = event,
                    viewModel = viewModel,
                    onClose = onClose
                )
            }
        }

        // A singleton event, matched by equality rather than by type.
        AlertsListWidgetEvent.ShowAlertTypeChoiceBottomSheet -> {
            fragment.showAsBottomSheet { onClose ->
                alertTypeChoiceContent(
                    onClose = onClose,
                    viewModel = viewModel
                )
            }
        }
    }
}

// Waits a second, scrolls back to the top when the list is near it, then refreshes.
private fun launchDelayedRefresh(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    viewModel: AlertsListWidgetViewModel
) {
    coroutineScope.launch {
        // After 1000 ms, a list whose first visible item is at index 0 or 1 snaps to the top. A
        // list scrolled to, say, index 5 keeps its position, and the refresh runs in both cases.
        delay(1000)
        if (listState.firstVisibleItemIndex <= 1) {
            listState.scrollToItem(0)
        }
        viewModel.onRefresh()
    }
}

private fun onLifecycleEvent(
    viewModel: AlertsListWidgetViewModel,
    event: Lifecycle.Event
) {
    when (event) {
        Lifecycle.Event.ON_RESUME -> {
            // Every resume asks the view model to dismiss its current error; other lifecycle
            // events are ignored.
            viewModel.onErrorDismissed()
        }

        else -> Unit
    }
}

/**
 * Reads the value during composition, which subscribes the calling composable to changes of the
 * flag.
 */
private fun isLoading(state: State<Boolean>): Boolean {
    return state.value
}

@Composable
private fun FloatingButton(
    callbacks: AlertsListWidgetCallbacks
) {
    Column(
        modifier = Modifier,
    ) {
        // Always enabled; a click goes through the widget callbacks to onAddAlertClicked.
        PrimaryButtonL(
            text = stringResource(R.string.create_alert),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            enabled = true,
            onClick = callbacks::onCreateAlertClick
        )
        // An empty full-width spacer below the button, whose size comes only from smartPadding.
        Spacer(
            modifier = Modifier
                .smartPadding()
                .fillMaxWidth()
        )
    }
}
