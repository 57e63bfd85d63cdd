/*
 * Builds styled Material snackbars for fragments and remembers at most one indefinite snackbar in
 * a file-level slot so it can be dismissed later by tag. Every public show function ends in
 * showCustomSnackbar. The retry and unrecoverable-error variants pass through showIconSnackbar,
 * which adds an error background, a clickable right-side icon and dismissal on the fragment's
 * onStop. showCustomSnackbar applies margins, colours, text styling, an optional action and an
 * optional icon, then hands the snackbar to replaceCurrent before calling show(). replaceCurrent
 * moves one shared dismissal callback onto the tracked snackbar, and that callback empties the
 * slot when the snackbar goes away.
 */
package com.jalveno.app.base.presentation.fragment.snackbars

import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalveno.app.base.presentation.R
import com.jalveno.app.base.presentation.fragment.snackbars.compounddrawable.leftDrawableClickListener
import com.jalveno.app.base.presentation.fragment.snackbars.compounddrawable.rightDrawableClickListener
import com.jalveno.app.base.resources.extensions.dpToPx
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.valsarex.system.utils.setPaddings

/**
 * Single slot shared by every fragment. findSnackbarByTag reads it, and it is written only through
 * replaceCurrent.
 */
private var currentSnackbar: TaggedSnackbar? = null

// Stops tracking the current snackbar once it is dismissed.
private val nullifyCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Goes through replaceCurrent(null), which removes this callback from the snackbar now
        // being dismissed and leaves the slot empty.
        setCurrent(null)
    }
}

/**
 * Internal alias for replaceCurrent, so the same callback bookkeeping applies.
 */
internal fun setCurrent(snackbar: TaggedSnackbar?) {
    replaceCurrent(snackbar)
}

/**
 * Acts only when the tracked snackbar's tag matches exactly. The default "" matches snackbars
 * shown with the default tag. Snackbars that were never tracked, such as LENGTH_LONG ones, are not
 * found here.
 */
fun Fragment.dismissByTag(tag: String = "") {
    findSnackbarByTag(tag)?.dismiss()
}

/**
 * Returns null when nothing is tracked or the tag differs.
 */
private fun findSnackbarByTag(tag: String): Snackbar? =
    currentSnackbar?.takeIf { it.tag == tag }?.snackbar

private fun replaceCurrent(value: TaggedSnackbar?) {
    // Detaching the callback from the outgoing snackbar stops its later dismissal from clearing
    // the slot that now holds the new one. The outgoing snackbar itself stays on screen.
    currentSnackbar?.snackbar?.removeCallback(nullifyCallback)
    value?.snackbar?.addCallback(nullifyCallback)
    currentSnackbar = value
}

fun Fragment.showRetrySnackbar(
    anchor: View,
    text: CharSequence,
    onRetry: () -> Unit,
    addBottomNavMarginBottom: Boolean = true,
    additionalPaddingBottomDp: Int = 0,
    duration: Int = BaseTransientBottomBar.LENGTH_INDEFINITE,
    tag: String = "",
) {
    // The icon click dismisses the snackbar before running onRetry. The indefinite default means
    // it is tracked and also tied to the fragment's onStop.
    showIconSnackbar(
        anchor = anchor,
        text = text,
        iconId = R.drawable.ic_retry,
        iconColorId = android.R.color.white,
        onIconClick = {
            it.dismiss()
            onRetry.invoke()
        },
        addBottomNavMarginBottom = addBottomNavMarginBottom,
        additionalPaddingBottomDp = additionalPaddingBottomDp,
        duration = duration,
        tag = tag,
    )
}

/**
 * Returns the snackbar it has built and already shown; showIconSnackbar relies on this to attach
 * lifecycle handling.
 */
