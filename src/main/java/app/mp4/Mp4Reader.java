package app.mp4;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public abstract class Mp4Reader {
  public static String readFourCc(ByteBuffer data) {
    byte[] b = new byte[4];
    data.get(b);
    try {
      // ISO-8859-1 maps each byte to one char, so all four bytes survive. Java requires every
      // platform to support it, so the catch is not expected to run.
      return new String(b, "ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Unsigned byte to int
   */
  public static int unsignedByte(byte value) {
    int i = value;
    // Example: -1 becomes 255.
    return i < 0 ? i + 256 : i;
  }

  /**
   * 2.30 fixed point number in a signed int32, base: 2^30
   */
  public static double readFixed230(ByteBuffer data) {
    byte[] signAndIntegralPart = new byte[4];
    data.get(signAndIntegralPart);
    byte b1 = signAndIntegralPart[0];
    byte b2 = signAndIntegralPart[1];
    byte b3 = signAndIntegralPart[2];
    byte b4 = signAndIntegralPart[3];
    // Big-endian assembly regardless of the buffer's order. The masks stop sign extension of each
    // byte from overwriting higher bits.
    int value = b1 << 24 & 0xFF000000  | b2 << 16 & 0x00FF0000 | b3 << 8 & 0x0000FF00 | b4 & 0x000000FF;
    // Example: 0x40000000 gives 1.0, and 0xC0000000 gives -1.0.
    return value / (1073741824.0); //base: 2^30: 1073741824
  }

  /**
   * 16.16 fixed point number in an int32 base: 2^16
   */
  public static double readFixed1616(ByteBuffer data) {
    byte[] signAndIntegralPart = new byte[4];
    data.get(signAndIntegralPart);
    byte b1 = signAndIntegralPart[0];
    byte b2 = signAndIntegralPart[1];
    byte b3 = signAndIntegralPart[2];
    byte b4 = signAndIntegralPart[3];
    int value = b1 << 24 & 0xFF000000 /*sign and integer part*/ | b2 << 16 & 0x00FF0000 | b3 << 8 & 0x0000FF00 | b4 & 0x000000FF;

    // Example: 0x00018000 gives 1.5.
    return value / 65536.0; //base: 2^16
  }


  /**
   * 8.8 fixed point number in a short base: 2^8 respect the signed range -> to short
   */
  public static float readFixed88(ByteBuffer data) {
    byte[] signAndIntegralPart = new byte[2];
    data.get(signAndIntegralPart);
    byte b1 = signAndIntegralPart[0];
    byte b2 = signAndIntegralPart[1];
    // The short cast keeps the sign. For example, 0x0180 gives 1.5 and 0xFF00 gives -1.0.
    short value = (short) (b1 << 8 & 0xFF00 | b2 & 0x00FF);
    return value / 256.0f;
  }

  /**
   * Three 5-bit characters packed into an unsigned 16-bit int,
   * each character stored as its code minus 96 (0x60).
   *
   * @param data - the ByteBuffer
   * @return the String representation
   */
  public static String readIso639(ByteBuffer data) {
    int str16bits = readUInt16(data);
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < 3; i++ ) {
      // Example: 0x15C7 splits into 5, 14, 7, which plus 96 gives "eng".
      char c = (char) ( ((str16bits >> (2 - i)*5) & 0x1F) + 96);
      builder.append(c);
    }

    return builder.toString();
  }

  public static String readString(ByteBuffer data, int length) {
    // Consumes exactly length bytes. BufferUnderflowException is thrown if fewer remain.
    byte[] b = new byte[length];
    data.get(b);
    return StringUtils.fromBytes(b);
  }


  public static long readUInt32(ByteBuffer data) {
    // getInt follows the buffer's byte order, unlike the byte-wise readers, which are always
    // big-endian.
    long i = data.getInt();
    // Example: -1 becomes 4294967295.
    return i < 0 ? i + 4294967296L : i;
  }

  public static long readUInt64(ByteBuffer data) {
    long i = (readUInt32(data) << 32L); //msb -> it's possible that we're signed.
    // A high word with its top bit set would overflow a signed long, so such values are rejected.
    if (i < 0) {
      throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
    }
    return i + readUInt32(data);
  }

  public static int readUInt16(ByteBuffer data) {
    int  b1 = unsignedByte(data.get());
    int  b2 = unsignedByte(data.get());
    // Big-endian. For example, bytes 01 02 give 258.
    return (b1 << 8) + b2;
  }

  public static int readUInt24(ByteBuffer data) {
    int v1 = readUInt16(data);
    int  b = unsignedByte(data.get());
    // Example: bytes 01 02 03 give 66051.
    return (v1 << 8) + b;
  }

  public static int readUInt8(ByteBuffer data) {
    return unsignedByte(data.get());
  }


}
