package com.jalveno.app.glide;

import I3.l_2;
import I3.s;

import L3.g_2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull l_2 lifecycle, @NonNull s treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest a(Class type) {
        // Builders made here are GlideRequest instances. The casts in d, k, p, q and load succeed
        // only when the superclass methods return builders created by this method.
        return new GlideRequest<>(a, this, type, b);
    }

    @Override
    public GlideRequest d() {
        return (GlideRequest) super.d();
    }

    @Override
    public GlideRequest k() {
        return (GlideRequest) super.k();
    }

    @Override
    public GlideRequest p(Integer value) {
        return (GlideRequest) super.p(value);
    }

    @Override
    public GlideRequest q(Object value) {
        return (GlideRequest) super.q(value);
    }

    /**
     * Not an override: it calls r and narrows the result, so String loads get a GlideRequest
     * return type.
     */
    public GlideRequest load(String value) {
        return (GlideRequest) super.r(value);
    }

    /**
     * Only GlideOptions ever reach super.w, because any other options are first copied into a new
     * GlideOptions.
     */
    @Override
    protected void w(g_2 options) {
        if(options instanceof GlideOptions) {
            super.w(options);
        } else {
            super.w(new GlideOptions().a(options));
        }
    }
}
