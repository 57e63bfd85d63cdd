// Stand-in for the stories SDK's look settings (com.galvevo.sdk, not served). The stand-in list and
// reader draw nothing, so the settings are taken and not kept.
package com.galvevo.sdk

class AppearanceManager {
    fun csListItemHeight(height: Int) = this
    fun csListItemTitleSize(size: Int) = this
    fun csListItemTitleColor(color: Int) = this
    fun csListItemBorderColor(color: Int) = this
    fun csListOpenedItemBorderColor(color: Int) = this
    fun csListItemMargin(margin: Int) = this
    fun csListItemGradientEnable(enabled: Boolean) = this
    fun csCloseIcon(icon: Int) = this
    fun csHasShare(has: Boolean) = this
    fun csShareIcon(icon: Int) = this
    fun csHasFavorite(has: Boolean) = this
    fun csHasLike(has: Boolean) = this
    fun csLikeIcon(icon: Int) = this
    fun csDislikeIcon(icon: Int) = this

    companion object {
        @JvmStatic
        fun setCommonInstance(manager: AppearanceManager) = Unit
    }
}
