/*
 * Hosts the notifications permission prompt as Compose UI inside a fragment. onCreate first
 * injects from the Toothpick scope named for this fragment. It then builds the view model through
 * a factory that binds the screen params, read from the arguments, into a temporary scope.
 * onViewCreated sets the Compose content, which sends back, dismiss and button clicks to the view
 * model. The close handler is chosen by mode. onResume reports visibility, saves the current
 * system bar icon state and forces dark icons. onPause reports the pause and puts the saved state
 * back.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.isNavigationBarLight
import com.jalveno.app.base.presentation.fragment.isStatusBarLightForFragment
import com.jalveno.app.base.presentation.fragment.setNavigationBarDarkIcons
import com.jalveno.app.base.presentation.fragment.setStatusBarDarkIcons
import com.jalveno.app.base.presentation.withArguments
import com.jalveno.app.ui.api.notificationspermissionprompt.entity.NotificationsPermissionPromptMode
import com.jalveno.app.ui.feature.notificationspermissionprompt.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose.NotificationsPermissionPromptRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlin.properties.Delegates
import toothpick.Scope
import toothpick.Toothpick

class NotificationsPermissionPromptFragment : RealDestroyFragment(
    R.layout.fragment_compose_view,
) {
    /**
     * The binding reads requireView(), so it works only while the fragment's view exists.
     */
    private val binding by viewBinding { fragment: NotificationsPermissionPromptFragment ->
        FragmentComposeViewBinding.bind(fragment.requireView())
    }
    /**
     * Read from the arguments on first use and then cached. A missing or wrongly typed argument
     * throws IllegalStateException.
     */
    private val params by lazy { extractParams() }

    /**
     * These are notNull delegates, so reading them before applyTransparentSystemBars has set them
     * throws. onPause can read them because onResume always runs before it.
     */
    private var isStatusBarsDarkIcons by Delegates.notNull<Boolean>()
    private var isNavigationBarsDarkIcons by Delegates.notNull<Boolean>()

    @Inject lateinit var scope: Scope

    /**
     * Assigned at the end of onCreate. onDestroy checks isInitialized before using it, while
     * onPause and onResume use it directly.
     */
    lateinit var viewModel: NotificationsPermissionPromptViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Fills the scope field from the Toothpick scope named by scopeName() before
        // super.onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        // The screen params are bound into the temporary scope the view model is created in
        val viewModelFactory = createViewModelFactoryWithInit(
            scopeName,
            "tmpViewModelScope",
            NotificationsPermissionPromptViewModel::class.java,
        ) { bind(NotificationsPermissionPromptScreenParams::class.java).toInstance(params) }
        // ViewModelProvider returns the view model already kept for this fragment if one exists.
        // The factory, and the params bound by it, are used only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory)[NotificationsPermissionPromptViewModel::class.java]
    }

    override fun onDestroy() {
        // Skips the call when onCreate ended before the view model was assigned.
        if (::viewModel.isInitialized) {
            viewModel.onFragmentDestroyed()
        }
        super.onDestroy()
    }

    override fun onPause() {
        viewModel.onFragmentPaused()
        // Restores the icon state saved in onResume, so the forced dark icons do not outlast this
        // screen.
        restoreSystemBars()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFragmentResumed()
        // Runs after the view model is told of the resume. The current bar flags are saved here
        // before dark icons are forced.
        applyTransparentSystemBars()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeUi()
    }

    private fun setupComposeUi() {
        // The Compose content is tied to this fragment's Toothpick scope name.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme { _ ->
                val mode = viewModel.mode
                // For example, ENABLE maps both back and dismiss to onCloseEnablePrompt, and
                // DISABLED maps both to onCloseDisabledPrompt.
                val onCloseCurrentPrompt =
                    when (mode) {
                        NotificationsPermissionPromptMode.ENABLE -> viewModel::onCloseEnablePrompt
                        NotificationsPermissionPromptMode.DISABLED -> viewModel::onCloseDisabledPrompt
                    }

                // System back runs the same close handler as onDismiss, so both ways of leaving
                // end the same way.
                BackHandler(onBack = onCloseCurrentPrompt)

                NotificationsPermissionPromptRoot(
                    mode = mode,
                    onDismiss = onCloseCurrentPrompt,
                    onEnableClick = viewModel::onEnableClick,
                    onLaterClick = viewModel::onNotNowClick,
                    onOpenSettingsClick = viewModel::onOpenSettingsClick,
                )
            }
        }
    }

    private fun extractParams(): NotificationsPermissionPromptScreenParams {
        val arguments = requireArguments()
        val argument =
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(ARG_PARAMS, NotificationsPermissionPromptScreenParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable(ARG_PARAMS) as? NotificationsPermissionPromptScreenParams
            }
        return argument ?: error("params needed")
    }

    private fun restoreSystemBars() {
        setStatusBarDarkIcons(isStatusBarsDarkIcons)
        setNavigationBarDarkIcons(isNavigationBarsDarkIcons)
    }

    private fun applyTransparentSystemBars() {
        // The current values are stored before being overwritten, so restoreSystemBars can undo
        // the change.
        isStatusBarsDarkIcons = isStatusBarLightForFragment
        isNavigationBarsDarkIcons = isNavigationBarLight

        setStatusBarDarkIcons(true)
        setNavigationBarDarkIcons(true)
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Stores params under ARG_PARAMS, the same key that extractParams reads.
         */
        fun newInstance(params: NotificationsPermissionPromptScreenParams) =
            NotificationsPermissionPromptFragment().withArguments(ARG_PARAMS to params)
    }
}