fun Fragment.showCustomSnackbar(
    anchor: View,
    text: CharSequence,
    @BaseTransientBottomBar.Duration duration: Int,
    @ColorRes backgroundColorId: Int = R.color.snackbar_background,
    @StyleRes textStyleId: Int = R.style.SnackbarTextAppearance,
    @ColorRes textColorId: Int = R.color.snackbar_text,
    @DrawableRes iconId: Int? = null,
    @ColorRes iconColorId: Int? = R.color.snackbar_text,
    @Suppress("SameParameterValue") actionText: String? = null,
    @ColorRes actionTextColorId: Int = R.color.snackbar_action_text,
    iconPosition: IconPosition = IconPosition.Left,
    @Dimension iconPaddingDp: Int = 4,
    onActionClick: (Snackbar) -> Unit = {},
    paddings: Paddings? = Paddings(10, 4, 10, 4),
    addBottomNavMarginBottom: Boolean = true,
    additionalPaddingBottomDp: Int = 0,
    tag: String,
) = Snackbar.make(anchor, text, duration).apply {
    // Margins are applied only when paddings is non-null. With the defaults the bottom margin is
    // 16 + 0 + 56 = 72dp, while addBottomNavMarginBottom = false and additionalPaddingBottomDp = 8
    // give 24dp. The cast requires FrameLayout.LayoutParams on the snackbar view.
    if (paddings != null) {
        val margin = 16
        this.view.layoutParams = (this.view.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(
                context.dpToPx(margin),
                0,
                context.dpToPx(margin),
                context.dpToPx(
                    16 +
                        additionalPaddingBottomDp +
                        if (addBottomNavMarginBottom) 56 else 0
                )
            )
        }
    }
    this.view.elevation = 0f
    // The custom background drawable is set first so the tint on the next line colours it.
    this.view.background = ContextCompat.getDrawable(this.context, R.drawable.bg_snackbar)
    this.setBackgroundTint(ContextCompat.getColor(requireContext(), backgroundColorId))
    val textView = this.view.findViewById<TextView>(MaterialR.id.snackbar_text)
    textView.setTextAppearance(this.context, textStyleId)
    textView.setTextColor(resources.getColor(textColorId))
    textView.gravity = Gravity.CENTER_VERTICAL
    textView.includeFontPadding = false
    // Lets long messages wrap over many lines instead of being cut short.
    textView.maxLines = 50

    paddings?.let {
        textView.setPaddings(
            context.dpToPx(it.leftDp),
            context.dpToPx(it.topDp),
            context.dpToPx(it.rightDp),
            context.dpToPx(it.bottomDp),
        )
    }

    if (actionText != null) {
        setAction(actionText) { onActionClick(this) }
        setActionTextColor(resources.getColor(actionTextColorId))
    }

    if (iconId != null) {
        // Size in dp of the square icon. setCompoundDrawables uses the drawable's own bounds, so
        // setBounds below is what gives the icon its size.
        val iconSize = 24

        val drawable = ContextCompat.getDrawable(context, iconId)?.apply {
            if (iconColorId != null) {
                setTint(resources.getColor(iconColorId))
            }

            // SRC_ATOP keeps the icon's shape and paints it in the tint colour.
            setTintMode(PorterDuff.Mode.SRC_ATOP)
            setBounds(0, 0, context.dpToPx(iconSize), context.dpToPx(iconSize))
        }

        textView.compoundDrawablePadding = context.dpToPx(iconPaddingDp)

        // The drawable side and the matching touch listener are picked together. If getDrawable
        // returned null, the slot is empty but the listener is still installed. this@apply refers
        // to the snackbar being built.
        when (iconPosition) {
            IconPosition.Left -> {
                textView.setCompoundDrawables(drawable, null, null, null)
                textView.setOnTouchListener(leftDrawableClickListener {
                    onActionClick(this@apply)
                })
            }

            IconPosition.Right -> {
                textView.setCompoundDrawables(null, null, drawable, null)
                textView.setOnTouchListener(rightDrawableClickListener {
                    onActionClick(this@apply)
                })
            }
        }
    }
    // Only indefinite snackbars are tracked, so they can be dismissed by tag later.
    replaceCurrent(if (duration == Snackbar.LENGTH_INDEFINITE) TaggedSnackbar(this, tag) else null)
    // Tracking happens before show(). A non-indefinite duration sets the slot to null, which stops
    // tracking any earlier indefinite snackbar without dismissing it.
    show()
}

