/*
 * Decodes a GIF from an InputStream by copying the whole stream into a byte array, wrapping it in
 * a ByteBuffer and passing it to the ByteBuffer decoder held in gifDecoder. The b method accepts a
 * source only when DISABLE_ANIMATION is false and the header parsers report the stream as a GIF.
 */
package app.gif;

import android.util.Log;

import b4.k_2;

import com.bumptech.glide.load.ImageHeaderParser;

import app.messages.y_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.quanovio.u0_2;

/**
 * Decodes GIFs from {@link InputStream}s by reading the whole stream into memory first.
 */
public final class StreamGifDecoder implements k_2 {

  public final ArrayList parsers;
  public final a_2 gifDecoder;
  public final e4.f_2 arrayPool;

  public StreamGifDecoder(
      ArrayList parsers,
      a_2 gifDecoder,
      e4.f_2 arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public final y_2 a(
      Object source, int width, int height, b4.i options) {
    InputStream source2 = (InputStream) source;
    byte[] bytes;
    // The starting capacity of 16384 bytes matches the read buffer, and the stream grows past it
    // as needed.
    ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
    try {
      final byte[] buffer = new byte[0x4000];
      int size;
      while ((size = source2.read(buffer)) != -1) {
        os.write(buffer, 0, size);
      }
      os.flush();
      bytes = os.toByteArray();
    } catch (IOException e) {
      // A read failure is logged when warnings are enabled and yields a null result instead of an
      // exception.
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      bytes = null;
    }

    if (bytes == null) {
      return null;
    }
    ByteBuffer wrapped = ByteBuffer.wrap(bytes);
    return gifDecoder.a(wrapped, width, height, options);
  }

  @Override
  public final boolean b(Object source, b4.i options)
      throws IOException {
    InputStream source2 = (InputStream) source;
    // The option is checked first, so the stream header is not read when animation is disabled.
    return !(Boolean) options.c(GifOptions.DISABLE_ANIMATION)
        && u0_2.b(parsers, source2, arrayPool)
            == ImageHeaderParser.ImageType.GIF;
  }
}
