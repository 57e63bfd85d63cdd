/*
 * Reuses Android spans per link element: each getter looks up its key in its own WeakHashMap and,
 * on a miss, builds the span and stores it. Weak keys let an entry disappear once its segment or
 * mark is no longer referenced elsewhere, and lookups use the keys' equals and hashCode.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

import text.Link;
import text.RichText;
import text.UrlMark;

import java.util.WeakHashMap;

/** Caches spans for elements. */
public final class SpanCache {
    private final WeakHashMap plainUrlSpans = new WeakHashMap();
    private final WeakHashMap urlSpans = new WeakHashMap();
    private final WeakHashMap clickableSpans = new WeakHashMap();

    /**
     * The segment's item must be a Link, or the cast throws ClassCastException; clickable spans
     * and URL spans live in separate maps, so one segment can have both.
     */
    public final ClickableSpan getClickableSpan(RichText.Segment linkDetails) {
        ClickableSpan span = (ClickableSpan)this.clickableSpans.get(linkDetails);
        if (span == null) {
            span = new LinkSpan((Link)linkDetails.getItem());
            this.clickableSpans.put(linkDetails, span);
        }

        return span;
    }

    public final URLSpan getUrlSpan(RichText.Segment linkDetails) {
        URLSpan span = (URLSpan)this.urlSpans.get(linkDetails);
        if (span == null) {
            // Here the item must be a Link.Web, and its URL is read only once, when the span is
            // first made.
            Link.Web destination = (Link.Web)linkDetails.getItem();
            span = new URLSpan(destination.getUrl());
            this.urlSpans.put(linkDetails, span);
        }

        return span;
    }

    public final URLSpan getPlainUrlSpan(UrlMark plainLinkDetails) {
        URLSpan span = (URLSpan)this.plainUrlSpans.get(plainLinkDetails);
        if (span == null) {
            // A plain mark carries its URL directly, so no cast is needed.
            span = new URLSpan(plainLinkDetails.getUrl());
            this.plainUrlSpans.put(plainLinkDetails, span);
        }

        return span;
    }
}
