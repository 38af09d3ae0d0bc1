/*
 * Writes an MP4 dref box in three parts: the inherited header, an 8-byte block of version, flags
 * and child count, and then the child boxes. getSize counts the same three parts.
 */
package app.mp4.boxes;

import app.mp4.Mp4Writer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import iso.boxes.Box;

/**
 * A "dref" container box with version, flags and entry count.
 */
public class DataReferenceBox extends app.mp4.Box implements Box {
    private int version;
    private int flags;

    public DataReferenceBox() {
        super("dref");
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {

        writableByteChannel.write(getHeader());
        // The eight bytes are one for version, three for flags and four for the entry count, which
        // comes from the current child list.
        ByteBuffer bb = ByteBuffer.allocate(8);
        Mp4Writer.writeUInt8(bb, version);
        Mp4Writer.writeUInt24(bb, flags);
        Mp4Writer.writeUInt32(bb, getBoxes().size());
        // rewind sets the position back to 0, so the channel writes the buffer from its first
        // byte.
        writableByteChannel.write((ByteBuffer) bb.rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        long size = getContainerSize();
        // Adds the 8 field bytes and a header of 8 bytes, or 16 bytes when largeBox is set or the
        // children plus 16 reach 0x100000000. For example, 100 bytes of children give 8 + 100 + 8
        // = 116.
        return 8 + size + (largeBox || size + 16 >= 0x100000000L ? 16 : 8);
    }
}
