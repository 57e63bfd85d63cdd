/*
 * A ConstraintLayout that inflates its own binding and drives the wrapped edit text from an
 * InputFieldState. setState copies the hint, error, value and editable flag onto the views. It
 * paints the wrapper box and top box red when an error is present and black otherwise. Both filter
 * methods append to the edit text's existing filters, so repeated calls stack filters rather than
 * replace them. The done listener forces IME_ACTION_DONE and plain text input, and claims only
 * that action.
 */
package com.jalveno.app.customview.input_fields

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.jalveno.app.R
import com.jalveno.app.base.resources.asNullableString
import com.jalveno.app.base.resources.asStringFromView
import com.jalveno.app.base.resources.isNullOrEmptyText
import com.jalveno.app.databinding.InputFieldBinding
import com.jalveno.app.utils.createCharTypeFilters

class InputField(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: InputFieldBinding = InputFieldBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var state: InputFieldState? = null

    private fun resolveColor(@ColorRes colorRes: Int): Int =
        ResourcesCompat.getColor(context.resources, colorRes, context.theme)

    fun getInputField(): AppCompatEditText = binding.inputField

    fun applyTextFilter() {
        // Appends to the current array, so calling this twice installs the char-type filters
        // twice.
        binding.inputField.filters = binding.inputField.filters + createCharTypeFilters()
    }

    /**
     * Caps the character count, not any pixel width; if an earlier LengthFilter is still in the
     * chain, the smaller limit is the one that applies.
     */
    fun setMaxInputWidth(maxCount: Int) {
        binding.inputField.filters = binding.inputField.filters +
            android.text.InputFilter.LengthFilter(maxCount)
    }

    fun setActionDoneListener(listener: () -> Unit) {
        binding.inputField.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.inputField.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.inputField.setOnEditorActionListener { v, actionId, event ->
            handleDoneAction(listener, v, actionId, event)
        }
    }

    private fun handleDoneAction(
        listener: () -> Unit,
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Returning true consumes the done action so the default handling is skipped; any other
        // action falls through to the default.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener.invoke()
            true
        } else {
            false
        }
    }

    fun setState(state: InputFieldState) = with(binding) {
        this@InputField.state = state
        inputWrapper.hint = this@InputField.asStringFromView(state.hint)
        inputWrapper.error = this@InputField.asNullableString(state.error)
        // When the resolved value is null, the current text is left untouched rather than cleared.
        inputField.setTextIfChanged(this@InputField.asNullableString(state.value))
        inputField.isEnabled = state.editable
        // The colour depends only on whether the error has text, so an empty error resource gets
        // the normal black background.
        if (!state.error.isNullOrEmptyText()) {
            inputWrapper.boxBackgroundColor = resolveColor(R.color.red_50)
            topExtraBox.setBackgroundColor(resolveColor(R.color.red_50))
        } else {
            inputWrapper.boxBackgroundColor = resolveColor(R.color.black_100)
            topExtraBox.setBackgroundColor(resolveColor(R.color.black_100))
        }
    }

    private fun EditText.setTextIfChanged(value: String?) {
        val value = value ?: return
        // Comparing first avoids resetting text and cursor when the state only echoes what the
        // user typed; after a real change, the cursor moves to the end.
        if (text.toString() != value) {
            setText(value)
            setSelection(length())
        }
    }
}
