/*
 * Subclass of Glide's RequestOptions whose overrides only narrow each builder method's return type
 * to GlideOptions. This lets a chain such as new GlideOptions().override(100, 100).dontAnimate()
 * keep the subclass type. Each override calls the superclass and casts its result. The cast
 * succeeds only while the superclass returns a GlideOptions instance, which is what GlideRequests
 * relies on when it passes options on.
 */
package com.jalveno.app.glide;

import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Glide reads first as the target width and second as the target height, in pixels. For
     * example, override(200, 100) requests a 200 by 100 result.
     */
    @Override
    public GlideOptions override(int first, int second) {
        return (GlideOptions) super.override(first, second);
    }

    @Override
    public GlideOptions priority(Priority value) {
        return (GlideOptions) super.priority(value);
    }

    @Override
    public GlideOptions set(Option option, Object value) {
        // Both parameters are raw types, so nothing checks at compile time that value has the type
        // the Option expects.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key value) {
        return (GlideOptions) super.signature(value);
    }

    /**
     * Glide accepts a multiplier from 0 to 1 and throws IllegalArgumentException outside that
     * range. For example, 0.5 loads at half the target width and height.
     */
    @Override
    public GlideOptions sizeMultiplier(float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean flag) {
        // Passing true keeps this load out of the memory cache only. The disk cache is set
        // separately through diskCacheStrategy.
        return (GlideOptions) super.skipMemoryCache(flag);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions transform(Transformation value) {
        return (GlideOptions) super.transform(value);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * GlideRequests.setRequestOptions uses this method to convert foreign options: new GlideOptions().a(options).
     */
    @Override
    public GlideOptions apply(BaseRequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions autoClone() {
        // After this call, Glide applies each later change to a copy made by clone instead of
        // changing this object. Because clone is overridden, those copies are also GlideOptions.
        return (GlideOptions) super.autoClone();
    }

    /**
     * clone must keep returning GlideOptions. GlideRequests.setRequestOptions checks for this type and copies
     * anything else.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class type) {
        return (GlideOptions) super.decode(type);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideOptions) super.diskCacheStrategy(value);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy value) {
        return (GlideOptions) super.downsample(value);
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * The optional transformations apply only to resource types that support them and are skipped
     * for other types instead of failing the load.
     */
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }
}
