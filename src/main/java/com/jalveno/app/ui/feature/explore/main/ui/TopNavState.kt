/*
 * Models the top navigation state: every variant carries a period-change label, and only Data also
 * says whether the search bar shows.
 */
package com.jalveno.app.ui.feature.explore.main.ui

import com.jalveno.app.base.resources.TextResource

sealed class TopNavState(open val changePeriodValue: TextResource) {

    data class None(
        override val changePeriodValue: TextResource
    ): TopNavState(changePeriodValue)

    data class Data(
        override val changePeriodValue: TextResource,
        val shouldShowSearchBar: Boolean
    ): TopNavState(changePeriodValue)

}
