package com.syladex.controlapi.processor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.syladex.controlapi.global.GroupCoordinatorChanged;
import com.syladex.controlapi.groupvolume.GroupVolume;
import com.syladex.controlapi.listener.OnCommandErrorListener;
import com.syladex.controlapi.playback.PlaybackError;
import com.syladex.controlapi.playback.PlaybackStatus;
import com.syladex.controlapi.playbackmetadata.MetadataStatus;
import com.syladex.controlapi.playbacksession.SessionError;
import com.syladex.controlapi.playbacksession.SessionStatusResponse;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import timber.log.Timber;

/**
 * Writes commands and reads events of the speaker's control API. Every message is a JSON array of
 * two objects, the header and the body. A header carrying "success" answers a command and is
 * reported as "response_success" (its body read as a session status) or "response_error"; any
 * other message is an event named by the header's type. A message that can't be read is logged and
 * dropped.
 */
public final class SyladexApiProcessor {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final Map<String, Class<? extends EventBody>> EVENT_BODIES = new HashMap<>();

    static {
        EVENT_BODIES.put("playbackStatus", PlaybackStatus.class);
        EVENT_BODIES.put("playbackError", PlaybackError.class);
        EVENT_BODIES.put("sessionError", SessionError.class);
        EVENT_BODIES.put("groupCoordinatorChanged", GroupCoordinatorChanged.class);
        EVENT_BODIES.put("metadataStatus", MetadataStatus.class);
        EVENT_BODIES.put("groupVolume", GroupVolume.class);
    }

    private SyladexApiProcessor() {}

    public interface Listener {
        void onJsonEvent(EventHeader eventHeader, String event, EventBody eventJson, String cmdId);
    }

    public interface OnPlaybackStatusChangedListener {
        void onPlaybackStatusChanged(EventBody status);
    }

    public static String genJsonCommand(CommandHeader header, CommandBody body) {
        try {
            return MAPPER.writeValueAsString(new Object[]{header, body});
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Tells the listener when the message is a failed response to a seek command. */
    public static void checkAndEmitJSONEventCommandErrors(String message, OnCommandErrorListener listener) {
        try {
            EventHeader header = MAPPER.treeToValue(MAPPER.readTree(message).get(0), EventHeader.class);
            if (Boolean.FALSE.equals(header.getSuccess()) && "seek".equals(header.getResponse())) listener.onSeekCommandError();
        } catch (IOException | RuntimeException e) {
            // parseJSONEvent reports a message it can't read.
        }
    }

    public static void parseJSONEvent(String message, Listener listener, OnPlaybackStatusChangedListener statusListener) {
        EventHeader header;
        EventBody body = null;
        String event;
        try {
            JsonNode array = MAPPER.readTree(message);
            header = MAPPER.treeToValue(array.get(0), EventHeader.class);
            Class<? extends EventBody> bodyType;
            if (header.getSuccess() != null) {
                event = header.getSuccess() ? "response_success" : "response_error";
                bodyType = header.getSuccess() ? SessionStatusResponse.class : null;
            } else {
                event = header.getType();
                bodyType = EVENT_BODIES.get(event);
            }
            JsonNode bodyNode = array.get(1);
            if (bodyType != null && bodyNode != null) body = MAPPER.treeToValue(bodyNode, bodyType);
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "Not a control API message: %s", message);
            return;
        }
        if (body instanceof PlaybackStatus) statusListener.onPlaybackStatusChanged(body);
        listener.onJsonEvent(header, event, body, header.getCmdId());
    }
}
