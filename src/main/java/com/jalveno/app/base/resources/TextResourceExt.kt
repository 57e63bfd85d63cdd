/*
 * Gives TextResource shortcuts: resolving it through a Context, a View's context or the Compose
 * LocalContext, testing it against the shared EMPTY and NULL_TEXT values, and building it from
 * text or resource ids through the factory methods.
 */
@file:JvmName("TextResourceKt")

package com.jalveno.app.base.resources

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

fun Context.asString(textResource: TextResource): String {
    return textResource.getString(this)
}

fun View.asStringFromView(textResource: TextResource): String {
    return context.asString(textResource)
}

fun Context.asStringOrNull(textResource: TextResource): String? {
    return textResource.getStringOrNull(this)
}

fun View.asNullableString(textResource: TextResource?): String? {
    return textResource?.let { context.asStringOrNull(it) }
}

@Composable
fun asString(resource: TextResource): String {
    return resource.getString(LocalContext.current)
}

/**
 * Uses equals, so any source holding "" counts as empty, while a resource that only resolves to ""
 * does not.
 */
fun TextResource.isEmptyText(): Boolean {
    return this == TextResource.EMPTY
}

fun TextResource.isNotEmptyText(): Boolean {
    return !isEmptyText()
}

/**
 * True for a null reference or for any source holding null text.
 */
fun TextResource?.isNullText(): Boolean {
    return this === null || this == TextResource.NULL_TEXT
}

fun TextResource?.isNullOrEmptyText(): Boolean {
    return this === null || isNullText() || isEmptyText()
}

fun CharSequence?.toTextResource(): TextResource = TextResource.fromText(this)

/**
 * A null id gives NULL_TEXT and 0 gives EMPTY.
 */
fun @receiver:StringRes Int?.toTextResource(): TextResource = TextResource.fromRes(this)
