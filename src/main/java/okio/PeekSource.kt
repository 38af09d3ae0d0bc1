package okio

/**
 * This source lets the caller read the prefix of a source without consuming it. Using it
 * involves locking: while this source is in use it is an error for the original source to
 * be read. Call [close] to release the lock.
 */
class PeekSource(private val upstream: BufferedSource) : Source {
  private val buffer: Buffer = upstream.buffer()
  private var expectedSegment: Segment? = buffer.head
  /**
   * -1 means no segment has been recorded yet.
   */
  private var expectedPos: Int = buffer.head?.pos ?: -1
  private var closed: Boolean = false
  private var pos: Long = 0L

  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }

    val expectedSegment = this.expectedSegment
    // The peek stays valid only while upstream's head segment and its position match what was
    // recorded, and reading upstream changes them.
    check(
        expectedSegment == null || (expectedSegment === buffer.head &&
          expectedPos == buffer.head!!.pos)
    ) { "Peek source is invalid because upstream source was used" }

    if (byteCount == 0L) return 0L
    // Asks upstream to buffer at least one byte past pos. Returning -1 signals end of stream.
    if (!upstream.request(pos + 1L)) return -1L
    if (expectedSegment == null && buffer.head != null) {
      // The first time this source reads a segment, record it so reuse by upstream can be detected
      this.expectedSegment = buffer.head
      this.expectedPos = buffer.head!!.pos
    }

    // Copies at most what is already buffered. With pos 10, size 16 and byteCount 100, this copies
    // 6 bytes.
    val toCopy = minOf(byteCount, buffer.size - pos)
    buffer.copyTo(sink, pos, toCopy)
    pos += toCopy
    return toCopy
  }

  override fun timeout() = upstream.timeout()

  override fun close() {
    closed = true
  }
}
