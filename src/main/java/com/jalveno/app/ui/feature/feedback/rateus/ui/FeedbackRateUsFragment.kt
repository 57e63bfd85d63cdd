/*
 * Hosts the rate-us screen as a fragment whose layout holds a Compose view. onCreate opens the
 * Toothpick scope named for this fragment, injects into it, and gets FeedbackRateUsViewModel from
 * a factory for that same scope name. onViewCreated then places FeedbackRateUsRoot, inside
 * ChMainTheme, in the compose view using the injected scope's name.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.ui.feature.feedback.rateus.R
import com.jalveno.app.databinding.FragmentComposeViewBinding
import com.jalveno.app.ui.feature.feedback.rateus.ui.compose.FeedbackRateUsRoot
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.toothpick.scopeName
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class FeedbackRateUsFragment : RealDestroyFragment(R.layout.fragment_compose_view) {

    /**
     * Binds to the already inflated view through requireView, so it can only be read once the view
     * exists, as in bindView.
     */
    private val binding by viewBinding { it.requireView().let(FragmentComposeViewBinding::bind) }

    lateinit var viewModel: FeedbackRateUsViewModel

    @Inject
    lateinit var scope: Scope

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeName = scopeName()
        // inject dependencies from the fragment's scope before the fragment itself is created
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)

        val factory = createViewModelFactory(scopeName, FeedbackRateUsViewModel::class.java)
        // ViewModelProvider keeps one instance per owner, so a recreated fragment gets the model
        // already held for this owner.
        viewModel = ViewModelProvider(this, factory).get(FeedbackRateUsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
    }

    private fun bindView() {
        // Toothpick types the scope name as Object, hence the cast; a name that is not a String
        // would throw ClassCastException.
        binding.composeView.setFragmentContent(scope.name as String) {
            ChMainTheme { FeedbackRateUsRoot() }
        }
    }
}
