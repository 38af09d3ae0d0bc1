/*
 * Holds the BaseSchedulerProvider given at construction in a public final field and adds no
 * behaviour of its own.
 */
package com.fenrenex.core.rxJava.scheduler;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

public final class SchedulerProviderAdapter {

    public final BaseSchedulerProvider schedulerProvider;

    public SchedulerProviderAdapter(BaseSchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

}
