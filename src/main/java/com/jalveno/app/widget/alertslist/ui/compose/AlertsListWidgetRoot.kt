package com.jalveno.app.widget.alertslist.ui.compose

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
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
import com.jalveno.app.compose.common.bottomsheet.showAsBottomSheetWithDefaults
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.feature.alerts.AlertsItemState
import com.jalveno.app.compose.feature.alerts.AlertsList
import com.jalveno.app.compose.feature.alerts.AlertsListCallbacks
import com.jalveno.app.compose.ui_kit.buttons.api.primaryButtonL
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
import nb0.b_2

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
    val dialogState by model.dialogState.collectAsState()
    val items = model.items.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    val isOperationsLoading = model.operations.collectAsState()
    val listState = rememberLazyListState()

    // This check reads the operations flag during composition, so the root recomposes whenever the
    // flag changes.
    if (isLoading(isOperationsLoading)) {
        // SideEffect runs after every recomposition that happens while the flag is true, and each
        // of those runs starts its own delayed refresh.
        SideEffect {
            launchDelayedRefresh(
                coroutineScope = coroutineScope,
                listState = listState,
                viewModel = model
            )
        }
    }

    // Collection restarts whenever fragment or rootView changes. If either is null, the first
    // received event is dropped and collection ends until a key changes.
    LaunchedEffect(fragment, rootView) {
        // Iterating the channel removes each event as it arrives, so each event is handled at most
        // once across collectors.
        for (event in model.events) {
            handleEvent(
                event = event,
                fragment = fragment ?: return@LaunchedEffect,
                rootView = rootView ?: return@LaunchedEffect,
                viewModel = model
            )
        }
    }

    OnLifecycleEvent { _, event ->
        onLifecycleEvent(model, event)
    }

    val contentCallbacks = remember { ViewModelAlertsListCallbacks(model) }
    val rootCallbacks = remember { ViewModelAlertsListWidgetCallbacks(model) }

    // `items` holds the dialog state. The notifications dialog stays shown only while it is
    // NotificationsDisabled.
    when (items) {
        AlertsListWidgetDialogState.NotificationsDisabled -> {
            AlertsListWidgetNotificationsDialog(
                onActionClick = rootCallbacks::onDialogEnableNotificationsClick,
                onDismissRequest = rootCallbacks::onDialogDismiss
            )
        }

        AlertsListWidgetDialogState.None -> {}
    }

    ScaffoldLayout(
        modifier = modifier.fillMaxSize(),
        floatingButton = { FloatingButton(callbacks = rootCallbacks) }
    ) { paddingValues ->
        alertsListContent(
            listState = listState,
            state = dialogState,
            callbacks = contentCallbacks,
            paddingValues = paddingValues
        )
    }
}

/**
 * Used only in inspection mode. Every action does nothing, the flows keep their initial values,
 * and no event is ever sent.
 */
@Composable
private fun mockViewModel(): AlertsListWidgetViewModel = object : AlertsListWidgetViewModel() {
    private val itemsFlow = MutableStateFlow(AlertsListWidgetDialogState.None)
    private val stateFlow = MutableStateFlow(AlertsListWidgetViewState.create())
    private val eventsChannel = Channel<AlertsListWidgetEvent>()
    private val operationsFlow = MutableStateFlow(false)

    override val items: StateFlow<AlertsListWidgetDialogState> = itemsFlow
    override val operations: StateFlow<Boolean> = operationsFlow
    override val events: Channel<AlertsListWidgetEvent> = eventsChannel
    override val dialogState: StateFlow<AlertsListWidgetViewState> = stateFlow

    override fun onAddAlertClicked() = Unit
    override fun onOverviewClicked() = Unit
    override fun onSettingsClicked() = Unit
    override fun onRetryClicked() = Unit
    override fun onOperationsClicked(id: String) = Unit
    override fun onAlertClicked(id: String, ticker: String) = Unit
    override fun onTickerSelected(ticker: String) = Unit
    override fun onAlertToggled(id: String, active: Boolean) = Unit
    override fun onBackClicked() = Unit
    override fun onErrorDismissed() = Unit
    override fun onRefresh() = Unit
    override fun onLoadMore() = Unit
    override fun onItemStateChanged(item: AlertsItemState) = Unit
    override fun onDismissDialog() = Unit
    override fun onTypeChoiceClicked() = Unit
}

