/*
 * Draws the loading operation screen from its view state: a small square with a spinner while
 * loading, or an alert dialog with the error texts. The outer Box uses `animateContentSize`, so
 * the change from spinner to dialog animates its size. Both dialog buttons call the same `onBack`
 * callback that the caller passes in.
 */
package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.dialogs.AlertDialog
import com.jalveno.app.base.resources.asString
import com.jalveno.app.ui.feature.deeplinks.R
import com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.LoadingOperationViewState
import theme.AppTheme

@Composable
private fun Loading() {
    // A fixed 80dp square with a 24dp spinner in its centre. The square's colour comes from a
    // resource and the spinner's colour comes from the theme.
    Box(
        modifier = Modifier
            .size(80.dp)
            .background(
                color = colorResource(R.color.a),
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.progressIndicator,
            strokeWidth = 2.dp
        )
    }
}

@Composable
fun LoadingOperation(
    state: LoadingOperationViewState,
    onBack: () -> Unit
) {
    Box(
        modifier = Modifier.animateContentSize()
    ) {
        when(state) {
            is LoadingOperationViewState.Loading -> {
                Loading()
            }
            is LoadingOperationViewState.Error -> {
                // Title, message and button text are turned into strings with `asString`. Both
                // click handlers are `onBack`, so confirming the error acts the same as pressing
                // Back.
                AlertDialog(
                    title = asString(state.title),
                    message = asString(state.message),
                    primaryText = asString(state.buttonConfirmText),
                    secondaryText = null,
                    onSecondaryClick = onBack,
                    onPrimaryClick = onBack
                )
            }
        }
    }
}
