/*
 * Builds a Material text input for addresses from an inflated binding, with a custom end icon and
 * an optional label. setState pushes a state object into the hint, error, text, label, enabled
 * flag, colours and end-icon drawable, and keeps that object for click handling. When the text
 * field is disabled, the touch interception sends every touch outside the end icon to this
 * layout's own click listener, while the icon keeps its own listener.
 */
package com.jalveno.app.widget.view.addressinputfield

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.jalveno.app.R
import com.jalveno.app.base.resources.asNullableString
import com.jalveno.app.base.resources.asStringFromView
import com.jalveno.app.base.resources.isNullOrEmptyText
import com.jalveno.app.widget.view.addressinputfield.databinding.AddressInputFieldBinding
import com.jalveno.app.widget.view.addressinputfield.domain.entity.AddressInputFieldState
import com.jalveno.app.widget.view.addressinputfield.domain.entity.Mode
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.R as MaterialR

@SuppressLint("ClickableViewAccessibility")
class AddressInputField(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        AddressInputFieldBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // Custom mode is required for the end icon drawable and click listener set later to
            // take effect.
            addressInputLayout.setEndIconMode(
                TextInputLayout.END_ICON_CUSTOM
            )
        }

    val inputField: AppCompatEditText
        get() = binding.addressEditText

    /**
     * Returning true takes the touch away from the children and hands it to this layout's
     * onTouchEvent and click listener. The touch is only taken when the field is disabled and the
     * touch falls outside the icon. A null event counts as outside.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val endIconView = binding.addressInputLayout.findViewById<View>(MaterialR.id.text_input_end_icon)
        if (!ev.isTouchInside(endIconView) && !binding.addressEditText.isEnabled) {
            Log.d("", "onTouchEvent: - outside of endIcon")
            return true
        }
        Log.d("AddressInputField", "onTouchEvent: - inside endIcon")
        return false
    }

    /**
     * Sets a single-line text input type with a Done action, and routes only the Done action to
     * onEnter.
     */
    fun setActionDoneListener(onEnter: () -> Unit) {
        with(inputField) {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setOnEditorActionListener { v, actionId, event -> v.onEditorAction(actionId, onEnter) }
        }
    }

    /**
     * The listener is set on the whole layout, which receives touches through
     * onInterceptTouchEvent while the field is disabled.
     */
    fun setAddressClickListener(onClick: () -> Unit) {
        setOnClickListener { onAddressClick(onClick) }
    }

    fun setEndIconClickListener(onClick: () -> Unit) {
        binding.addressInputLayout.setEndIconOnClickListener {
            onEndIconClick(onClick)
        }
    }

    fun setState(state: AddressInputFieldState) {
        // Stored first, so that onAddressClick sees the latest editable flag.
        currentState = state
        binding.apply {
            addressInputLayout.hint = this@AddressInputField.asStringFromView(state.hint)
            addressInputLayout.error = this@AddressInputField.asNullableString(state.error)

            // A null value leaves the current text untouched instead of clearing it.
            addressEditText.setTextIfChanged(this@AddressInputField.asNullableString(state.value))

            // The label is hidden when networkType is null or empty, so no empty row takes up
            // space.
            labelTextView.isVisible = !state.networkType.isNullOrEmptyText()
            labelTextView.text = this@AddressInputField.asNullableString(state.networkType)

            addressEditText.isEnabled = state.editable
            addressEditText.setTextColor(getColor(R.color.address_input_content))

            // The box and extraView share one background, so both switch to the error colour
            // together and back together.
            if (!state.error.isNullOrEmptyText()) {
                addressInputLayout.boxBackgroundColor = getColor(R.color.address_input_error_background)
                extraView.setBackgroundColor(getColor(R.color.address_input_error_background))
            } else {
                addressInputLayout.boxBackgroundColor = getColor(R.color.address_input_background)
                extraView.setBackgroundColor(getColor(R.color.address_input_background))
            }

            // Each Mode maps to one icon, and the tint set afterwards recolours whichever drawable
            // was chosen.
            when (state.mode){
                Mode.ReadyToScan -> addressInputLayout.setEndIconDrawable(getDrawable(R.drawable.ic_address_scan))
                Mode.InProgress -> addressInputLayout.setEndIconDrawable(getDrawable(R.drawable.ic_address_progress))
            }

            addressInputLayout.setEndIconTintList(ColorStateList.valueOf(getColor(R.color.address_input_content)))
        }
    }

    private fun getColor(@ColorRes colorResId: Int): Int {
        return ResourcesCompat.getColor(context.resources, colorResId, context.theme)
    }
    private fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, drawableRes, context.theme)
    }

    private var currentState: AddressInputFieldState? = null

    /**
     * Compares screen coordinates on both sides: rawX and rawY against getLocationOnScreen. For
     * example, an icon at (100,200) measuring 48x48 gives the rect 100..148 by 200..248. A touch
     * at (120,230) is inside, but x=148 is outside because Rect.contains excludes the right and
     * bottom edges.
     */
    private fun MotionEvent?.isTouchInside(view: View?): Boolean {
        if (this == null || view == null) return false

        val touchX = rawX.toInt()
        val touchY = rawY.toInt()

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewWidth = view.width
        val viewHeight = view.height

        val left = location[0]
        val top = location[1]
        val right = left + viewWidth
        val bottom = top + viewHeight

        // Проверяем, попадает ли событие касания в границы View
        return Rect(left, top, right, bottom).contains(touchX, touchY)
    }

    private fun View.onEditorAction(actionId: Int, onEnter: () -> Unit) = when (actionId) {
        // Returns true after onEnter to mark the action as consumed; any other action returns
        // false and falls through to default handling.
        EditorInfo.IME_ACTION_DONE -> onEnter().let { true }
        else -> false
    }

    private fun onAddressClick(onClick: () -> Unit) {
        // Clicks on the layout are ignored when the field is editable. A null state, before any
        // setState, lets the click through.
        if (currentState?.editable == true) {
            return
        }
        onClick()
    }

    private fun onEndIconClick(onClick: () -> Unit) {
        onClick()
    }

    /**
     * Only writes text that actually differs, which keeps the cursor in place on repeated
     * identical states. After a write, the cursor moves to the end.
     */
    private fun EditText.setTextIfChanged(newText: String?) {
        newText?.let {
            if (text.toString() != newText) {
                setText(newText)
                setSelection(length())
            }
        }
    }
}
