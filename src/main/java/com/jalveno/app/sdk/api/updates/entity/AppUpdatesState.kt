package com.jalveno.app.sdk.api.updates.entity

/**
 * State model for the in-app updates subsystem.
 */
public sealed interface AppUpdatesState {

    /**
     * Indicates a new version is available and can be acted upon.
     */
    public sealed interface Available : AppUpdatesState {

        /**
         * Optional/recommended update.
         *
         * @property isInProgress Whether the update flow is currently running.
         */
        public data class Recommended(
            val isInProgress: Boolean,
        ) : Available

        /** Silent update. */
        public object Silent : Available

        /**
         * Forced update.
         *
         * @property isInProgress Whether the update flow is currently running.
         */
        public data class Force(
            public val isInProgress: Boolean,
        ) : Available
    }

    /** No update known. */
    public object None : AppUpdatesState

    /**
     * Update check not available.
     */
    public object Unavailable : AppUpdatesState
}
