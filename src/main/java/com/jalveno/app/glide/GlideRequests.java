package com.jalveno.app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest as(Class type) {
        // Builders made here are GlideRequest instances. The casts in asBitmap, asDrawable and load succeed
        // only when the superclass methods return builders created by this method.
        return new GlideRequest<>(glide, this, type, context);
    }

    @Override
    public GlideRequest asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public GlideRequest asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public GlideRequest load(Integer value) {
        return (GlideRequest) super.load(value);
    }

    @Override
    public GlideRequest load(Object value) {
        return (GlideRequest) super.load(value);
    }

    @Override
    public GlideRequest load(String value) {
        return (GlideRequest) super.load(value);
    }

    /**
     * Only GlideOptions ever reach super.setRequestOptions, because any other options are first copied into a new
     * GlideOptions.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if(options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
