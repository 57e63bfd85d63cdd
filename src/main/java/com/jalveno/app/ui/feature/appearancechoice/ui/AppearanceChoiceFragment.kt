package com.jalveno.app.ui.feature.appearancechoice.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.ui.feature.appearancechoice.R
import com.jalveno.app.ui.feature.appearancechoice.databinding.FragmentComposeBinding
import com.jalveno.app.ui.feature.appearancechoice.ui.compose.AppearanceChoiceRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import db.c_2
import eb.a_2
import javax.inject.Inject
import mb0.h_2
import mb0.l_2

class AppearanceChoiceFragment : RealDestroyFragment(R.layout.fragment_compose) {

    // Binding is created from the fragment's view once it exists
    private val binding by c_2.e(this, { fragment: AppearanceChoiceFragment ->
        FragmentComposeBinding.bind(fragment.requireView())
    }, a_2.a())

    @Inject
    lateinit var scope: h_2

    lateinit var viewModel: AppearanceChoiceViewModel

    private fun setComposeContent() {
        // The cast throws ClassCastException if the scope's name is not a String.
        binding.composeView.setDIScopeContent(scope.name as String) {
            ChMainTheme {
                AppearanceChoiceRoot()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName(this)
        // The same scopeName is used here and for the view-model factory below, so both resolve
        // from one scope.
        l_2.b(this, l_2.d(scopeName))
        super.onCreate(savedInstanceState)

        val factory = createViewModelFactory(scopeName, AppearanceChoiceViewModel::class.java)
        // ViewModelProvider keeps the same instance for this fragment across configuration
        // changes.
        viewModel = ViewModelProvider(this, factory)[AppearanceChoiceViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Called from onResume, so the show event is logged each time the screen returns to the
        // foreground, not only on first creation.
        viewModel.trackScreenShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding reads requireView(), which throws before a view exists, so Compose content
        // is set only once the view is created.
        setComposeContent()
    }
}
