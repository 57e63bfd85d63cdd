/*
 * Data stands for an available survey, and None covers every other state.
 */
package com.jalveno.app.widget.questionnaire.ui

internal sealed interface QuestionnaireViewState {

    object None : QuestionnaireViewState

    object Data : QuestionnaireViewState
}
