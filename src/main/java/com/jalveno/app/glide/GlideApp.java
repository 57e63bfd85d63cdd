package com.jalveno.app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class GlideApp {
    /**
     * @see Glide#with(Context)
     */
    public static GlideRequests with(Context context) {
        // GeneratedRequestManagerFactory (com.bumptech.glide) makes Glide hand back GlideRequests.
        return (GlideRequests) Glide.with(context);
    }
}
