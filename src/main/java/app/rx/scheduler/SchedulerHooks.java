/*
 * Routes scheduler creation and lookup through optional function hooks held in two volatile static
 * fields. initScheduler calls the Callable directly or hands the Callable itself to the init hook,
 * and refuses a null scheduler from either path. onScheduler returns the given scheduler unless a
 * scheduler hook replaces it.
 */
package app.rx.scheduler;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks {
    static Object applyHook(Function hook, Object value) {
        Object result;
        try {
            result = hook.apply(value);
        }
        catch(Throwable e) {
            // RuntimeExceptions and Errors pass through propagate unchanged; checked exceptions
            // come back wrapped in a RuntimeException.
            throw Exceptions.propagate(e);
        }

        return result;
    }

    static Scheduler applyCallableHook(Function hook, Callable lazyScheduler) {
        // The hook receives the Callable, not a scheduler, and must produce the scheduler itself.
        Scheduler scheduler = (Scheduler) SchedulerHooks.applyHook(hook, lazyScheduler);
        if(scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }

        return scheduler;
    }

    static Scheduler callCallable(Callable lazyScheduler) {
        Scheduler scheduler;
        try {
            scheduler = (Scheduler) lazyScheduler.call();
            // This NullPointerException is caught below and rethrown as is, since propagate leaves
            // runtime exceptions unwrapped.
            if(scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        }
        catch(Throwable e) {
            throw Exceptions.propagate(e);
        }

        return scheduler;
    }

    public static Scheduler initScheduler(Callable lazyScheduler) {
        if(lazyScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        // Reading the volatile field once means the null test and the call use the same hook even
        // if it is replaced meanwhile.
        Function hook = SchedulerHooks.initHook;
        if(hook == null) {
            return SchedulerHooks.callCallable(lazyScheduler);
        }

        return SchedulerHooks.applyCallableHook(hook, lazyScheduler);
    }

    public static Scheduler onScheduler(Scheduler defaultScheduler) {
        if(defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        Function hook = SchedulerHooks.schedulerHook;
        if(hook == null) {
            return defaultScheduler;
        }

        return (Scheduler) SchedulerHooks.applyHook(hook, defaultScheduler);
    }

    private static volatile Function initHook;
    private static volatile Function schedulerHook;
    public SchedulerHooks() {
        super();
    }
}
