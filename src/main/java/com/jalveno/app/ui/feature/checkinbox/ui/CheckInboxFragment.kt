/*
 * Shows the check-inbox screen. It reads CheckInboxScreenParams from the fragment arguments. It
 * injects the fragment and builds CheckInboxViewModel in a Toothpick scope that has those params
 * bound. It renders a Compose root from the view model's viewState. User actions call view model
 * methods, and the view model's events come back here to open an email app or show a toast.
 */
package com.jalveno.app.ui.feature.checkinbox.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.feature.checkinbox.R
import com.jalveno.app.ui.feature.checkinbox.databinding.FragmentCheckInboxBinding
import com.jalveno.app.ui.feature.checkinbox.ui.compose.CheckInboxRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import kotlinx.coroutines.launch
import toothpick.Toothpick
import toothpick.config.Module

class CheckInboxFragment : RealDestroyFragment(R.layout.fragment_check_inbox) {

    private val binding by viewBinding(FragmentCheckInboxBinding::bind)

    // region ViewModel
    lateinit var viewModel: CheckInboxViewModel
    // endregion

    // region Навигация
    private val screenParams by lazy { requireArguments().extractParams() }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = scopeName()
        // Injection runs before super.onCreate, so injected members are already set when the base
        // fragment's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scope))
        super.onCreate(savedInstanceState)
        // The init block binds screenParams into the module. Reading the lazy screenParams makes
        // onCreate throw IllegalStateException if the arguments lack ARG_PARAMS.
        val factory = createViewModelFactoryWithInit(scope, "tmpViewModelScope", CheckInboxViewModel::class.java) {
            bindScreenParams()
        }
        // ViewModelProvider keyed on this fragment returns the existing instance after a
        // configuration change; the factory is only used when no instance exists yet.
        viewModel = ViewModelProvider(this, factory)[CheckInboxViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the email app, not only on first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
        observeUiEvents()
    }
    // endregion

    // region Подписка на ViewModel
    private fun observeUiEvents() {
        lifecycleScope.launch {
            if (view != null) {
                // Collection starts each time the view lifecycle reaches STARTED and is cancelled
                // when it stops, so no events are dispatched while the screen is in the
                // background.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { dispatchEvent(it) }
                }
            }
        }
    }

    private fun dispatchEvent(event: CheckInboxEvent) {
        // OpenEmail starts an external app, and ShowError shows a short toast with the event's
        // message.
        when (event) {
            is CheckInboxEvent.OpenEmail -> openEmailApp()
            is CheckInboxEvent.ShowError -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
        }
    }
    // endregion

    // region Обработчики UI
    private fun onClosePressed() {
        viewModel.close()
    }
    // endregion

    // region UI и методы отображения
    private fun setupComposeUi() = with(binding) {
        // collectAsState recomposes CheckInboxRoot whenever viewState emits. The close button goes
        // through onClosePressed, while back calls onBackPressed directly.
        composeView.setFragmentContent {
            ChMainTheme {
                CheckInboxRoot(
                    state = viewModel.viewState.collectAsState().value,
                    onSecondaryAction = viewModel::onResend,
                    onBackAction = viewModel::onBackPressed,
                    onNavigationAction = ::onClosePressed,
                    onPrimaryAction = viewModel::onWriteEmail
                )
            }
        }
    }
    // endregion

    // region Private: вычисляемые параметры от навигации
    private fun Bundle.extractParams() = getParcelable<CheckInboxScreenParams>(keyParams) ?: throw IllegalStateException("params needed")

    private fun Module.bindScreenParams() {
        bind(CheckInboxScreenParams::class.java).toInstance(screenParams)
    }
    // endregion

    // region Companion
    companion object {
        /**
         * Shared by newInstance and extractParams; both must use the same key for the params to be
         * found.
         */
        private const val keyParams = "ARG_PARAMS"

        fun newInstance(params: CheckInboxScreenParams) = CheckInboxFragment().withArguments(
            keyParams to params
        )
    }
    // endregion

}

private fun Fragment.launchEmailApp() {
    // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen rather than composing a
    // message. NEW_TASK starts it in its own task.
    val intent = Intent(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_APP_EMAIL)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // With no email app installed, startActivity throws ActivityNotFoundException, which is caught
    // so that a long toast is shown instead.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.email_app_not_found, Toast.LENGTH_LONG).show()
    }
}

internal fun Fragment.openEmailApp() {
    launchEmailApp()
}