@Composable
private fun defaultAlertsListViewModel(
    params: AlertsListWidgetParams
): AlertsListWidgetViewModel {
    val viewModelScope: String = envScopeLocal.current
    val factory: ViewModelProvider.Factory =
        viewModelScope.createViewModelFactoryWithInit<AlertsListWidgetViewModelImpl>(
            key = "tmpViewModelScope",
            clazz = AlertsListWidgetViewModelImpl::class.java,
        ) {
            // Makes the widget params available to the view model.
            a(AlertsListWidgetParams::class.java).c(params)
        }

    // Throws IllegalStateException when the composition has no ViewModelStoreOwner.
    val owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Uses the owner's default creation extras when it provides them, otherwise empty extras.
    val extras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

    // With a null key there is one instance per owner and class. Later calls return the stored
    // instance, and the factory is not used again.
    return viewModel(
        modelClass = AlertsListWidgetViewModel::class,
        viewModelStoreOwner = owner,
        key = null,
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
    // The cast throws ClassCastException for any other event. Callers must pass
    // ShowOperationsBottomSheet only.
    val e = event as AlertsListWidgetEvent.ShowOperationsBottomSheet
    // Each action closes the sheet before forwarding. Delete forwards only the ticker, to
    // onTickerSelected.
    alertsWidgetOperations(
        ticker = e.ticker,
        isShowTicker = e.isOverviewEnabled,
        onItemClick = {
            onClose()
            viewModel.onOperationsClicked((event as AlertsListWidgetEvent.ShowOperationsBottomSheet).id)
        },
        onEditClick = {
            onClose()
            viewModel.onAlertClicked((event as AlertsListWidgetEvent.ShowOperationsBottomSheet).id, (event as AlertsListWidgetEvent.ShowOperationsBottomSheet).ticker)
        },
        onDeleteClick = {
            onClose()
            viewModel.onTickerSelected((event as AlertsListWidgetEvent.ShowOperationsBottomSheet).ticker)
        },
    )
}

@Composable
private fun alertTypeChoiceContent(
    onClose: () -> Unit,
    viewModel: AlertsListWidgetViewModel
) {
    ChMainTheme { _ ->
        AlertTypeChoice(
            onTypeSelect = {
                onClose()
                viewModel.onRetryClicked()
            },
            onBack = {
                onClose()
                viewModel.onBackClicked()
            }
        )
    }
}

@Composable
private fun alertsListContent(
    listState: LazyListState,
    state: AlertsListWidgetViewState,
    callbacks: AlertsListCallbacks,
    paddingValues: PaddingValues
) {
    AlertsList(
        listState = listState,
        viewState = state.listState,
        callbacks = callbacks,
        bottomPadding = with(LocalDensity.current) { paddingValues.calculateBottomPadding().toPx() }
    )
}

private fun handleEvent(
    event: AlertsListWidgetEvent,
    fragment: Fragment,
    rootView: View,
    viewModel: AlertsListWidgetViewModel
) {
    when (event) {
        is AlertsListWidgetEvent.ShowSuccessSnackbar -> {
            fragment.showActionSnackbar(
                rootView,
                event.message.resolve(fragment.requireContext()),
                bottomMarginDp = 16
            )
        }

        is AlertsListWidgetEvent.ShowRecoverableErrorSnackbar -> {
            fragment.showRetrySnackbar(
                rootView = rootView,
                text = event.message.resolve(fragment.requireContext()),
                onActionClick = event.onRetry,
                bottomMarginDp = 16,
                tag = event.errorTag.toString()
            )
        }

        is AlertsListWidgetEvent.HideError -> {
            fragment.dismissByTag(event.errorTag.toString())
        }

        is AlertsListWidgetEvent.ShowOperationsBottomSheet -> {
            // The sheet passes in onClose, and the sheet content calls it before forwarding any
            // action.
            fragment.showAsBottomSheetWithDefaults { onClose ->
                showOperationsSheet(
                    event = event,
                    viewModel = viewModel,
                    onClose = onClose
                )
            }
        }

        AlertsListWidgetEvent.ShowAlertTypeChoiceBottomSheet -> {
            fragment.showAsBottomSheetWithDefaults { onClose ->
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
    // The coroutine lives in the composition's scope, so it is cancelled if the root leaves
    // composition before the delay ends.
    coroutineScope.launch {
        delay(1000)
        // The list snaps to the top only when the first visible index is 0 or 1. Farther down, the
        // scroll position is kept, and the refresh runs either way.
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
        // Every resume clears the current error through onErrorDismissed.
        Lifecycle.Event.ON_RESUME -> {
            viewModel.onErrorDismissed()
        }

        else -> Unit
    }
}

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
        val s = stringResource(R.string.create_alert)
        primaryButtonL(
            text = s,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            enabled = true,
            onClick = callbacks::onCreateAlertClick
        )
        // The spacer sits below the button and takes its space from smartPadding.
        Spacer(
            modifier = Modifier
                .smartPadding()
                .fillMaxWidth()
        )
    }
}
