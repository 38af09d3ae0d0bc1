/*
 * Models a video sample entry box and serializes it. getBox writes the header from the Box base,
 * then a fixed 78-byte body built from the version, dimensions, resolutions, frame count,
 * compressor name and depth, then the child content from writeContent. getSize computes the same
 * total without writing anything. equals and hashCode both serialize to memory and work on the
 * bytes, so two entries match only when their full encodings match, child content included.
 */
package app.mp42;

import app.mp4.Mp4Writer;
import app.mp4.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.Arrays;

public final class VideoSampleEntry extends SampleEntryBase {
	private int width;
	private int height;
	/**
	 * Both resolutions default to 72 and are written as 16.16 fixed point.
	 */
	private double horizontalResolution = 72;
	private double verticalResolution = 72;
	private int frameCount = 1;
	private String compressorName = "";
	private int depth = 24;
	private long[] predefined = new long[3];

	public VideoSampleEntry(String type) {
		super(type);
	}

	public int getFrameCount() {
		return frameCount;
	}

	public int getHeight() {
		return height;
	}

	public double getHorizontalResolution() {
		return horizontalResolution;
	}

	public double getVerticalResolution() {
		return verticalResolution;
	}

	public int getWidth() {
		return width;
	}

	public void setCompressorName(String compressorName) {
		this.compressorName = compressorName;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Requires the exact class, then compares the two encodings. An IOException from either
		// write is rethrown unchecked.
		if (obj == null || obj.getClass() != VideoSampleEntry.class) return false;
		VideoSampleEntry that = (VideoSampleEntry) obj;
		ByteArrayOutputStream os1 = new ByteArrayOutputStream();
		ByteArrayOutputStream os2 = new ByteArrayOutputStream();

		try {
			this.getBox(Channels.newChannel(os1));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		try {
			that.getBox(Channels.newChannel(os2));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		return Arrays.equals(os1.toByteArray(), os2.toByteArray());
	}

	@Override
	public void getBox(WritableByteChannel writableByteChannel) throws IOException {
		writableByteChannel.write(headerBuffer());
		// Body bytes are 6 zero, version 2, two zero fields 2+2, three predefined 4 each, width
		// and height 2 each, resolutions 4 each, zero 4, frame count 2, name length 1, name field
		// 31, depth 2, and 65535 2, for a total of 78.
		ByteBuffer byteBuffer = ByteBuffer.allocate(78);
		byteBuffer.position(6); // first six bytes stay zero
		Mp4Writer.writeUInt16(byteBuffer, version);
		Mp4Writer.writeUInt16(byteBuffer, 0);
		Mp4Writer.writeUInt16(byteBuffer, 0);
		Mp4Writer.writeUInt32(byteBuffer, predefined[0]);
		Mp4Writer.writeUInt32(byteBuffer, predefined[1]);
		Mp4Writer.writeUInt32(byteBuffer, predefined[2]);
		Mp4Writer.writeUInt16(byteBuffer, getWidth());
		Mp4Writer.writeUInt16(byteBuffer, getHeight());
		Mp4Writer.writeFixed1616(byteBuffer, getHorizontalResolution());
		Mp4Writer.writeFixed1616(byteBuffer, getVerticalResolution());
		Mp4Writer.writeUInt32(byteBuffer, 0L);
		Mp4Writer.writeUInt16(byteBuffer, getFrameCount());
		Mp4Writer.writeUInt8(byteBuffer, StringUtils.encodedLength(getCompressorName()));
		// The name field is 31 bytes, so a 5-byte name is followed by 26 zeros. An encoding longer
		// than 31 bytes leaves no room in the 78-byte buffer for the remaining fields.
		byteBuffer.put(StringUtils.encode(getCompressorName()));
		// pad the compressor name field with zeros
		for(int i = StringUtils.encodedLength(getCompressorName()); i < 31; i++) {
			byteBuffer.put((byte)0);
		}
		Mp4Writer.writeUInt16(byteBuffer, getDepth());
		Mp4Writer.writeUInt16(byteBuffer, 65535);
		// rewind puts the position back to 0 after all 78 bytes are filled; without it nothing
		// would remain to write.
		writableByteChannel.write((ByteBuffer) byteBuffer.rewind());
		writeContent(writableByteChannel);
	}

	@Override
	public long getSize() {
		// Adds 78 body bytes, the content size, and an 8-byte header. The header is 16 bytes
		// instead when largeHeader is set or when content plus 86 (78+8) reaches 2^32. For
		// example, 100 content bytes give 78+100+8 = 186.
		long size = contentSize();
		return 78L + size + (!largeHeader && size + 86L < 4294967296L ? 8 : 16);
	}

	@Override
	public int hashCode() {
		// Hashes the same serialized bytes that equals compares, so equal entries get equal
		// hashes.
		ByteArrayOutputStream nBoxBos = new ByteArrayOutputStream();
		try {
			this.getBox(Channels.newChannel(nBoxBos));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return Arrays.hashCode(nBoxBos.toByteArray());
	}

	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHorizontalResolution(double horizontalResolution) {
		this.horizontalResolution = horizontalResolution;
	}

	public void setVerticalResolution(double verticalResolution) {
		this.verticalResolution = verticalResolution;
	}

	public String getCompressorName() {
		return compressorName;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getDepth() {
		return depth;
	}
}
