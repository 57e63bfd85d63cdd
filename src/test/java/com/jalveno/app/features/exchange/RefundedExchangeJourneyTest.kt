package com.jalveno.app.features.exchange

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import com.jalveno.app.features.processing.ui.refunded.RefundedFragment
import com.jalveno.app.layout
import com.jalveno.app.roots
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.all
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.texts
import com.jalveno.app.visibleScreen
import org.junit.Assert.assertTrue
import org.junit.Test

/** A created exchange that the stand-in refunds (its payout address says "refund"). */
class RefundedExchangeJourneyTest : AppJourney() {

    /** BTC -> SOL to a payout address the stand-in refunds: the refunded screen tells the refund, down to its last row. */
    @Test fun aRefundedExchangeShowsItsRefund() {
        val activity = openCalculator().get()
        exchangeBtcToSol(activity, "refund" + "A".repeat(38))
        server.advance(3 * server.exchange.stepMillis)
        runUntil { visibleScreen(activity) is RefundedFragment }
        runFor(1_000)
        assertTrue("${visibleScreen(activity)}", visibleScreen(activity) is RefundedFragment)
        assertTrue(nodes().any { "0.0999 BTC" in it.texts() })
        // The details scroll above the "New transaction" button: a finger brings their last row (the reason) on screen.
        val reason = swipedUpTo("Refunded reason ExchangeApp")
        assertTrue("reason $reason", reason.height > 0)
    }
}

/** Swipes the details up as a finger does while the row showing [text] is not yet on screen within them; its place. */
private fun swipedUpTo(text: String): Rect {
    repeat(6) {
        layout()
        val root = roots().first { root -> all(root.semanticsOwner.unmergedRootSemanticsNode).any { text in it.texts() } }
        val row = all(root.semanticsOwner.unmergedRootSemanticsNode).last { text in it.texts() }.boundsInWindow
        val shown = android.graphics.Rect().also { root.view.getGlobalVisibleRect(it) }
        if (row.height > 0 && row.top >= shown.top && row.bottom <= shown.bottom) return row
        val (x, from, to) = Triple(shown.exactCenterX(), shown.bottom - 20f, shown.top + 20f)
        val time = SystemClock.uptimeMillis()
        val moves = (0..10).map { MotionEvent.ACTION_MOVE to from + (to - from) * it / 10 }
        for ((i, step) in (listOf(MotionEvent.ACTION_DOWN to from) + moves + (MotionEvent.ACTION_UP to to)).withIndex()) {
            MotionEvent.obtain(time, time + i * 20L, step.first, x, step.second, 0).also { root.view.rootView.dispatchTouchEvent(it) }.recycle()
        }
        runFor(300)
    }
    error("\"$text\" not brought on screen: ${nodes().filter { text in it.texts() }.map { it.boundsInWindow }}")
}
