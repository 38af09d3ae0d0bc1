package app.mp4;

import java.nio.ByteBuffer;

public abstract class Mp4Writer {
  /**
   * 2.30 Fixed-Point-Number in einem Int32, Basis: 2^30
   */
  public static void writeFixed230(ByteBuffer data, double fp) {
    // The cast truncates toward zero. Doubles beyond the int range saturate to Integer.MIN_VALUE
    // or MAX_VALUE.
    int i = (int) (fp * (1073741824.0)); //2^30: 1073741824
    //BigEndian / Network Byte Order
    data.put(((byte) ((i & 0xFF000000) >> 24)));
    data.put(((byte) ((i & 0x00FF0000) >> 16)));
    data.put(((byte) ((i & 0x0000FF00) >>  8)));
    data.put(((byte) ((i & 0x000000FF) >>  0)));
  }

  /**
   * 16.16 Fixed-Point-Number in einem Int32, Basis: 2^16
   */
  public static void writeFixed1616(ByteBuffer data, double fp) {
    // Example: 1.5 becomes 0x00018000, written as 00 01 80 00.
    int i = (int) (fp * (65536.0));
    //BigEndian / Network Byte Order
    data.put(((byte) ((i & 0xFF000000) >> 24)));
    data.put(((byte) ((i & 0x00FF0000) >> 16)));
    data.put(((byte) ((i & 0x0000FF00) >>  8)));
    data.put(((byte) ((i & 0x000000FF) >>  0)));
  }


  /**
   * 8.8 Fixed-Point-Number in einem Int16, Basis: 2^8
   */

  public static void writeFixed88(ByteBuffer data, double fp) {
    // The double goes to int, then to short, keeping only the low 16 bits. For example, -1.0
    // becomes -256, written as FF 00.
    short i = (short) (fp * (256.0d));
    //BigEndian / Network Byte Order
    data.put(((byte) ((i & 0xFF00) >> 8)));
    data.put(((byte) ((i & 0x00FF) >> 0)));
  }

  /**
   * Three 5-bit characters packed into an unsigned 16-bit int,
   * each character stored as its code minus 96 (0x60).
   *
   * @param data the ByteBuffer
   * @throws IllegalArgumentException if language isn't exactly 3 bytes long
   */
  public static void writeIso639( ByteBuffer data, String language) {
    int str16bits = 0;
    // Counts encoded bytes, not characters, so a non-ASCII character can fail a three-character
    // string.
    if (language.getBytes().length != 3) {
      throw new IllegalArgumentException("\"" + language + "\" language string isn't exactly 3 characters long!");
    }
    for (int i = 0; i < 3; i++ ) {
      // Example: "eng" packs 5, 14, 7 into 0x15C7.
      int d = (language.getBytes()[i] - 96) << (2 - i)*5;
      str16bits += d;
    }

    writeUInt16(data, str16bits);
  }


  public static void writeUInt32(ByteBuffer data, long uInt) {
    // Keeps only the low 32 bits. putInt follows the buffer's byte order, unlike the byte-wise
    // writers.
    data.putInt((int) uInt);
  }

  public static void writeUInt64(ByteBuffer data, long uInt) {
    // Follows the buffer's byte order. Values above Long.MAX_VALUE cannot be passed.
    data.putLong(uInt);
  }

  public static void writeUInt16(ByteBuffer data, int uInt) {
    // Only the low 16 bits are written. For example, 0x12345 writes 23 45.
    writeUInt8(data, (uInt & 0xFFFF) >> 8);
    writeUInt8(data, uInt & 0x000000FF);
  }

  public static void writeUInt24(ByteBuffer data, int uInt) {
    // Higher bits are dropped. For example, 0x01020304 writes 02 03 04.
    int i = uInt & 0x00FFFFFF;
    writeUInt16(data, i >> 8);
    writeUInt8(data, i & 0x000000FF);
  }

  public static void writeUInt8(ByteBuffer data, int uInt8) {
    data.put((byte) (uInt8 & 0x000000FF));
  }


  public static void writeString(ByteBuffer data, String toWrite) {
    byte[] b = StringUtils.toBytes(toWrite);
    data.put(b);
    // The terminator means the call uses one byte more than the encoded string.
    writeUInt8(data, 0); //null-terminate
  }

}
