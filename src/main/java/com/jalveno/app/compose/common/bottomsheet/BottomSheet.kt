/*
 * Shows Compose content as an overlay sheet by adding a tagged ComposeView to the activity's
 * content root rather than to the fragment's own view. Both show functions first call
 * removeBottomSheets, so a new sheet replaces one shown earlier instead of stacking on it. The
 * content is wrapped in BottomSheetWrapper, which gets the root container and the ComposeView
 * itself and hands a dismiss callback to the content. The content is also padded at the bottom by
 * the fragment's bottom inset.
 */
package com.jalveno.app.compose.common.bottomsheet

import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.jalveno.app.base.presentation.R
import com.jalveno.app.base.presentation.compose.ChTheme
import com.jalveno.app.base.resources.extensions.pxToDpInt
import com.valsarex.system.utils.bottomInset

/**
 * Shows a Compose bottom sheet from a Fragment context.
 *
 * [onClosed] is passed on to [BottomSheetWrapper].
 */
fun Fragment.showAsBottomSheet(
    @ColorRes backgroundColorId: Int = R.color.background,
    sheetShape: Shape = RoundedCornerShape(0.dp),
    onClosed: () -> Unit = {},
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    // android.R.id.content is the activity's content frame, so the sheet covers the whole activity
    // content and not just the fragment.
    val rootContainer = requireActivity().findViewById<ViewGroup>(android.R.id.content)
    rootContainer.removeBottomSheets()
    val bottomSheet = ComposeView(rootContainer.context).apply {
        // removeBottomSheets matches on this tag, so a sheet added without it would never be
        // cleared by a later call.
        tag = BOTTOM_SHEET_TAG
        setContent {
            BottomSheetWrapper(
                rootContainer = rootContainer,
                view = this,
                backgroundColor = colorResource(backgroundColorId),
                sheetShape = sheetShape,
                onClosed = onClosed,
            ) { dismiss ->
                val bottomIntents = context?.pxToDpInt(
                    this@showAsBottomSheet.bottomInset()
                )?.toFloat()?.dp ?: 0.dp
                // bottomInset() is in pixels and is rounded to whole dp, for example 63 px at
                // density 2.625 gives 24 dp. If context is null, the padding falls back to 0.dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = bottomIntents),
                ) {
                    content(dismiss)
                }
            }
        }
    }
    // Added as the last child, the sheet is drawn above the views that are already in the
    // container.
    rootContainer.addView(bottomSheet)
}

private const val BOTTOM_SHEET_TAG = "BOTTOM_SHEET_TAG"

/**
 * Shows a Compose bottom sheet that reacts to theme via [ChTheme].
 */
fun Fragment.showAsBottomSheetWithBackground(
    backgroundColor: @Composable () -> Color,
    sheetShape: Shape = RoundedCornerShape(0.dp),
    onClosed: () -> Unit = {},
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    val rootContainer = requireActivity().findViewById<ViewGroup>(android.R.id.content)
    rootContainer.removeBottomSheets()
    val bottomSheet = ComposeView(rootContainer.context).apply {
        tag = BOTTOM_SHEET_TAG
        setContent {
            // The isDark value is not used here. backgroundColor() runs inside ChTheme's content
            // instead of being resolved from a colour resource id.
            ChTheme { isDark ->
                BottomSheetWrapper(
                    rootContainer = rootContainer,
                    view = this,
                    backgroundColor = backgroundColor(),
                    sheetShape = sheetShape,
                    onClosed = onClosed,
                ) { dismiss ->
                    val bottomIntents = context?.pxToDpInt(
                        this@showAsBottomSheetWithBackground.bottomInset()
                    )?.toFloat()?.dp ?: 0.dp
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = bottomIntents),
                    ) {
                        content(dismiss)
                    }
                }
            }
        }
    }
    rootContainer.addView(bottomSheet)
}

fun ViewGroup.removeBottomSheets() {
    // Walking from the last index down means that removing a child never shifts the index of a
    // child not yet checked.
    for (i in childCount - 1 downTo 0) {
        if (getChildAt(i).tag == BOTTOM_SHEET_TAG) {
            removeViewAt(i)
        }
    }
}
