package app.mp4;

import java.util.Date;

/**
 * The mp4 time resolution is in seconds since the Macintosh epoch 1904-01-01 00:00:00 GMT.
 */
public abstract class Mp4DateUtils {
  //2082844800L = seconds between the Macintosh epoch (1904) and the unix time epoch (1970)
  public static long toMp4Time(Date date) {
    // Integer division drops milliseconds. The Unix epoch maps to 2082844800.
    return date.getTime() / 1000 + 2082844800L;
  }

  /**
   * Multiplication and subtraction run in long, so any int32 box value converts without overflow.
   */
  public static Date fromMp4Time(long m4pTime) { return new Date((m4pTime - 2082844800L) * 1000);}
}
