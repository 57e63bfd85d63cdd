/*
 * Holds a single int constant, bookmarksStringResId, for the bookmarks implementation package.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl;

public abstract class R$string {
    public static final int bookmarksStringResId = 2131951949;
}
