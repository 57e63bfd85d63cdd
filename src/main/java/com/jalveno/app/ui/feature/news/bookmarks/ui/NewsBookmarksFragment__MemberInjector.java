/*
 * Sets a NewsBookmarksFragment's scope field to the Scope instance looked up in the scope passed
 * to inject.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsBookmarksFragment__MemberInjector implements MemberInjector<NewsBookmarksFragment> {
  @Override
  public void inject(NewsBookmarksFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
