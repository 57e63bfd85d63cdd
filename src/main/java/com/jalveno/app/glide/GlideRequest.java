package com.jalveno.app.glide;

import L3.a_2;
import L3.f_2;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.h_2;
import com.bumptech.glide.n_2;

import t3.g_2;

import v3.j_2;

/**
 * Narrows every chaining method of RequestBuilder to GlideRequest. TranscodeType never appears in
 * the bodies, and the superclass is raw, so the compiler cannot check what a request loads into.
 */
public class GlideRequest<TranscodeType>
        extends RequestBuilder implements Cloneable {
    /**
     * The constructor is package-private, so only code in this package, such as GlideRequests.a,
     * can create one.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest m0(f_2 value) {
        return (GlideRequest) super.m0(value);
    }

    @Override
    public GlideRequest a(a_2 options) {
        return (GlideRequest) super.a(options);
    }

    /**
     * A clone must come back as a GlideRequest, or this cast throws ClassCastException.
     */
    @Override
    public GlideRequest clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest d(Class type) {
        return (GlideRequest) super.d(type);
    }

    @Override
    public GlideRequest f(j_2 value) {
        return (GlideRequest) super.f(value);
    }

    @Override
    public GlideRequest h(C3.m_2 value) {
        return (GlideRequest) super.h(value);
    }

    /**
     * Accepts any RequestBuilder, not only a GlideRequest. The returned builder is still cast to
     * GlideRequest.
     */
    @Override
    public GlideRequest t0(RequestBuilder requestBuilder) {
        return (GlideRequest) super.t0(requestBuilder);
    }

    @Override
    public GlideRequest B0(f_2 value) {
        return (GlideRequest) super.B0(value);
    }

    @Override
    public GlideRequest C0(Integer value) {
        return (GlideRequest) super.C0(value);
    }

    @Override
    public GlideRequest D0(Object value) {
        return (GlideRequest) super.D0(value);
    }

    @Override
    public GlideRequest E0(String value) {
        return (GlideRequest) super.E0(value);
    }

    @Override
    public GlideRequest P() {
        return (GlideRequest) super.P();
    }

    @Override
    public GlideRequest Q() {
        return (GlideRequest) super.Q();
    }

    @Override
    public GlideRequest R() {
        return (GlideRequest) super.R();
    }

    @Override
    public GlideRequest S() {
        return (GlideRequest) super.S();
    }

    @Override
    public GlideRequest V(int first, int second) {
        return (GlideRequest) super.V(first, second);
    }

    @Override
    public GlideRequest W(h_2 value) {
        return (GlideRequest) super.W(value);
    }

    @Override
    public GlideRequest c0(g_2 option, Object value) {
        return (GlideRequest) super.c0(option, value);
    }

    @Override
    public GlideRequest d0(t3.f_2 value) {
        return (GlideRequest) super.d0(value);
    }

    @Override
    public GlideRequest e0(float value) {
        return (GlideRequest) super.e0(value);
    }

    @Override
    public GlideRequest f0(boolean flag) {
        return (GlideRequest) super.f0(flag);
    }

    @Override
    public GlideRequest g0(Resources.Theme theme) {
        return (GlideRequest) super.g0(theme);
    }

    @Override
    public GlideRequest j0(t3.l_2 value) {
        return (GlideRequest) super.j0(value);
    }

    @Override
    public GlideRequest H0(n_2 value) {
        return (GlideRequest) super.H0(value);
    }

    @Override
    public GlideRequest l0(boolean flag) {
        return (GlideRequest) super.l0(flag);
    }
}
