package com.jalveno.app.glide;

import C3.m_2;

import L3.a_2;
import L3.g_2;

import android.content.res.Resources;

import com.bumptech.glide.h_2;

import t3.f_2;
import t3.l_2;

import v3.j_2;

/**
 * Narrows each chaining method's return type to GlideOptions, so calls chain without casts. Each
 * cast throws ClassCastException if the superclass returns an object of another class.
 */
public final class GlideOptions extends g_2 implements Cloneable {
    @Override
    public GlideOptions V(int first, int second) {
        return (GlideOptions) super.V(first, second);
    }

    @Override
    public GlideOptions W(h_2 value) {
        return (GlideOptions) super.W(value);
    }

    @Override
    public GlideOptions c0(t3.g_2 option, Object value) {
        return (GlideOptions) super.c0(option, value);
    }

    @Override
    public GlideOptions d0(f_2 value) {
        return (GlideOptions) super.d0(value);
    }

    @Override
    public GlideOptions e0(float value) {
        return (GlideOptions) super.e0(value);
    }

    @Override
    public GlideOptions f0(boolean flag) {
        return (GlideOptions) super.f0(flag);
    }

    @Override
    public GlideOptions g0(Resources.Theme theme) {
        return (GlideOptions) super.g0(theme);
    }

    @Override
    public GlideOptions j0(l_2 value) {
        return (GlideOptions) super.j0(value);
    }

    @Override
    public GlideOptions l0(boolean flag) {
        return (GlideOptions) super.l0(flag);
    }

    /**
     * GlideRequests.w uses this method to convert foreign options: new GlideOptions().a(options).
     */
    @Override
    public GlideOptions a(a_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    /**
     * clone must keep returning GlideOptions. GlideRequests.w checks for this type and copies
     * anything else.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions d(Class type) {
        return (GlideOptions) super.d(type);
    }

    @Override
    public GlideOptions f(j_2 value) {
        return (GlideOptions) super.f(value);
    }

    @Override
    public GlideOptions h(m_2 value) {
        return (GlideOptions) super.h(value);
    }

    @Override
    public GlideOptions i() {
        return (GlideOptions) super.i();
    }

    @Override
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }

    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @Override
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }
}
