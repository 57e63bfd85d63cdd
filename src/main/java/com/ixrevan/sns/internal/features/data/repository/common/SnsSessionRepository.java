/*
 * Declares the session contract that other code depends on: reading the session token, active flag
 * and state flow, pushing SDK state and value updates, exposing root-check and error-reporting
 * helpers, and Continuation-taking calls that return Object for fetching, refreshing and clearing
 * the session and looking up actions. DefaultImpls lets a caller of getActionById omit the boolean
 * flag.
 */
package com.ixrevan.sns.internal.features.data.repository.common;

import com.ixrevan.sentry.android.ErrorReporter;
import com.ixrevan.sns.core.data.model.SNSSDKState;
import com.ixrevan.sns.internal.util.root.RootBeerConfig;
import com.ixrevan.sns.internal.util.root.SnsRootConfig;

import i90.g_2;

import kotlin.coroutines.Continuation;

public interface SnsSessionRepository {

    abstract class DefaultImpls {
        // Fills in the default value of the flag when its bit is set in the mask.
        public static Object getActionById$default(SnsSessionRepository repository, String actionId, boolean flag, Continuation continuation, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which is rejected
            // before any defaulting.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActionById");
            }
            // Bit 2 marks the flag as omitted: a call with mask 2 and flag true still reaches
            // getActionById with false, while mask 0 keeps the caller's flag.
            if ((mask & 2) != 0) {
                flag = false;
            }
            return repository.getActionById(actionId, flag, continuation);
        }
    }

    Object getActionById(String actionId, boolean flag, Continuation continuation);

    void updateSdkState(SNSSDKState state);

    void updateValue(String value);

    Object clearSession(Continuation continuation);

    ErrorReporter getErrorReporter();

    Object fetchSessionId(Continuation continuation);

    SnsRootConfig getRootChecker();

    RootBeerConfig getRootCheckResult();

    String getSessionToken();

    g_2 getStateFlow();

    boolean isSessionActive();

    Object refreshSession(Continuation continuation);

}
