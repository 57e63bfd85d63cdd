/*
 * Implements the Toothpick Factory interface so that a Scope can build GalveVoFeedInteractor
 * instances. getTargetScope returns the scope it is given, and every annotation query answers
 * false. The factory keeps no state, so each createInstance call returns a fresh object.
 */
package com.jalveno.app.widget.stories.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class GalveVoFeedInteractor__Factory implements Factory<GalveVoFeedInteractor> {
    @Override
    public GalveVoFeedInteractor createInstance(Scope scope) {
        // The scope argument goes unused because the constructor takes no dependencies.
        return new GalveVoFeedInteractor();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
