/*
 * Lists the states the welcome widget can show: signed in by email, signed in through a social
 * network, or signed out.
 */
package com.jalveno.app.widget.auth.welcome.domain.entity

import com.jalveno.app.base.resources.TextResource

sealed class Mode {

    data class AuthorizedWithEmail(
        val text: TextResource,
        val isLoading: Boolean,
        val showVipStatusLabel: Boolean
    ) : Mode()

    data class AuthorizedWithSocial(
        val socialNetwork: SocialNetwork,
        val title: TextResource,
        val subtitle: TextResource? = null,
        val isLoading: Boolean,
        val showVipStatusLabel: Boolean
    ) : Mode()

    /**
     * Unauthorized has no fields, so the view model never treats it as loading.
     */
    object Unauthorized : Mode()
}
