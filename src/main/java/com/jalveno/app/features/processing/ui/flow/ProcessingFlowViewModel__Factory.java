/*
 * Builds a ProcessingFlowViewModel in the Toothpick scope it is handed. It pulls a FlowRouter and
 * a String bound under a fixed name from that same scope and passes both to the constructor in
 * that order. getTargetScope returns its argument unchanged and every annotation flag reports
 * false, so a fresh view model is built on each call.
 */
package com.jalveno.app.features.processing.ui.flow;

import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingFlowViewModel__Factory implements Factory<ProcessingFlowViewModel> {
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ProcessingFlowViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
        // Named binding for the transaction id
        String transactionIdCN = targetScope.getInstance(String.class, "com.jalveno.app.features.processing.ui.flow.TransactionIdName");
        return new ProcessingFlowViewModel(flowRouter, transactionIdCN);
    }
}
