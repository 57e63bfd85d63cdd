/*
 * Keeps the loading dialog in step with DeepLinksInteractor.loadingFlow. start() collects the flow
 * in the environment coroutine scope. Each state either dismisses the dialog or shows it, and a
 * dialog already found under the fixed fragment tag is reused, with only its cancelability
 * changed. The activity is read from ActivityContextHolder at each emission, and if it is missing
 * or is not a FragmentActivity, that emission has no effect.
 */
package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation

import androidx.fragment.app.FragmentActivity
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor
import com.jalveno.app.ui.feature.deeplinks.domain.entity.LoadingOperationState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows, updates and dismisses the loading operation dialog.
 */
class LoadingOperationUiManager @Inject constructor(
    private val deepLinksInteractor: DeepLinksInteractor,
    private val activityContextHolder: ActivityContextHolder,
    private val envCoroutineScope: EnvCoroutineScope,
) {
    fun start() {
        observeState()
    }

    private fun observeState() {
        // Collection runs in envCoroutineScope rather than in an activity's lifecycle, so it is
        // not tied to any one activity.
        deepLinksInteractor.loadingFlow
            .onEach { state ->
                when (state) {
                    is LoadingOperationState.None -> {
                        // short delay before dismissing the dialog
                        delay(1)

                        dismissFragment()
                    }

                    is LoadingOperationState.Loading -> {
                        showOrUpdateFragment(isCancelable = state.isCancelable)
                    }

                    is LoadingOperationState.Error -> {
                        // Error reuses the same dialog and makes it cancelable, whatever the
                        // previous Loading state set.
                        showOrUpdateFragment(isCancelable = true)
                    }
                }
            }
            .launchIn(envCoroutineScope)
    }

    private fun dismissFragment() {
        val activity = activityContextHolder.activityContext as? FragmentActivity
        if (activity != null) {
            val fragmentFromManager = activity.supportFragmentManager.findFragmentByTag(
                LOADING_FRAGMENT_TAG,
            )
            if (fragmentFromManager is LoadingOperationFragment) {
                // The allowing-state-loss variant lets the dismissal go through after the activity
                // has saved its state, where a plain dismiss would throw.
                fragmentFromManager.dismissAllowingStateLoss()
            }
        }
    }

    private fun showOrUpdateFragment(
        isCancelable: Boolean,
    ) {
        val activity = activityContextHolder.activityContext as? FragmentActivity
        if (activity != null) {
            val sfm = activity.supportFragmentManager
            val fragmentFromManager =
                sfm.findFragmentByTag(LOADING_FRAGMENT_TAG) as? LoadingOperationFragment
            if (fragmentFromManager != null) {
                // The existing dialog is updated in place through
                // LoadingOperationFragment.setCancelable, so repeated Loading states do not stack
                // dialogs.
                fragmentFromManager.isCancelable = isCancelable
            } else if (!sfm.isStateSaved) {
                val params = LoadingOperationScreenParams(
                    isCancelable = isCancelable,
                )
                LoadingOperationFragment.newInstance(params = params)
                    .show(sfm, LOADING_FRAGMENT_TAG)
            }
        }
    }

    private companion object {
        const val LOADING_FRAGMENT_TAG = "loadingFragment"
    }
}
