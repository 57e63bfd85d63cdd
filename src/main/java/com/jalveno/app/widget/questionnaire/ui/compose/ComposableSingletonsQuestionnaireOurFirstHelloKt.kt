/*
 * Holds composable lambdas as object properties: a standalone close-button drawing and preview
 * content that renders QuestionnaireOurFirstHello in the Data and None states. Both content
 * lambdas pass the same formatted greeting resource and no-op onClick and onClose callbacks, so
 * they exercise layout only. Each preview lambda wraps its content lambda in a Surface and ignores
 * its Boolean argument.
 */
package com.jalveno.app.widget.questionnaire.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.widget.questionnaire.R
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewState

@Suppress("unused")
object ComposableSingletonsQuestionnaireOurFirstHelloKt {
    /**
     * Draws an 18dp circle, smaller than the 24dp close button in Questionnaire. Its hard-coded
     * colors match the closeButtonBackground and closeIcon values of both banner palettes.
     */
    val closeButton: @Composable () -> Unit = {
        val modifier = Modifier
            .size(18.dp)
            .clip(CircleShape)
            .background(Color(0x4DFFFFFF))

        Box(modifier, contentAlignment = Alignment.Center) {
            // The icon keeps its painter's size and is centred by the parent Box; the circle does
            // not scale it.
            icon(
                painter = painterResource(R.drawable.ic_close),
                modifier = Modifier,
                tint = Color.White,
            )
        }
    }

    /**
     * The caller's modifier adds 16dp horizontal and 4dp vertical padding and fills the width, so
     * the preview shows the component as it sits inside a list row.
     */
    private val dataStateContent: @Composable () -> Unit = {
        val modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .fillMaxWidth()

        QuestionnaireOurFirstHello(
            text = TextResource.fromResource(R.string.questionnaire_greeting, "Jordan"),
            state = QuestionnaireViewState.Data,
            modifier = modifier,
            onClick = {},
            onClose = {},
        )
    }

    /**
     * The Boolean parameter is discarded; the Surface supplies the Material background and content
     * color behind the component.
     */
    private val dataStatePreview: @Composable (Boolean) -> Unit = { _ ->
        Surface(content = dataStateContent)
    }

    /**
     * Uses no modifier, so the None state is shown with the component's own default sizing.
     */
    private val noneStateContent: @Composable () -> Unit = {
        QuestionnaireOurFirstHello(
            text = TextResource.fromResource(R.string.questionnaire_greeting, "Jordan"),
            state = QuestionnaireViewState.None,
            onClick = {},
            onClose = {},
        )
    }

    private val noneStatePreview: @Composable (Boolean) -> Unit = { _ ->
        Surface(content = noneStateContent)
    }
}
