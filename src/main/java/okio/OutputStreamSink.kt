/*
 * Adapts a blocking OutputStream to okio's Sink by writing the buffer's segments straight to the
 * stream and consuming them from the source buffer as it goes.
 */
package okio

import java.io.OutputStream

private class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: Timeout
) : Sink {
  override fun write(source: Buffer, byteCount: Long) {
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      // The timeout is checked between segment writes, not during a blocking write.
      timeout.throwIfReached()
      val head = source.head!!
      val toCopy = minOf(remaining, head.limit - head.pos).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy

      // Fully drained segments are unlinked and returned to the pool.
      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  override fun flush() = out.flush()

  override fun close() = out.close()

  override fun timeout(): Timeout = timeout

  override fun toString() = "sink($out)"
}
