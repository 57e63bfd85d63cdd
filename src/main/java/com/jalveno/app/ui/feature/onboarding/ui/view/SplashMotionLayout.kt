/*
 * Saves and restores the MotionLayout position across view state saves. On save, the parent's
 * state is wrapped together with the current start and end state ids and targetPosition into a
 * SaveState. On restore, the inner state goes back to MotionLayout first, then the transition and
 * progress are applied again. SaveState's writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Keeps the MotionLayout transition and progress when the view state is saved and restored.
 */
internal class SplashMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Only a SaveState is handled; any other state is dropped without reaching super.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? SaveState)?.let {
            super.onRestoreInstanceState(it.superState)
            // The transition is set before the progress so the progress applies to the restored
            // start and end pair.
            setTransition(it.startState, it.endState)
            setProgress(it.progress)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Stores targetPosition, not the live progress value.
        return SaveState(
            superState = super.onSaveInstanceState(),
            startState = startState,
            endState = endState,
            progress = targetPosition
        )
    }

    private class SaveState(
        val superState: Parcelable?,
        val startState: Int,
        val endState: Int,
        val progress: Float
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Write order is parcelable, int, int, float, and createFromParcel reads in exactly this
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            dest.writeInt(startState)
            dest.writeInt(endState)
            dest.writeFloat(progress)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaveState> = object : Parcelable.Creator<SaveState> {
                override fun createFromParcel(parcel: Parcel): SaveState {
                    return SaveState(
                        superState = parcel.readParcelable(SaveState::class.java.classLoader),
                        startState = parcel.readInt(),
                        endState = parcel.readInt(),
                        progress = parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<SaveState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
