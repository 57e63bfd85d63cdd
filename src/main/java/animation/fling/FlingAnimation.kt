/*
 * Turns a fling into per-frame scroll steps: a decay or target animation yields values, each frame
 * sends the change since the last step to DecayAnimation.scrollBy, and what it consumed is
 * reported through onValueChange. Both paths clamp values with limitToDirection, stop once
 * scrollBy falls more than 0.5 short or throws CancellationException, and return the distance left
 * plus the animation state. createFlingAnimation wraps its three inputs in a DepositFlow returned
 * as a FlingBehavior.
 */
package animation.fling

import animation.AnimationScope
import animation.AnimationSpec
import animation.AnimationState
import animation.AnimationVector1D
import animation.DecayAnimationSpec
import animation.animateDecay
import animation.animateTo
import animation.copy
import gestures.DecayAnimation
import gestures.FlingBehavior
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unit.dp

// Runs the decay animation and stops it once the value reaches the given offset.
private suspend fun decayAnimation(
    decay: DecayAnimation,
    initialVelocity: Float,
    state: AnimationState<Float, AnimationVector1D>,
    spec: DecayAnimationSpec<Float>,
    onValueChange: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
    // Starts at 0 and holds the value already handed to scrollBy, so each frame sends only the
    // change since the previous frame.
    val lastValue = Ref.FloatRef()
    val startWithVelocity = state.velocity != 0f
    state.animateDecay(spec, startWithVelocity) {
        // initialVelocity acts as the distance bound here: with bound 100 and frames at 40, 90 and
        // 120, deltas 40 and 50 are sent, then the third frame is clamped to 100, sends 10 and
        // cancels, leaving 0 as the returned remainder.
        if (abs(value) >= abs(initialVelocity)) {
            val target = limitToDirection(value, initialVelocity)
            val delta = target - lastValue.element
            applyDecayStep(decay, onValueChange, delta)
            cancelAnimation()
            lastValue.element = target
        } else {
            val currentValue = value
            val delta = currentValue - lastValue.element
            applyDecayStep(decay, onValueChange, delta)
            lastValue.element = value
        }
    }
    return AnimationResult(
        initialVelocity - lastValue.element,
        state
    )
}

private fun AnimationScope<Float, AnimationVector1D>.applyDecayStep(
    decay: DecayAnimation,
    onValueChange: (Float) -> Unit,
    delta: Float
) {
    val consumed =
        try {
            decay.scrollBy(delta)
        } catch (e: CancellationException) {
            cancelAnimation()
            0f
        }

    onValueChange(consumed)
    // A leftover above 0.5 means scrolling could not follow, so the fling ends; for example, delta
    // 10 with 3 consumed leaves 7 and cancels.
    if (abs(delta - consumed) > 0.5f) cancelAnimation()
}

private suspend fun targetAnimation(
    decay: DecayAnimation,
    initialValue: Float,
    targetValue: Float,
    state: AnimationState<Float, AnimationVector1D>,
    spec: AnimationSpec<Float>,
    onValueChange: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
    // Read before animateTo changes the state, so the returned velocity can be clamped to the
    // fling's starting direction.
    val initialVelocity = state.velocity
    val startWithVelocity = state.velocity != 0f
    val lastValue = Ref.FloatRef()

    state.animateTo(initialValue, spec, startWithVelocity) {
        val target = limitToDirection(value, targetValue)
        val delta = target - lastValue.element
        val consumed =
            try {
                decay.scrollBy(delta)
            } catch (e: CancellationException) {
                cancelAnimation()
                0f
            }

        onValueChange(consumed)
        if (abs(delta - consumed) > 0.5f || target != value) cancelAnimation()
        lastValue.element += consumed
    }

    // The remainder counts only consumed amounts; with starting velocity 500, an end velocity of
    // 700 becomes 500 and -20 stays -20, while a starting velocity of 0 gives 0.
    return AnimationResult(
        initialValue - lastValue.element,
        state.copy(
            velocity = limitToDirection(
                state.velocity,
                initialVelocity
            )
        )
    )
}

private suspend fun invokeSpec(
    decay: DecayAnimation,
    initialValue: Float,
    targetValue: Float,
    animationSpec: FlingAnimationSpec<Float, AnimationVector1D>,
    onValueChange: (Float) -> Unit
): AnimationResult<Float, AnimationVector1D> {
    return animationSpec.animate(
        decay,
        initialValue,
        targetValue,
        onValueChange
    )
}


// Keeps origin from passing limit in the limit's direction; a zero limit gives 0.
private fun limitToDirection(origin: Float, limit: Float): Float {
    return when {
        limit == 0f -> 0f
        limit > 0 -> origin.coerceAtMost(limit)
        else -> origin.coerceAtLeast(limit)
    }
}



val DefaultThreshold = 400.dp


fun createFlingAnimation(
    layoutInfo: SnapLayoutInfo,
    animationSpec: DecayAnimationSpec<Float>,
    targetSpec: AnimationSpec<Float>
): FlingBehavior {
    return DepositFlow(
        layoutInfo,
        animationSpec,
        targetSpec
    )
}
