package com.fenrenex.core.rxJava.scheduler;

import Qf.f_2;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

/**
 * Only keeps the given BaseSchedulerProvider in a public field that is set once.
 */
public final class SchedulerProviderWrapper implements f_2 {

    public final BaseSchedulerProvider schedulerProvider;

    public SchedulerProviderWrapper(BaseSchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }
}
