/*
 * Reports whether this is a debug build; as written it always returns false.
 */
package com.jalveno.app.widget.news.carousel.utils

fun isDebugBuild(): Boolean = false
