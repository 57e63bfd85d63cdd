/*
 * Turns an incoming Intent into a "Deep Link Opened" analytics event whose properties come from
 * the referrer and the intent's data URI. trackDeepLinkOpened ignores intents without data. For
 * the rest it builds the property object with buildDeepLinkProperties and hands it to the
 * analytics client stored at construction.
 */
package app.prefs;

import android.content.Intent;
import android.net.Uri;

import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;

import v90.d0_2;
import v90.j_2;

public final class DeepLinkTracker {
    private final com.segment.analytics.kotlin.core.a_2 analytics;

    public DeepLinkTracker(@NotNull com.segment.analytics.kotlin.core.a_2 analytics) {
        this.analytics = analytics;
    }

    /**
     * Either argument may be null; with both null the result comes from an empty builder.
     */
    public final JsonObject buildDeepLinkProperties(String referrer, Uri uri) {
        d0_2 builder = new d0_2();
        if (referrer != null) {
            j_2.f(builder, "referrer", referrer);
        }
        if (uri != null) {
            // Opaque URIs are skipped because Uri.getQueryParameterNames throws for
            // non-hierarchical URIs. For a repeated name, getQueryParameter yields only the first
            // value.
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    String queryParameter = uri.getQueryParameter(name);
                    // only non-blank query parameters are copied
                    if (queryParameter != null && StringsKt.q1(queryParameter).toString().length() > 0) {
                        j_2.f(builder, name, queryParameter);
                    }
                }
            }
            // The full URI string is added after the query parameters, whether or not the URI was
            // hierarchical.
            j_2.f(builder, "url", uri.toString());
        }
        return builder.a();
    }

    public final void trackDeepLinkOpened(String referrer, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        com.segment.analytics.kotlin.core.a_2.C(this.analytics, "Deep Link Opened", buildDeepLinkProperties(referrer, intent.getData()), null, 4, null);
    }
}
