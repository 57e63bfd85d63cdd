/*
 * Shows the loading operation as a full-screen dialog with a transparent, dimmed window and
 * Compose content, backed by its own Toothpick scope and ViewModel. LoadingOperationScreenParams
 * arrive through the arguments bundle. onCreate builds the ViewModel with those params bound into
 * its module, and onCreateDialog then sets up the window and content. Back presses and later
 * cancelability changes are forwarded to the ViewModel, so it has to exist before either of them
 * happens.
 */
package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.base.resources.extensions.getResourceFloat
import com.jalveno.app.ui.feature.deeplinks.R
import com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.compose.LoadingOperationRoot
import com.valsarex.system.base.RealDestroyDialogFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.flowModule
import com.github.terrakok.cicerone.Router
import com.valsarex.system.toothpick.uiScopeDelegate
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Fragment to display loading dialog to user.
 */
class LoadingOperationFragment : RealDestroyDialogFragment() {

    /**
     * Read on first access, from bindViewModelParams or from onCreateDialog, not when the fragment
     * is constructed.
     */
    private val params: LoadingOperationScreenParams by lazy { createParams() }
    lateinit var viewModel: LoadingOperationViewModel

    private val scopeName by uiScopeDelegate(::initScope)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory gets the fragment's scope name, a fixed ViewModel scope name and
        // bindViewModelParams, which adds the screen params to the ViewModel's module.
        val factory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            LoadingOperationViewModel::class.java,
            ::bindViewModelParams,
        )
        // The provider is keyed to this fragment, so the same ViewModel is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, factory)[LoadingOperationViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses go to viewModel.onBack() and never reach Dialog's default handling, so the
        // dialog does not cancel itself on back.
        val dialog = object : Dialog(requireActivity()) {
            override fun onBackPressed() {
                viewModel.onBack()
            }
        }
        val window = dialog.window
        if (window != null) {
            // Window features must be requested before setContentView, which setupComposeView
            // calls below; otherwise Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE)

            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )

            // The dim strength comes from a dimen resource, and the transparent background leaves
            // only the Compose content visible above the dimmed screen.
            window.setDimAmount(window.context.getResourceFloat(R.dimen.loading_operation_dim_amount))
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.run {
            // Inside run these calls go to the Dialog, not to this fragment's setCancelable
            // override, so the ViewModel is not told about this initial value here.
            setCanceledOnTouchOutside(false)
            setCancelable(params.isCancelable)

            setupComposeView(this)
        }

        return dialog
    }

    /**
     * Reached when LoadingOperationUiManager assigns isCancelable. super updates the
     * DialogFragment and its dialog, and the ViewModel gets the same value. viewModel is lateinit,
     * so onCreate must already have run.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        viewModel.setCancelable(cancelable)
    }

    private fun createParams(): LoadingOperationScreenParams {
        // API 33 and above use the typed getParcelable. Older versions use the deprecated untyped
        // call with a safe cast, which gives null for a value of the wrong type.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                ARG_PARAMS,
                LoadingOperationScreenParams::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(ARG_PARAMS) as? LoadingOperationScreenParams
        }

        // A missing or unreadable argument throws IllegalStateException here, at the first access
        // of params.
        return params ?: error("params needed")
    }

    private fun initScope(scopeName: String) {
        // Opened as a child of ENV_SCOPE, so the parent router comes from the environment scope.
        val scope = Toothpick.openScopes(ENV_SCOPE, scopeName)
        scope.installModules(
            flowModule(scope.getInstance(Router::class.java)),
        )
    }

    private fun bindViewModelParams(module: Module) {
        // The ViewModel's module receives the same params instance that this fragment read from
        // its arguments.
        module.bind(LoadingOperationScreenParams::class.java)
            .toInstance(params)
    }

    private fun setupComposeView(dialog: Dialog) {
        val view = ComposeView(requireActivity())
        // Renders LoadingOperationRoot in the app theme and passes the same scope name that the
        // ViewModel factory uses.
        view.setFragmentContent(scopeName) {
            ChMainTheme {
                LoadingOperationRoot()
            }
        }

        dialog.setContentView(view)
    }

    companion object {
        fun newInstance(
            params: LoadingOperationScreenParams,
        ): LoadingOperationFragment {
            // The params go into the arguments bundle under ARG_PARAMS, where createParams reads
            // them back. The cast restores the fragment type from the value withArguments returns.
            return LoadingOperationFragment().withArguments(ARG_PARAMS to params) as LoadingOperationFragment
        }

        private const val ARG_PARAMS = "ARG_PARAMS"

        private const val ENV_SCOPE = "ENV_SCOPE"
    }
}
