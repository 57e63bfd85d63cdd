/*
 * Hosts a Compose screen inside a view-binding layout and passes screen parameters from fragment
 * arguments into its view model. onCreate first calls j_2.b with the scope name from
 * provideScopeName, then calls super.onCreate, and only then builds FeedbackThanksViewModel
 * through a factory keyed by that same name. onViewCreated sets the Compose content, using the
 * injected scope's name, and applies insets to the root view. Back presses go to the view model,
 * so closing the screen is decided there.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.ViewModelProvider

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalveno.app.base.presentation.withArgs
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setContentWithScope
import com.jalveno.app.ui.feature.feedback.thanks.R
import com.jalveno.app.ui.feature.feedback.thanks.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.feedback.thanks.ui.compose.FeedbackThanksRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.toothpick.provideScopeName

import if_.e_2

import javax.inject.Inject

import lm.g_2
import lm.j_2

class FeedbackThanksFragment : RealDestroyFragment(R.layout.fragment_compose_view), BackButtonListener {
    private val binding by viewBinding(FragmentComposeViewBinding::bind)

    @Inject
    lateinit var scope: g_2

    /**
     * Parsed on first access and then cached; it throws IllegalStateException when the arguments
     * lack a FeedbackThanksScreenParams under ARG_PARAMS, and requireArguments throws when there
     * are no arguments.
     */
    private val params: FeedbackThanksScreenParams
            by lazy {
                val bundle = requireArguments()
                val parcelable: FeedbackThanksScreenParams?
                // The typed getParcelable overload exists only from API 33 on
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelable = bundle.getParcelable(ARG_PARAMS, FeedbackThanksScreenParams::class.java)
                } else {
                    @Suppress("DEPRECATION") val legacyParcelable = bundle.getParcelable<Parcelable>(ARG_PARAMS)
                    // The untyped lookup may return any Parcelable, so any other type becomes null
                    // and the check below throws.
                    parcelable = if (legacyParcelable is FeedbackThanksScreenParams) legacyParcelable else null as? FeedbackThanksScreenParams?
                }
                parcelable ?: throw IllegalStateException("params needed")
            }

    /**
     * Assigned in onCreate, so onBackPressed must not run before then.
     */
    lateinit var viewModel: FeedbackThanksViewModel

    companion object {
        /**
         * This is the only code shown that puts ARG_PARAMS into the arguments; a fragment built
         * any other way fails when params is first read.
         */
        fun newInstance(params: FeedbackThanksScreenParams) = FeedbackThanksFragment().withArgs(ARG_PARAMS to params)
        private const val ARG_PARAMS = "ARG_PARAMS"

    }

    private fun setupCompose() {
        // scope has to be injected before the view is created, and its name has to be a String, or
        // the cast throws ClassCastException.
        binding.composeView.setContentWithScope(
            tmpScopeName = scope.getName() as String,
            content = {
                ChMainTheme {
                    FeedbackThanksRoot()
                }
            }
        )
    }

    private fun setupInsets() {
        e_2.a(binding.root) {
            d(false, true, true, false, false, true, false, false) { d() }
        }
    }

    override fun onBackPressed() {
        viewModel.onCloseClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        provideScopeName(this).let {
            j_2.b(this, j_2.d(it))
            super.onCreate(savedInstanceState)
            // ViewModelProvider reuses a stored instance for this owner, so the factory block, and
            // the params read inside it, runs only when no view model exists yet.
            viewModel = ViewModelProvider(
                this,
                createViewModelFactory(it, "tmpViewModelScope", FeedbackThanksViewModel::class.java) {
                    // Reading params here triggers its lazy parse of the arguments.
                    a(FeedbackThanksScreenParams::class.java).c(params)
                }
            )[FeedbackThanksViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCompose()
        setupInsets()
    }
}
