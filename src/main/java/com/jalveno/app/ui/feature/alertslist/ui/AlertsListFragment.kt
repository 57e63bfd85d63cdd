/*
 * Hosts the alerts list screen: a Compose view inside a view-binding layout that shows a top bar
 * with a title and back action above AlertsListWidget. onCreate injects the fragment from the
 * Toothpick scope named by scopeName(), then gets AlertsListViewModel through a factory that binds
 * the screen params read from arguments. onViewCreated then sets the Compose content, which
 * collects the view model's widget params. The system back press and the top bar button both call
 * viewModel.onBack.
 */
package com.jalveno.app.ui.feature.alertslist.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.fragmentLocal
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.compose.viewLocal
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.alertslist.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.widget.alertslist.AlertsListWidget
import com.jalveno.app.widget.alertslist.AlertsListWidgetParams
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class AlertsListFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    @Inject
    lateinit var scope: Scope

    /**
     * Read from arguments lazily, on first access. If the argument is missing it throws, so the
     * fragment must be created through newInstance.
     */
    private val screenParamsHolder: AlertsListScreenParams by lazy {
        requireArguments().getParcelable<AlertsListScreenParams>(ARG_PARAMS)
            ?: throw IllegalStateException("Parameter '$ARG_PARAMS' is required but was not found.")
    }
    private val screenParams: AlertsListScreenParams get() = screenParamsHolder

    lateinit var viewModel: AlertsListViewModel
    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so scope is already set when the base class's
        // onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))

        super.onCreate(savedInstanceState)

        // The init lambda binds the argument-backed screenParams instance. This lets the
        // AlertsListScreenParams dependency of AlertsListViewModel be met.
        val vFactory = createViewModelFactoryWithInit(scopeName, "tmpViewModelScope", AlertsListViewModel::class.java) {
            bind(AlertsListScreenParams::class.java).toInstance(screenParams)
        }
        // A ViewModelProvider tied to this fragment returns any view model it already stores, for
        // example after a configuration change, so vFactory is used only when none exists yet.
        this.viewModel = ViewModelProvider(this, vFactory)
            .get(AlertsListViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }

    private fun setupComposeUi() {
        // Toothpick scope names are Objects, so this cast fails with ClassCastException if the
        // scope was opened under a non-String name.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme { _ -> composeScreen() }
        }
    }

    @Composable
    private fun composeScreen() {
        // widgetParamsFlow is a StateFlow, so collectAsState starts from its current value and
        // recomposes on each new one.
        val widgetParams by viewModel.widgetParamsFlow.collectAsState()

        // Because it is always enabled, every system back press is routed to onBack while this
        // composable is in composition, instead of the default back handling.
        BackHandler(enabled = true) {
            viewModel.onBack()
        }

        Column(
            modifier = Modifier
                .defaultWindowPadding()
                .fillMaxSize(),
        ) {
            TopNav(
                actions = { composeTopNavActions() },
                middleContent = MiddleContent.Title(
                    text = stringResource(R.string.alerts_list_title).spannableString,
                ),
            )
            // Makes this fragment and the binding root available to the widget subtree through
            // composition locals.
            CompositionLocalProvider(
                fragmentLocal provides this@AlertsListFragment,
                viewLocal provides binding.root,
            ) {
                composeWidgetContent(widgetParams)
            }
        }
    }

    @Composable
    private fun composeTopNavActions() {
        Back(onClick = { viewModel.onBack() })
    }

    @Composable
    private fun composeWidgetContent(widgetParams: AlertsListWidgetParams) {
        AlertsListWidget(
            params = widgetParams,
        )
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: AlertsListScreenParams): AlertsListFragment {
            return AlertsListFragment().withArguments(ARG_PARAMS to params) as AlertsListFragment
        }
    }
}
