/*
 * Shows a modal bottom sheet inside view, opening it when first composed and removing view from
 * rootContainer once it is dismissed. The sheet starts Hidden, and the LaunchedEffect keyed on
 * currentValue sees that first Hidden, sets isVisible and calls show(). Back presses and the
 * action handed to content launch a hide on the composition's coroutine scope. When the sheet
 * settles in Hidden again with isVisible set, view is removed and onClosed runs. isVisible alone
 * tells the starting Hidden apart from the Hidden reached after dismissal.
 */
package com.jalveno.app.compose.common.bottomsheet

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import com.valsarex.system.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetWrapper(
    rootContainer: ViewGroup,
    view: ComposeView,
    backgroundColor: Color,
    sheetShape: Shape,
    onClosed: () -> Unit = {},
    content: @Composable (onAction: (() -> Unit)) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // With skipHalfExpanded set, show() goes straight to Expanded instead of stopping at
    // HalfExpanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Set once the sheet has been shown, so reaching Hidden again means it was dismissed
    var isVisible by remember { mutableStateOf(false) }
    // The screen content is empty, so only the sheet and its scrim are drawn inside view.
    ModalBottomSheetLayout(
        sheetContent = { content { showSheet(scope, sheetState) {} } },
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetBackgroundColor = backgroundColor,
    ) {}
    BackHandler {
        hideSheet(scope, sheetState) {}
    }

    // The effect restarts each time the sheet settles in a different state.
    LaunchedEffect(sheetState.currentValue) {
        when (sheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                if (isVisible) {
                    // Only after the sheet has fully hidden is its host view detached from
                    // rootContainer.
                    rootContainer.removeView(view)
                    onClosed()
                } else {
                    // Set before show() so that the next Hidden counts as a dismissal and not as
                    // the starting state.
                    isVisible = true
                    sheetState.show()
                }
            }
            else -> log("Bottom sheet is in ${sheetState.currentValue} state")
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun showSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
) {
    // The launch is tied to the composition's scope, so it is cancelled if the wrapper leaves
    // composition.
    scope.launch {
        sheetState.hide()
        onDismiss()
    }
}

@OptIn(ExperimentalMaterialApi::class)
private fun hideSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
) {
    scope.launch {
        // hide() suspends until the animation ends, so onDismiss runs only after the sheet is
        // hidden, and never if the coroutine is cancelled first.
        sheetState.hide()
        onDismiss()
    }
}
