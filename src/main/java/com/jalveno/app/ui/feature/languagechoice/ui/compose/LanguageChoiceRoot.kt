/*
 * Connects LanguageChoiceViewModel to the screen: it collects the view state and the dialog state,
 * shows the survey dialog when asked, and routes every user action back to the model. Both system
 * back and the top-bar arrow call the same goBack, and the model decides what each action does.
 */
package com.jalveno.app.ui.feature.languagechoice.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalveno.app.base.presentation.compose.envScopeLocal
import com.jalveno.app.compose.ui_kit.dialogs.IconTitleAlertDialog
import com.jalveno.app.ui.feature.languagechoice.R
import com.jalveno.app.ui.feature.languagechoice.ui.LanguageChoiceDialogState
import com.jalveno.app.ui.feature.languagechoice.ui.LanguageChoiceViewModel
import com.valsarex.system.mvvm.createViewModelFactory

/**
 * The default model comes from viewModel(), which reuses one instance per ViewModelStoreOwner
 * across recompositions. It is built with a factory that takes the scope from envScopeLocal.
 */
@Composable
internal fun LanguageChoiceRoot(
    model: LanguageChoiceViewModel = viewModel(
        factory = createViewModelFactory(envScopeLocal.current, LanguageChoiceViewModel::class.java),
    ),
) {
    val viewState by model.viewState.collectAsState()
    // Read with .value instead of by, but either read subscribes this composable, so a new dialog
    // state triggers recomposition.
    val dialogState = model.dialogStateFlow.collectAsState().value

    when (dialogState) {
        // No dialog is drawn, and only the list below appears.
        LanguageChoiceDialogState.None -> {}
        LanguageChoiceDialogState.ShowLanguageAdditionSurveyDialog -> {
            // The dialog stays on screen while dialogStateFlow holds this value; it closes only
            // when the model's button handlers emit another state.
            IconTitleAlertDialog(
                icon = R.drawable.survey_dialog_icon,
                title = "Help us decide!",
                text = "Should we add Dutch to the app? If you're interested, stick around — your interest helps shape what comes next.",
                positiveText = "Count me in",
                onPositiveClick = model::onCountMeInLanguageAdditionSurvey,
                negativeText = "Close",
                onNegativeClick = model::onDismissLanguageAdditionSurvey,
            )
        }
    }

    // System back calls the same model::goBack as the top-bar arrow, so both back paths behave the
    // same.
    BackHandler(enabled = true, onBack = model::goBack)

    // Drawn after the dialog branch, whatever the dialog state is, so the list stays composed
    // while the survey is shown.
    LanguageChoice(
        state = viewState,
        onBackClick = model::goBack,
        onLanguageSelected = model::onLanguageSelected,
    )
}
