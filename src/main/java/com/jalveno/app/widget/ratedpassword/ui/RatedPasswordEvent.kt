/*
 * Events sent once per rating, each carrying the rated password result.
 */
package com.jalveno.app.widget.ratedpassword.ui

import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword

sealed interface RatedPasswordEvent {

    class PasswordRated(val ratedPassword: RatedPassword) : RatedPasswordEvent
}
