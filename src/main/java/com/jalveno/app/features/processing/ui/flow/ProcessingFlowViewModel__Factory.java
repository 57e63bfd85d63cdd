package com.jalveno.app.features.processing.ui.flow;

import com.valsarex.system.navigation.FlowRouter;

import mb0.a_2;
import mb0.h_2;

/**
 * Every annotation flag reports false, so this factory declares no singleton, scoped or releasable
 * behaviour.
 */
public final class ProcessingFlowViewModel__Factory implements a_2 {
    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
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
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }

    @Override
    public ProcessingFlowViewModel createInstance(h_2 scope) {
        // getTargetScope returns the given scope unchanged, so both lookups use the caller's
        // scope.
        h_2 targetScope = getTargetScope(scope);
        FlowRouter flowRouter = (FlowRouter) targetScope.b(FlowRouter.class);
        // Named binding for the transaction id
        String transactionIdCN = (String) targetScope.a(String.class, "com.jalveno.app.features.processing.ui.flow.TransactionIdName");
        // Arguments follow the constructor's order: the router first, then the transaction id.
        return new ProcessingFlowViewModel(flowRouter, transactionIdCN);
    }
}
