package com.jalveno.app.ui.feature.explore.news.ui

import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.News
import java.util.Calendar
import java.util.Date

// Moves the time to the last millisecond of the same day.
fun Date.endOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    // The day boundary follows the device's default time zone.
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    return calendar.getTime()
}

// Moves the time to the first millisecond of the same day.
fun Date.startOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.getTime()
}

fun Date?.isAfter(date: Date): Boolean {
    // A null date never counts as after anything.
    if (this == null) {
        return false
    }
    return this.after(date)
}

fun LoginState.isAuthorized(): Boolean {
    return this is LoginState.Authorized
}

fun com.jalveno.app.sdk.api.explore.news.main.entity.News.toBookmarkNews(): News {
    return News(id, linkUrl, providerName, providerImageUrl, publishedAt, posterUrl, title, description)
}
