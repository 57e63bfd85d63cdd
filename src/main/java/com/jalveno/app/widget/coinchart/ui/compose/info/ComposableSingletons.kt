/*
 * Holds prebuilt composable lambdas that draw the info Period view and a tooltip preview with
 * fixed sample data. selectorLambda draws Period from createSamplePeriod with callbacks that do
 * nothing. dividerLambda and underlineLambda each place one of those lambdas inside a padded
 * Surface coloured from a colour resource. iconLambda draws a 24dp tinted icon in a row scope. The
 * lambdas are stored as values, so each one is created once per object rather than on every
 * recomposition.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.widget.coinchart.R

internal object ComposableSingletons {
    internal object PeriodKt {
        /**
         * Period reads its state through a lambda, so this runs each time Period asks for its
         * state.
         */
        private fun selectedPeriodState(): InfoState.Period {
            return createSamplePeriod()
        }

        /**
         * Handler passed as onTooltipHidden; it ignores the event.
         */
        private fun ignoreFirst() {
        }

        /**
         * Handler passed as onOpenAlerts; it ignores the event.
         */
        private fun ignoreSecond() {
        }

        /**
         * Renders Period with a fixed sample state, and both callbacks do nothing.
         */
        internal val selectorLambda: @Composable () -> Unit =
            {
                Period(
                    periodState = { selectedPeriodState() },
                    onTooltipHidden = { ignoreFirst() },
                    onOpenAlerts = { ignoreSecond() },
                )
            }

        /**
         * The same colour resource is used for the background modifier and for the Surface colour,
         * and selectorLambda is drawn inside 10dp of padding.
         */
        internal val dividerLambda: @Composable (Boolean) -> Unit =
            { isDark: Boolean ->
                Surface(
                    modifier = Modifier
                        .background(color = colorResource(R.color.i))
                        .padding(10.dp),
                    color = colorResource(R.color.i),
                    content = selectorLambda,
                )
            }

        /**
         * Draws TooltipPreview with no wrapper, just as previewLambda does.
         */
        internal val rowLambda: @Composable () -> Unit = { TooltipPreview() }

        /**
         * Built like dividerLambda, but with a different colour resource and rowLambda as its
         * content.
         */
        internal val underlineLambda: @Composable (Boolean) -> Unit =
            { isDark: Boolean ->
                Surface(
                    modifier = Modifier
                        .background(color = colorResource(R.color.p))
                        .padding(10.dp),
                    color = colorResource(R.color.p),
                    content = rowLambda,
                )
            }

        /**
         * Declared on RowScope, so it can only be invoked from inside a Row content block.
         */
        internal val iconLambda: @Composable RowScope.() -> Unit =
            {
                icon(
                    painter = painterResource(R.drawable.a),
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.g),
                )
            }

        internal val previewLambda: @Composable () -> Unit = { TooltipPreview() }
    }
}
