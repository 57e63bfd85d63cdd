/*
 * Hosts the appearance-choice Compose UI inside a fragment. onCreate injects the fragment from the
 * Toothpick scope named by scopeName() and gets AppearanceChoiceViewModel from a factory tied to
 * the same scope name. onViewCreated then fills the layout's compose view with
 * AppearanceChoiceRoot inside ChMainTheme. Each onResume logs a screen-show event through the view
 * model.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.appearancechoice.R
import com.jalveno.app.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.appearancechoice.ui.compose.AppearanceChoiceRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class AppearanceChoiceFragment : RealDestroyFragment(R.layout.fragment_compose) {

    // Binding is created from the fragment's view once it exists
    private val binding by viewBinding { fragment: AppearanceChoiceFragment ->
        FragmentComposeBinding.bind(fragment.requireView())
    }

    @Inject
    lateinit var scope: Scope

    lateinit var viewModel: AppearanceChoiceViewModel

    private fun setComposeContent() {
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme {
                AppearanceChoiceRoot()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // Injection runs before super.onCreate, so scope is already set for the rest of creation.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        val factory = createViewModelFactory(scopeName, AppearanceChoiceViewModel::class.java)
        // A provider owned by this fragment returns the same view model instance while the
        // fragment's view model store lives, including across configuration changes.
        viewModel = ViewModelProvider(this, factory)[AppearanceChoiceViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compose content is set here and not in onCreate, because the binding reads
        // requireView(), which fails before the view exists.
        setComposeContent()
    }
}
