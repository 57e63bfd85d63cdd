package com.jalveno.app.ui.feature.auth

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.jalveno.app.R
import com.jalveno.app.layout
import com.jalveno.app.roots
import com.jalveno.app.runFor
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertTrue

/** Lets content that moves (the auth pages' pager) reach its place, laid out as display frames would. */
fun settle() = repeat(5) {
    layout()
    runFor(100)
}

fun fields() = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    .filter { SemanticsActions.SetText in it.config }

/** Types [value] into the [index]th text field on screen. */
fun typeInto(index: Int, value: String) {
    settle()
    fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    runFor(300)
}

/** On the auth screen: its log-in tab, signed in with [email] and [password]. */
fun logInOnAuthScreen(email: String, password: String) {
    runUntil { shows(text(R.string.auth_tab_log_in)) }
    clickOn(text(R.string.auth_tab_log_in))
    // While the pager moves it holds both pages' fields; the log-in page alone has two.
    runUntil { settle(); fields().size == 2 }
    typeInto(0, email)
    typeInto(1, password)
    clickOn(text(R.string.auth_tab_log_in))
    runUntil { shows(text(R.string.auth_success)) }
    assertTrue(shows(text(R.string.auth_success)))
}

/** From the tabs: Settings -> "Log in or sign up" -> the log-in page, signed in with [email] and [password]. */
fun logIn(email: String, password: String) {
    clickOn(text(R.string.Settings_Title))
    runUntil { shows(text(R.string.Settings_Login)) }
    clickOn(text(R.string.Settings_Login))
    logInOnAuthScreen(email, password)
}
