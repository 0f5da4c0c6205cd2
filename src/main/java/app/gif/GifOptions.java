package app.gif;

/**
 * Option keys for decoding GIFs.
 */

public abstract class GifOptions {

  /**
   * The decode format for GIF frames. The default value for this option is {@link b4.a_2#Z}.
   */
  public static final b4.h DECODE_FORMAT =
      b4.h.a(
          b4.a_2.Z,
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

  /**
   * When set to true, {@link StreamGifDecoder} does not decode the GIF. The default value for
   * this option is false.
   */
  public static final b4.h DISABLE_ANIMATION =
      b4.h.a(
          false,
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
