package com.jalveno.app.ui.feature.auth

import android.view.View
import android.view.WindowManagerGlobal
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
    // The signed-in text comes in a snackbar, a view, which lies over the screen until it goes.
    runUntil(30_000) { snackbarShows(text(R.string.auth_success)) }
    assertTrue(snackbarShows(text(R.string.auth_success)))
    runUntil { !snackbarShows(text(R.string.auth_success)) }
}

private fun snackbarShows(text: String): Boolean {
    val windows = WindowManagerGlobal.getInstance()
    return windows.viewRootNames.mapNotNull(windows::getRootView).any { root ->
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any(View::isShown)
    }
}

/** From the tabs: Settings -> "Log in or sign up" -> the log-in page, signed in with [email] and [password]. */
fun logIn(email: String, password: String) {
    clickOn(text(R.string.Settings_Title))
    runUntil { shows(text(R.string.Settings_Login)) }
    clickOn(text(R.string.Settings_Login))
    logInOnAuthScreen(email, password)
}
