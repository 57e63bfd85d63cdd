package com.jalveno.app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class GlideApp {
    /**
     * @see Glide#with(Context)
     */
    public static GlideRequests with(Context context) {
        // Throws ClassCastException unless Glide hands back this app's GlideRequests subclass.
        return (GlideRequests) Glide.with(context);
    }
}
