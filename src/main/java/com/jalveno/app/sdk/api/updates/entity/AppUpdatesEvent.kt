package com.jalveno.app.sdk.api.updates.entity

/**
 * One-off events emitted by [com.jalveno.app.sdk.api.updates.AppUpdatesFeature.events].
 */
public sealed interface AppUpdatesEvent {

    /**
     * Both events are nested under Recommended, and no other update kind defines events here.
     */
    public sealed interface Recommended : AppUpdatesEvent {

        /**
         * Event indicating that an update has downloaded and is ready to install.
         */
        public data object ReadyToInstall : Recommended

        /**
         * Event indicating that downloading of an update has started.
         */
        public data object StartedDownloading : Recommended
    }
}
