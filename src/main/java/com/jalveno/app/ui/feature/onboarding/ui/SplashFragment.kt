package com.jalveno.app.ui.feature.onboarding.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Compares positions in constraintSetIds. An unknown targetId has index -1, so it never counts as
 * after the current state.
 */
private fun MotionLayout.isTargetAfterCurrent(targetId: Int): Boolean =
    constraintSetIds.indexOf(targetId) > constraintSetIds.indexOf(currentState)

/**
 * Does nothing for a null or destroyed activity. With a target, only that request is cleared.
 * Without one, Glide's whole memory cache is cleared.
 */
private fun Activity?.clearImageOrMemory(target: Target<*>? = null) {
    val activity = this ?: return

    if (activity.isDestroyed == false) {
        target?.let {
            Glide.with(activity).clear(target)
            return
        }

        Glide.get(activity).clearMemory()
    }
}

internal fun Activity?.clearImage(target: Target<*>?) =
    clearImageOrMemory(target)

private suspend fun MotionLayout.awaitTransitionTo(targetId: Int) {
    // Targets at or before the current state return at once with no transition, so only forward
    // moves happen.
    if (isTargetAfterCurrent(targetId) == false) return

    suspendCancellableCoroutine<Unit> { cancellableContinuation ->
        val transitionListener = object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (currentId == targetId) {
                    // The listener is removed before resuming so it only fires once. The resume
                    // cancellation handler also removes it if the coroutine was cancelled first.
                    removeTransitionListener(this)
                    cancellableContinuation.resume(Unit) {
                        removeTransitionListener(this)
                    }
                }
            }
        }

        cancellableContinuation.invokeOnCancellation {
            removeTransitionListener(transitionListener)
        }

        // The listener is added before the transition starts so its completion is not missed.
        addTransitionListener(transitionListener)
        transitionToState(targetId)
    }
}

internal suspend fun ImageView.awaitLoadDrawableRes(
    @DrawableRes drawableRes: Int,
    activity: Activity,
) {
    // Resumes normally on both success and failure, so callers cannot tell whether the image
    // loaded.
    suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<Unit> ->
        val viewTarget: ViewTarget<ImageView, Drawable> =
            Glide.with(activity)
                .load(drawableRes)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        cancellableContinuation.resume(Unit) {
                            activity.clearImage(target = target)
                        }

                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        cancellableContinuation.resume(Unit) {
                            activity.clearImage(target = target)
                        }

                        // Returning false lets Glide put the drawable into the ImageView.
                        return false
                    }
                }).into(this)

        cancellableContinuation.invokeOnCancellation {
            activity.clearImage(target = viewTarget)
        }
    }
}

internal suspend fun MotionLayout.transitionForwardTo(targetId: Int) =
    awaitTransitionTo(targetId)

/**
 * With a null activity, nothing is loaded and the result is null.
 */
internal suspend fun ImageView.tryLoadDrawableRes(
    @DrawableRes drawableRes: Int,
    activity: Activity?,
) = activity?.let { awaitLoadDrawableRes(drawableRes, it) }
