/*
 * Static helpers that store a presenter and an event dispatcher straight into a
 * RecordingActivity's fields. Each call assigns exactly one field, so those fields must be
 * reachable from this package.
 */
package app.inject.album;

import dagger.MembersInjector;

import events.EventDispatcher;

import com.fenrenex.app.features.recording.RecordingActivity;
import com.fenrenex.app.features.recording.RecordingPresenter;

public abstract class RecordingActivityMembersInjector implements MembersInjector<RecordingActivity> {
    public static void injectRecordingPresenter(RecordingActivity instance, RecordingPresenter recordingPresenter){
        instance.presenter = recordingPresenter;
    }

    /**
     * The eventDispatcher argument fills the analytics field.
     */
    public static void injectRecordingDelegate(RecordingActivity instance, EventDispatcher eventDispatcher){
        instance.analytics = eventDispatcher;
    }
}
