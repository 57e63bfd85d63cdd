/*
 * Keeps banner state in four PrefDelegate-backed properties that share the target
 * "explore_banner_prefs" and each use their own key. One holds the last shown second banner as an
 * enum, and three hold booleans that each default to true. Every interface method reads or writes
 * exactly one of these properties, with no other logic.
 */
package com.jalveno.app.sdk.feature.explore.main.data

import android.content.Context
import com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository
import com.jalveno.app.sdk.feature.explore.main.domain.entity.LastShownSecondBanner
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class BannerRepositoryImpl @Inject constructor(
  context: Context,
) : BannerRepository {

  /**
   * The enum is stored by its name and read back with valueOf. A stored name that matches no
   * LastShownSecondBanner constant makes valueOf throw IllegalArgumentException, and renaming a
   * constant orphans values already saved.
   */
  private val lastShownSecondBannerPref = PrefDelegate(
    context = context,
    defaultValue = LastShownSecondBanner.None,
    target = "explore_banner_prefs",
    key = "lastShownBanner",
    deserialize = ::parseLastShownSecondBanner,
    serialize = ::formatLastShownSecondBanner,
  )

  /**
   * The positional arguments follow the named order above: context, default true, target and key.
   */
  private val referAFriendPref = PrefDelegate(context, true, "explore_banner_prefs", "referAFriendBannerState")
  private val alertsBannerPref = PrefDelegate(context, true, "explore_banner_prefs", "isAlertsBannerAvailableState")
  private val xmasBannerPref = PrefDelegate(context, true, "explore_banner_prefs", "isXmasBannerAvailableState")

  private var lastShownSecondBannerState: LastShownSecondBanner by lastShownSecondBannerPref
  private var isReferAFriendAvailableState: Boolean by referAFriendPref
  private var isAlertsBannerAvailableState: Boolean by alertsBannerPref
  private var isXmasBannerAvailableState: Boolean by xmasBannerPref

  private fun parseLastShownSecondBanner(name: String) = LastShownSecondBanner.valueOf(name)
  private fun formatLastShownSecondBanner(lastShownSecondBanner: LastShownSecondBanner) = lastShownSecondBanner.name

  /**
   * This writes the alerts flag, and isSecondBannerDismissed returns that same flag.
   */
  override fun setPromoBannerHidden(value: Boolean) {
    isAlertsBannerAvailableState = value
  }

  /**
   * setBannerDismissed and isBannerDismissed share the xmas flag.
   */
  override fun setBannerDismissed(value: Boolean) {
    isXmasBannerAvailableState = value
  }

  override fun isBannerDismissed() = isXmasBannerAvailableState

  /**
   * This writes the referAFriend flag, which isSecondBannerShown reads back.
   */
  override fun setBannerPinned(value: Boolean) {
    isReferAFriendAvailableState = value
  }

  override fun setLastShownSecondBanner(value: LastShownSecondBanner) {
    lastShownSecondBannerState = value
  }

  override fun getLastShownSecondBanner() = lastShownSecondBannerState

  override fun isSecondBannerShown() = isReferAFriendAvailableState

  override fun isSecondBannerDismissed() = isAlertsBannerAvailableState

  companion object
}
