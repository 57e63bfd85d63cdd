/*
 * Carries the single shouldJumpToWelcome flag into SplashFragment's arguments as a hand-written
 * Parcelable, with equality and hashing based on that flag alone.
 */
package com.jalveno.app.ui.feature.onboarding.ui

import android.os.Parcel
import android.os.Parcelable

class SplashScreenParams(
  shouldJumpToWelcome: Boolean,
) : Parcelable {
  val shouldJumpToWelcome: Boolean = shouldJumpToWelcome

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SplashScreenParams> = Creator()
  }

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SplashScreenParams) return false
    if (shouldJumpToWelcome != other.shouldJumpToWelcome) return false
    return true
  }

  override fun hashCode(): Int = shouldJumpToWelcome.hashCode()

  override fun toString(): String = "SplashScreenParams(shouldJumpToWelcome=$shouldJumpToWelcome)"

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The flag is written as 1 or 0, and any nonzero int is read back as true. writeToParcel and
    // createFromParcel must keep this single-int layout in step.
    dest.writeInt(if (shouldJumpToWelcome) 1 else 0)
  }

  class Creator : Parcelable.Creator<SplashScreenParams> {
    override fun createFromParcel(parcel: Parcel): SplashScreenParams =
      SplashScreenParams(
        shouldJumpToWelcome = parcel.readInt() != 0,
      )

    override fun newArray(size: Int): Array<SplashScreenParams?> = kotlin.arrayOfNulls(size)
  }
}
