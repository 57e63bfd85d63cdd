package com.jalveno.app.ui.feature.feedback.rateus.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setDIScopeContent
import com.jalveno.app.ui.feature.feedback.rateus.R
import com.jalveno.app.ui.feature.feedback.rateus.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.feedback.rateus.ui.compose.FeedbackRateUsRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import db.c_2
import eb.a_2
import javax.inject.Inject
import mb0.h_2
import mb0.l_2

class FeedbackRateUsFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    /**
     * Built from requireView(), so reading binding before the view exists throws.
     */
    private val binding by c_2.e(
        this, { it.requireView().let(FragmentComposeViewBinding::bind) }, a_2.a()
    )

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FeedbackRateUsViewModel

    @Inject
    lateinit var scope: h_2

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // inject dependencies from the fragment's scope before the fragment itself is created
        l_2.b(this, l_2.d(scopeName))
        super.onCreate(savedInstanceState)

        // Same scope name as the injection above, so the ViewModel resolves its dependencies from
        // this fragment's scope.
        val factory = createViewModelFactory(scopeName, FeedbackRateUsViewModel::class.java)
        viewModel = ViewModelProvider(this, factory).get(FeedbackRateUsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
    }

    private fun bindView() {
        // scope is injected in onCreate; the cast throws if its name is not a String.
        binding.composeView.setDIScopeContent(scope.name as String) {
            ChMainTheme { FeedbackRateUsRoot() }
        }
    }
}
