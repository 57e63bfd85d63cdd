/*
 * Shows the history screen as Compose content inside a fragment layout, driven by a
 * HistoryViewModel built from a Toothpick scope. onCreate injects dependencies and obtains the
 * view model. onViewCreated builds the Compose tree, starts collecting one-shot events and then
 * asks for the first page. The Compose tree reads the view model's dialog and view state flows and
 * sends user actions back as view model method calls, while events become snackbars anchored on
 * the binding root.
 */
package com.jalveno.app.features.history.ui.history

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.dismissByTag
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showUnrecoverableErrorSnackbar
import com.jalveno.app.base.presentation.fragment.snackbars.showRetrySnackbar
import com.jalveno.app.databinding.FragmentHistoryBinding
import com.jalveno.app.features.history.ui.history.compose.renderHistory
import com.jalveno.app.features.history.ui.history.compose.dialog.DownloadHistoryDialog
import com.jalveno.app.utils.isMockMode
import com.google.android.material.snackbar.Snackbar
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick

class HistoryFragment : RealDestroyFragment(R.layout.fragment_history) {

  private val binding by viewBinding(FragmentHistoryBinding::bind)

  private lateinit var viewModel: HistoryViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    // The scope name is read once so that injection and the view model factory use the same
    // Toothpick scope.
    val scope = scopeName()
    // Dependencies are injected before the fragment is restored
    Toothpick.inject(this, Toothpick.openScope(scope))
    super.onCreate(savedInstanceState)

    // ViewModelProvider is keyed to this fragment, so the same HistoryViewModel instance is
    // returned again while the fragment's view model store lives.
    viewModel = createViewModelFactory(scope, HistoryViewModel::class.java)
      .let { factory -> ViewModelProvider(this, factory) }
      .get(HistoryViewModel::class.java)
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, so returning to the screen reports it as shown again.
    viewModel.trackScreenShown()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupComposeUi()
    // Event collection is set up before the first page is requested.
    observeUiEvents()
    viewModel.onLoadFirstPageRequested()
  }

  private fun observeUiEvents() {
    lifecycleScope.launch {
      // viewLifecycleOwner throws when no view exists, so the check guards the call.
      // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
      // the next start, so snackbars are only shown while the view is visible.
      if (view != null) {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
          viewModel.events.collect { showViewEvent(it) }
        }
      }
    }
  }

  private fun showViewEvent(event: HistoryViewEvent) {
    when (event) {
      is HistoryViewEvent.ShowSuccessMessage -> {
        showActionSnackbar(
          anchor = binding.root,
          text = event.message.getText(requireContext())
        )
      }
      is HistoryViewEvent.ShowSuccessMessageWithButton -> {
        showActionSnackbar(
          anchor = binding.root,
          text = event.message.getText(requireContext()),
          actionText = event.buttonText.getString(requireContext()),
          onActionClick = { snackbar -> invokeButtonAction(event, snackbar) }
        )
      }
      is HistoryViewEvent.HideError -> dismissByTag(event.tag.simpleName)
      is HistoryViewEvent.ShowRecoverableError -> {
        // The tag is the event's tag class simple name, so a later HideError carrying the same
        // class dismisses this snackbar through dismissByTag.
        showRetrySnackbar(
          anchor = binding.root,
          text = event.message.getText(requireContext()),
          onRetry = event.onRetry,
          tag = event.tag.simpleName,
        )
      }
      is HistoryViewEvent.ShowUnrecoverableError -> {
        showUnrecoverableErrorSnackbar(
          anchor = binding.root,
          text = event.message.getText(requireContext()),
          tag = event.tag.simpleName,
        )
      }
    }
  }

  /**
   * Only called from the ShowSuccessMessageWithButton branch, so the cast matches the event passed
   * in there.
   */
  private fun invokeButtonAction(event: Any, snackbar: Snackbar) {
    (event as HistoryViewEvent.ShowSuccessMessageWithButton).onButtonClick.invoke()
  }

  private fun setupComposeUi() {
    // In mock mode transaction clicks are ignored
    val transactionClickListener: (String) -> Unit = when {
      isMockMode() -> { mockId: String -> }
      else -> viewModel::onTransactionClicked
    }
    binding.composeView.setFragmentContent {
      // Collected as Compose state, so the dialog recomposes whenever the view model changes
      // dialogState.
      val dialogState by viewModel.dialogState.collectAsState()
      ChMainTheme {
        DownloadHistoryDialog(
          state = dialogState,
          onOpenSettings = viewModel::onDownloadPermissionRetry,
          onLater = viewModel::dismissDownloadDialog,
          onErrorDismiss = viewModel::onDialogDismissed,
        )
        // Enabled at all times, so the system back press goes to onBackClicked rather than the
        // default back handling.
        BackHandler(enabled = true, onBack = viewModel::onBackClicked)
        val viewState = viewModel.viewState.collectAsState().value
        // Each user action is passed as a view model method reference; item clicks use the
        // listener chosen above, so they do nothing in mock mode.
        renderHistory(
          state = viewState,
          onDownloadClick = viewModel::onDownloadHistoryClicked,
          onItemClick = transactionClickListener,
          onEmptyAction = viewModel::onExchangeNowClicked,
          onRetry = viewModel::onRetryLoadFirstPage,
          onPullRefresh = viewModel::onSwipeRefresh,
          onScroll = viewModel::onActiveRangeChanged,
          onLoadMore = viewModel::hideLoadingState,
        )
      }
    }
  }
}
