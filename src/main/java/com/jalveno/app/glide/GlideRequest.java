/*
 * Request builder produced by GlideRequests. It extends Glide's RequestBuilder and overrides each
 * listed chain method only to cast the superclass result back to GlideRequest, so a chain such as
 * load(url).override(64, 64).transition(t) stays typed as GlideRequest. The overrides add no work
 * of their own, so behaviour is the superclass's. A cast throws ClassCastException only if the
 * superclass returns a builder of another class. The transcode class fixed at construction decides
 * what the request produces, for example Bitmap after asBitmap.
 */
package com.jalveno.app.glide;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest<TranscodeType>
        extends RequestBuilder implements Cloneable {
    /**
     * The constructor is package-private, so only code in this package, such as GlideRequests.as,
     * can create one.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class transcodeClass,
            Context context) {
        // transcodeClass is handed to RequestBuilder unchanged. It is the class passed to
        // GlideRequests.as.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest addListener(RequestListener value) {
        // addListener keeps the listeners already registered and adds this one. listener, below,
        // replaces them all with a single listener.
        return (GlideRequest) super.addListener(value);
    }

    @Override
    public GlideRequest apply(BaseRequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    @Override
    public GlideRequest clone() {
        // Returns a separate builder, so changes to the copy leave this builder as it was. This
        // makes it safe to reuse a shared base request.
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest decode(Class type) {
        return (GlideRequest) super.decode(type);
    }

    @Override
    public GlideRequest diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideRequest) super.diskCacheStrategy(value);
    }

    @Override
    public GlideRequest downsample(DownsampleStrategy value) {
        return (GlideRequest) super.downsample(value);
    }

    @Override
    public GlideRequest error(RequestBuilder requestBuilder) {
        // The given builder is started only when this request fails. It keeps its own model and
        // options.
        return (GlideRequest) super.error(requestBuilder);
    }

    @Override
    public GlideRequest listener(RequestListener value) {
        return (GlideRequest) super.listener(value);
    }

    @Override
    public GlideRequest load(Integer value) {
        // Java picks the load overload at compile time from the argument's static type. Integer is
        // used for resource ids, load("a.png") uses the String version, and the same string held
        // in an Object variable uses load(Object).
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

    @Override
    public GlideRequest optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public GlideRequest optionalCircleCrop() {
        return (GlideRequest) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    public GlideRequest override(int first, int second) {
        // first and second reach Glide as the target width and height in pixels. For example,
        // override(64, 64) asks for a 64 by 64 result.
        return (GlideRequest) super.override(first, second);
    }

    @Override
    public GlideRequest priority(Priority value) {
        return (GlideRequest) super.priority(value);
    }

    @Override
    public GlideRequest set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public GlideRequest signature(Key value) {
        return (GlideRequest) super.signature(value);
    }

    @Override
    public GlideRequest sizeMultiplier(float value) {
        // The multiplier must lie between 0 and 1, or Glide throws IllegalArgumentException. For
        // example, 0.25 loads at a quarter of the target size.
        return (GlideRequest) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequest skipMemoryCache(boolean flag) {
        // Passing true bypasses only the memory cache. Disk caching still follows
        // diskCacheStrategy.
        return (GlideRequest) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequest theme(Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    @Override
    public GlideRequest transform(Transformation value) {
        return (GlideRequest) super.transform(value);
    }

    @Override
    public GlideRequest transition(TransitionOptions value) {
        // Sets the animation used when the loaded resource is shown. It leaves the request's other
        // options unchanged.
        return (GlideRequest) super.transition(value);
    }

    @Override
    public GlideRequest useAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }
}
