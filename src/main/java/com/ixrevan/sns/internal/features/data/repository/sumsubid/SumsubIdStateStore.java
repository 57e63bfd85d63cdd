/*
 * Keeps one SumsubIdState in an observable flow that starts from, and resets to, the state built
 * with mask 15. Each writer reads the current value, builds a replacement from it, and loops,
 * rereading the value, until flow.e returns true. getState reads the same flow that getStateFlow
 * exposes.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import i90.b0_2;
import i90.g_2;
import i90.r0_2;

public final class SumsubIdStateStore implements SumsubIdStateHolder {

    public final b0_2 stateFlow;

    public SumsubIdStateStore() {
        this.stateFlow = r0_2.a(new SumsubIdStateHolder.SumsubIdState(null, false, false, null, 15, null));
    }

    @Override
    public void reset() {
        b0_2 flow = this.stateFlow;
        while (true) {
            Object value = flow.getValue();
            // reset ignores the value it read; the loop repeats only while e rejects the swap.
            if (flow.e(value, new SumsubIdStateHolder.SumsubIdState(null, false, false, null, 15, null))) {
                return;
            }
        }
    }

    @Override
    public g_2 getStateFlow() {
        return this.stateFlow;
    }

    @Override
    public void updateStatus(String status, boolean flag) {
        b0_2 flow = this.stateFlow;
        while (true) {
            Object value = flow.getValue();
            SumsubIdStateHolder.SumsubIdState state = (SumsubIdStateHolder.SumsubIdState) value;
            // status and flag fill the first and third positions with mask 10, whose bits do not
            // overlap mask 5 used in updateDetails.
            if (flow.e(value, SumsubIdStateHolder.SumsubIdState.copy$default(state, status, false, flag, null, 10, null))) {
                return;
            }
        }
    }

    @Override
    public SumsubIdStateHolder.SumsubIdState getState() {
        return (SumsubIdStateHolder.SumsubIdState) this.stateFlow.getValue();
    }

    @Override
    public void updateDetails(boolean flag, String str) {
        b0_2 flow = this.stateFlow;
        while (true) {
            Object value = flow.getValue();
            SumsubIdStateHolder.SumsubIdState state = (SumsubIdStateHolder.SumsubIdState) value;
            // flag and str fill the second and fourth positions with mask 5, the counterpart of
            // mask 10 in updateStatus.
            if (flow.e(value, SumsubIdStateHolder.SumsubIdState.copy$default(state, null, flag, false, str, 5, null))) {
                return;
            }
        }
    }
}
