/*
 * Exposes the tracker and the task scopes and context that analytics code draws on.
 */
package app.http;

import tasks.TaskContext;
import tasks.TaskScope;

import tracking.Tracker;

public interface AnalyticsComponents {
    Tracker getTracker();

    TaskScope getStore();

    TaskContext getEventQueue();

    TaskScope getHttpClient();

    TaskScope getScheduler();
}
