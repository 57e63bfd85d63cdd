/*
 * A MotionLayout that keeps its transition across state saving. On save it wraps the parent's
 * state, the start and end state ids and targetPosition in a SaveState parcel. On restore it
 * unwraps the parent state first, hands the saved ids to l0, then sets progress.
 */
package com.jalveno.app.ui.feature.splash.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

class SavingMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    override fun onRestoreInstanceState(state: Parcelable) {
        // Restoring happens only when the incoming state is a SaveState.
        val savedState = (state as? SaveState)
        if (savedState != null) {
            super.onRestoreInstanceState(savedState.getSuperState())
            l0(savedState.getStartState2(), savedState.getEndState2())
            progress = savedState.getProgress()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SaveState(super.onSaveInstanceState(), startState, endState, targetPosition)
    }

    private class SaveState(
        private val superParcel: Parcelable?,
        private val startState: Int,
        private val endState: Int,
        private val progress: Float
    ) : Parcelable {

        fun getEndState2() = endState

        fun getProgress() = progress

        fun getStartState2() = startState

        fun getSuperState() = superParcel

        override fun describeContents(): Int = 0

        /**
         * Fields are written in the order parent state, start, end, progress; createFromParcel
         * must read them in that same order, or the values shift.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superParcel, flags)
            dest.writeInt(startState)
            dest.writeInt(endState)
            dest.writeFloat(progress)
        }

        /**
         * Naming the companion CREATOR gives Java the static CREATOR field that Parcelable needs
         * to rebuild a SaveState.
         */
        companion object CREATOR : Parcelable.Creator<SaveState> {
            override fun createFromParcel(parcel: Parcel): SaveState {
                return SaveState(
                    parcel.readParcelable(SaveState::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<SaveState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
