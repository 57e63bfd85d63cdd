package app.blink

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import l2.g2_2
import l2.h3_2

/**
 * Minimal helper that animates [alpha] between `1f` and `0f`
 * every 500 ms when [enabled] is `true`; otherwise alpha stays at `1f`
 * until the animation is cancelled.
 *
 * Alpha is reset to `0f` when the animation ends.
 */
class BlinkAnimator(
    val enabled: Boolean,
) {

    /** Last started blink job, or `null`. */
    private val job = AtomicReference<Job?>(null)

    /** Exposed alpha state (0f to 1f). */
    val alpha: Float get() = _alpha.a()
    /**
     * Starts at 0f, the same value the animation leaves behind when it ends.
     */
    private val _alpha: g2_2 = h3_2.a(0f)

    private fun applyAlpha(value: Float) {
        _alpha.l(value)
    }

    /**
     * Cancels the previous blink job and starts a new one.
     * Suspends until the new job completes.
     */
    suspend fun startBlinking() {
        // Does not return until the launched job ends, which only cancellation brings about, since
        // the loop never exits.
        coroutineScope {
            val previous = job.getAndSet(null)

            val newJob = launch {
                // The old job's finally block must set 0f before this job writes 1f, so two jobs
                // never write alpha together.
                previous?.cancelAndJoin()
                try {
                    applyAlpha(1f)
                    if (!enabled) {
                        // When disabled, alpha holds at 1f until cancellation.
                        awaitCancellation()
                    }
                    // The first visible phase lasts 500 ms; each off/on cycle after it takes 1000
                    // ms.
                    delay(500)
                    while (true) {
                        applyAlpha(0f)
                        delay(500)
                        applyAlpha(1f)
                        delay(500)
                    }
                } finally {
                    // Runs on cancellation too, so alpha ends at 0f.
                    applyAlpha(0f)
                }
            }

            // Stores the job only if no other call has filled the slot since the getAndSet above.
            job.compareAndSet(null, newJob)
        }
    }
}
