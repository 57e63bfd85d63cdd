/*
 * Names the social networks a signed-in mode can show.
 */
package com.jalveno.app.widget.auth.welcome.domain.entity

enum class SocialNetwork {
    Google
}
