/*
 * Renders a buy input field with optional paste and QR buttons at its end, plus an optional
 * network badge that overlaps the field's top edge. The clipboard text is kept as Compose state:
 * rememberClipboardText reads it once, then updates it from a system clipboard listener that
 * onClipDataChanged registers and removes inside a DisposableEffect. That state only controls
 * whether the paste button is enabled. In the layout, the badge is pinned to the parent top, a
 * spacer is centered on the badge, and the input's top follows the spacer.
 */
package com.jalveno.app.widget.buyinput.ui.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.badges.NetworkType
import com.jalveno.app.compose.ui_kit.inputs.TextInputEndItem
import com.jalveno.app.compose.ui_kit.inputs.TextInputNew
import com.jalveno.app.widget.buyinput.ui.BuyInputViewState
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun BuyInputContent(
    state: BuyInputViewState,
    onTextChange: (String) -> Unit,
    onQrClick: () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (inputRef, networkRef, spacerRef) = createRefs()
        val clipboardManager = LocalClipboardManager.current
        val clipData by rememberClipboardText()
        // True only when the clipboard holds non-null, non-empty text; null and "" both disable
        // the paste button.
        val hasClipData = clipData.isNullOrEmpty().not()
        val endItems = buildList {
            // Paste is offered only while the field is empty, so the button disappears once any
            // text is entered.
            if (state.showClipboardButton && state.inputState.value.stringValue.isEmpty()) {
                add(
                    element = TextInputEndItem.TextButton(
                        text = TextResource.fromRes(R.string.paste),
                        enabled = hasClipData,
                        onClick = { onTextChange(clipboardManager.getText()?.text ?: "") }
                    )
                )
            }
            if (state.showQrButton) {
                add(
                    element = TextInputEndItem.IconButton(
                        resId = R.drawable.ic_qr,
                        onClick = onQrClick
                    )
                )
            }
        }

        TextInputNew(
            state = state.inputState,
            onValueChange = onTextChange,
            modifier = Modifier.constrainAs(inputRef) {
                top.linkTo(spacerRef.top)
                start.linkTo(parent.start)
            },
            onClick = onClick.takeIf { state.isOnlyClickable },
            focusRequester = focusRequester,
            endItems = endItems.toImmutableList(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )

        if (state.network != null) {
            // A disabled input dims the badge to 40% content alpha so both look inactive together.
            val alpha = if (state.inputState.enabled) 1f else 0.4f

            CompositionLocalProvider(LocalContentAlpha provides alpha) {
                NetworkType(
                    data = state.network,
                    modifier = Modifier.constrainAs(networkRef) {
                        top.linkTo(parent.top)
                        // The badge is indented 12dp from the input's start and sits at the
                        // parent's top, above the input's top edge.
                        start.linkTo(inputRef.start, margin = 12.dp)
                    }
                )
            }
        }

        // Zero-size anchor at the badge's vertical center; the input's top edge is aligned to it.
        Spacer(
            modifier = Modifier.constrainAs(spacerRef) {
                centerVerticallyTo(networkRef)
            }
        )
    }
}

@Composable
private fun onClipDataChanged(callback: (ClipData?) -> Unit) {
    val clipboard = LocalContext.current.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The listener is created once per composition and keeps the callback and clipboard captured
    // at that time.
    val listener = remember {
        ClipboardManager.OnPrimaryClipChangedListener {
            callback.invoke(clipboard.primaryClip)
        }
    }
    // Keyed on the clipboard service, so a different instance causes the listener to be removed
    // and added again.
    DisposableEffect(key1 = clipboard) {
        clipboard.addPrimaryClipChangedListener(listener)

        onDispose {
            clipboard.removePrimaryClipChangedListener(listener)
        }
    }
}

@Composable
private fun rememberClipboardText(): State<AnnotatedString?> {
    val clipboard = LocalClipboardManager.current
    // Seeded once with the current clipboard text; later changes arrive only through the listener
    // below.
    val state = remember { mutableStateOf(value = clipboard.getText()) }
    onClipDataChanged {
        state.value = clipboard.getText()
    }

    return state
}
