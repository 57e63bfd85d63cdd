/*
 * Suspending helpers for the splash screen: one moves a MotionLayout forward to a constraint set
 * and waits until that state is reached, and one loads a drawable into an ImageView with Glide and
 * waits for success or failure. A third releases Glide resources for an activity. Each suspending
 * helper registers a callback, resumes the coroutine from it, and undoes the registration on
 * cancellation, so a cancelled caller leaves no listener or request behind.
 */
package com.jalveno.app.ui.feature.splash.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun MotionLayout.transitionForwardTo(constraintSetId: Int) {
    // Returns at once when the target is not later than the current state in the constraint-set
    // order, so moving backwards or to the same state never suspends.
    val transitionTarget = constraintSetId.takeIf { isTargetAhead(it) } ?: return
    suspendCancellableCoroutine<Unit> { cont ->
        val listener = object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Completions of other states are ignored; only reaching the requested set removes
                // the listener and resumes.
                if (currentId == transitionTarget) {
                    removeTransitionListener(this)
                    cont.resume(Unit) {
                        removeTransitionListener(this)
                    }
                }
            }
        }
        // Registered before the transition starts, so a cancelled wait still drops the listener.
        cont.invokeOnCancellation { removeTransitionListener(listener) }
        addTransitionListener(listener)
        transitionToState(transitionTarget)
    }
}

internal suspend fun ImageView.tryLoadDrawableRes(drawableId: Int, activity: Activity?) {
    // Without an activity nothing is loaded and the call returns immediately.
    val host = activity ?: return
    suspendCancellableCoroutine<Unit> { cont ->
        val target = Glide.with(host)
            .load(drawableId)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    cont.resume(Unit) { host.clearGlide(target) }
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the view target; the caller resumes either way.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    cont.resume(Unit) { host.clearGlide(target) }
                    // False lets Glide set the drawable on the ImageView as usual.
                    return false
                }
            })
            .into(this)
        cont.invokeOnCancellation { host.clearGlide(target) }
    }
}

internal fun Activity?.clearGlide(target: Target<*>? = null) {
    if (this == null) return
    // Destroyed activities are skipped because Glide.with rejects them.
    if (isDestroyed) return
    if (target != null) {
        Glide.with(this).clear(target)
    } else {
        Glide.get(this).clearMemory()
    }
}

/**
 * Compares positions in the layout's constraint-set array: a target missing from it gets -1 and is
 * never ahead, while a current state missing from it makes any listed target ahead.
 */
private fun MotionLayout.isTargetAhead(constraintSetId: Int): Boolean {
    val ids = constraintSetIds
    return ids.indexOf(constraintSetId) > ids.indexOf(currentState)
}
