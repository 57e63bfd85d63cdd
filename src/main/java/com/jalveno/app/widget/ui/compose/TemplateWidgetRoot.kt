/*
 * Draws the template widget as a title above a button that shows the counter, and forwards each
 * button click to the view model's increment. At runtime the model comes from a factory built on
 * the current environment scope. In inspection mode it is replaced by a fixed stub, so previews
 * need neither that scope nor the interactor.
 */
package com.jalveno.app.widget.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.widget.ui.TemplateViewModel
import com.jalveno.app.widget.ui.TemplateViewModelImpl
import com.jalveno.app.widget.ui.TemplateViewState
import com.valsarex.system.mvvm.createViewModelFactory

@Composable
fun TemplateWidgetRoot(
    model: TemplateViewModel = when {
        // Inspection mode covers previews and tooling, where the environment scope local may not
        // be provided.
        LocalInspectionMode.current -> createDefaultViewModel()
        else -> viewModel<TemplateViewModel>(
            factory = createViewModelFactory(
                envScopeLocal.current,
                TemplateViewModelImpl::class.java,
            )
        )
    }
) {
    Column(
        modifier = Modifier.padding(24.dp)
    ) {
        Text(
            text = model.state.title,
        )
        // The lambda reads model at click time, so it targets whatever instance was passed on the
        // latest composition.
        Button(onClick = { onIncrementClick(model) }) {
            // Reading model.state here subscribes this scope to the MutableState in the real
            // implementation, so the label updates after each increment.
            counterText(model)
        }
    }
}

@Composable
private fun createDefaultViewModel(): TemplateViewModel {
    return mockViewModel()
}

private fun onIncrementClick(
    model: TemplateViewModel
) {
    model.increment()
}

@Composable
private fun counterText(
    model: TemplateViewModel
) {
    Text(
        text = model.state.counter.toString()
    )
}

@Composable
private fun mockViewModel(): TemplateViewModel {
    // increment is a no-op and the state is a plain value, so a preview always shows "Title" and
    // 1.
    return object : TemplateViewModel() {
        private val viewState = TemplateViewState(
            title = "Title",
            counter = 1,
        )

        override val state: TemplateViewState
            get() = viewState

        override fun increment() {

        }
    }
}
