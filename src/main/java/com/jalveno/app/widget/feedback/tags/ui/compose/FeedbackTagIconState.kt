/*
 * Pairs each tag icon choice with the drawable resource id that FeedbackTag paints next to the
 * label.
 */
package com.jalveno.app.widget.feedback.tags.ui.compose

import androidx.annotation.DrawableRes
import com.jalveno.app.compose.R

enum class FeedbackTagIconState(@DrawableRes val iconId: Int) {
    CheckMark(R.drawable.ic_check_mark),
    Plus(R.drawable.ic_plus)

}