/**
 * Uses a left icon and defaults to LENGTH_LONG, so it is untracked unless the caller passes
 * LENGTH_INDEFINITE.
 */
fun Fragment.showActionSnackbar(
    anchor: View,
    text: CharSequence,
    @Suppress("SameParameterValue") actionText: String? = null,
    @ColorRes actionTextColorId: Int = R.color.snackbar_action_text,
    @DrawableRes iconId: Int? = R.drawable.ic_action_snackbar,
    @ColorRes iconColorId: Int? = R.color.snackbar_text,
    onActionClick: (Snackbar) -> Unit = {},
    addBottomNavMarginBottom: Boolean = true,
    additionalPaddingBottomDp: Int = 0,
    @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_LONG,
    tag: String = "",
) {
    showCustomSnackbar(
        anchor = anchor,
        text = text,
        duration = duration,
        actionText = actionText,
        actionTextColorId = actionTextColorId,
        iconId = iconId,
        iconColorId = iconColorId,
        iconPosition = IconPosition.Left,
        onActionClick = onActionClick,
        addBottomNavMarginBottom = addBottomNavMarginBottom,
        additionalPaddingBottomDp = additionalPaddingBottomDp,
        tag = tag,
    )
}

/**
 * Forces the error background, white text and a right-side icon whose click goes to onIconClick.
 */
fun Fragment.showIconSnackbar(
    anchor: View,
    text: CharSequence,
    @DrawableRes iconId: Int?,
    @ColorRes iconColorId: Int,
    onIconClick: (Snackbar) -> Unit,
    addBottomNavMarginBottom: Boolean = true,
    additionalPaddingBottomDp: Int = 0,
    @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_INDEFINITE,
    tag: String = "",
) {
    val snackbar = showCustomSnackbar(
        anchor = anchor,
        text = text,
        duration = duration,
        backgroundColorId = R.color.snackbar_error_background,
        textColorId = android.R.color.white,
        iconId = iconId,
        iconColorId = iconColorId,
        iconPosition = IconPosition.Right,
        onActionClick = onIconClick,
        addBottomNavMarginBottom = addBottomNavMarginBottom,
        additionalPaddingBottomDp = additionalPaddingBottomDp,
        tag = tag,
    )
    // Dismisses the snackbar when the fragment stops, so it does not outlive the visible screen.
    val observer = object: DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            snackbar.dismiss()
        }
    }
    lifecycle.addObserver(observer)
    // Removing the observer on dismissal keeps observers from piling up across snackbars. This
    // callback runs alongside the shared callback that clears the slot.
    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            lifecycle.removeObserver(observer)
        }
    })
}

/**
 * By default it shows a close icon whose click only dismisses the snackbar.
 */
fun Fragment.showUnrecoverableErrorSnackbar(
    anchor: View,
    text: CharSequence,
    @DrawableRes iconId: Int? = R.drawable.ic_snackbar_close,
    @ColorRes iconColorId: Int = android.R.color.white,
    onIconClick: (Snackbar) -> Unit = { it.dismiss() },
    addBottomNavMarginBottom: Boolean = true,
    additionalPaddingBottomDp: Int = 0,
    @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_INDEFINITE,
    tag: String = "",
) {
    showIconSnackbar(
        anchor = anchor,
        text = text,
        iconId = iconId,
        iconColorId = iconColorId,
        onIconClick = onIconClick,
        addBottomNavMarginBottom = addBottomNavMarginBottom,
        additionalPaddingBottomDp = additionalPaddingBottomDp,
        duration = duration,
        tag = tag,
    )
}
