/*
 * Wraps a Compose button in a classic Android View so it can be placed in XML layouts or built
 * from code. Each public property is backed by a Compose mutable state that is seeded once from
 * the XML attributes at construction. Assigning a property from code later updates that state, so
 * Content recomposes with the new value. The shared readStyledAttribute helper obtains the styled
 * attributes, passes them with a fallback to a reader lambda, and recycles them afterwards.
 */
package com.jalveno.app.customview.buttons

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import theme.MainTheme

class PrimaryButtonL @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(
    context,
    attrs,
    defStyleAttr,
) {
    
    /**
     * The XML value is read as an ordinal into ButtonState.entries, so a value of 1 selects the
     * second entry; a missing attribute falls back to IDLE's ordinal.
     */
    private val stateHolder =
        mutableStateOf(
            attrs.readStyledAttribute(ButtonState.IDLE, R.styleable.PrimaryButtonL, context) { array, default ->
                ButtonState.entries[array.getInt(R.styleable.PrimaryButtonL_primaryButtonState, default.ordinal)]
            })
    var state: ButtonState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    /**
     * getString returns null for a missing text attribute, which then falls back to the default.
     */
    private val textHolder =
        mutableStateOf(
            attrs.readStyledAttribute("", R.styleable.PrimaryButtonL, context) { array, default ->
                array.getString(R.styleable.PrimaryButtonL_primaryButtonText) ?: default
            })
    var text: String
        get() = textHolder.value
        set(value) {
            textHolder.value = value
        }

    /**
     * The type is given as Int? explicitly so the null default and a missing icon can both be
     * stored.
     */
    private val iconIdHolder =
        mutableStateOf(
            attrs.readStyledAttribute<Int?>(null, R.styleable.PrimaryButtonL, context) { array, default ->
                array.getResourceId(
                    R.styleable.PrimaryButtonL_primaryButtonIcon,
                    0,
                ).takeIf { it != 0 } // A resource id of 0 means no resource is provided.
                    ?: default
            })
    var iconId: Int?
        get() = iconIdHolder.value
        set(value) {
            iconIdHolder.value = value
        }

    private val wrapContentVerticallyHolder =
        mutableStateOf(
            attrs.readStyledAttribute(false, R.styleable.PrimaryButtonL, context) { array, default ->
                array.getBoolean(R.styleable.PrimaryButtonL_primaryButtonWrapContentVertically, default)
            })
    var wrapContentVertically: Boolean
        get() = wrapContentVerticallyHolder.value
        set(value) {
            wrapContentVerticallyHolder.value = value
        }

    /**
     * The click handler lives in state too, so assigning a new lambda after composition makes
     * Content pass the new one; until then it is a no-op.
     */
    private val onClickHolder = mutableStateOf<() -> Unit>({})
    var onClick: () -> Unit
        get() = onClickHolder.value
        set(value) {
            onClickHolder.value = value
        }

    /**
     * Compose re-runs this whenever any state-backed property read here changes.
     */
    @Composable
    override fun Content() {
        MainTheme {
            PrimaryButtonL(
                text = text,
                state = state,
                enabled = true,
                iconRes = iconId,
                onClick = onClick,
            )
        }
    }
}

// Reads styled attributes through [block], or returns [defaultValue] when there is no attribute set.
fun <T> AttributeSet?.readStyledAttribute(
    defaultValue: T,
    styleableId: IntArray,
    context: Context,
    block: (TypedArray, T) -> T,
): T = if (this == null) {
    // With no AttributeSet, as when the view is built from code, block is never called.
    defaultValue
} else {
    context.obtainStyledAttributes(this, styleableId).run {
        // The block result is computed before recycle runs inside apply, so block must not keep
        // the TypedArray after it returns.
        block(this, defaultValue).apply { recycle() }
    }
}
