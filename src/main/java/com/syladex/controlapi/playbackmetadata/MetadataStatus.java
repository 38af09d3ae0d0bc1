/*
 * Holds one playback-metadata status event: the current and next item, their container, the
 * current show and a stream-info string, each read and written through plain getters and setters.
 * It extends EventBody, so Jackson applies that class's annotations here too: unknown properties
 * are skipped when reading and null fields are left out when writing.
 */
package com.syladex.controlapi.playbackmetadata;

import com.syladex.controlapi.processor.EventBody;
import com.syladex.controlapi.types.Container;
import com.syladex.controlapi.types.Item;
import com.syladex.controlapi.types.Show;

public class MetadataStatus extends EventBody {
    private Item currentItem;
    private Item nextItem;
    private Container container;
    private Show currentShow;
    private String streamInfo;

    /**
     * Leaves every field null, so an object can be created first and filled through the setters
     * afterwards.
     */
    public MetadataStatus() {}

    /**
     * currentShow and streamInfo stay null here and can be filled only through their setters.
     */
    public MetadataStatus(Item currentItem, Item nextItem, Container container) {
        this.nextItem = nextItem;
        this.currentItem = currentItem;
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    public Show getCurrentShow() {
        return currentShow;
    }

    public Item getNextItem() {
        return nextItem;
    }

    public String getStreamInfo() {
        return streamInfo;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setCurrentItem(Item currentItem) {
        this.currentItem = currentItem;
    }

    public void setCurrentShow(Show currentShow) {
        this.currentShow = currentShow;
    }

    public void setNextItem(Item nextItem) {
        this.nextItem = nextItem;
    }

    public void setStreamInfo(String streamInfo) {
        this.streamInfo = streamInfo;
    }
}
