/*
 * Exposes two public composable entry points that forward their arguments unchanged to internal
 * root composables, and only the first also passes a TextResource. Errors reach the caller through
 * onError, together with a no-argument callback whose effect the root composable decides.
 */
package com.jalveno.app.widget.questionnaire

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.questionnaire.entity.SurveyResult
import com.jalveno.app.widget.questionnaire.ui.compose.QuestionnaireOurFirstHelloRoot
import com.jalveno.app.widget.questionnaire.ui.compose.QuestionnaireRoot

@Composable
fun QuestionnaireOurFirstHelloWidget(
    modifier: Modifier = Modifier,
    resource: TextResource,
    onError: (SurveyResult.Error, () -> Unit) -> Unit,
) = QuestionnaireOurFirstHelloRoot(
    modifier = modifier,
    resource = resource,
    onError = onError,
)

/**
 * Unlike the first-hello variant, only modifier and onError reach QuestionnaireRoot.
 */
@Composable
fun QuestionnaireWidget(
    modifier: Modifier = Modifier,
    onError: (SurveyResult.Error, () -> Unit) -> Unit,
) = QuestionnaireRoot(
    modifier = modifier,
    onError = onError,
)
