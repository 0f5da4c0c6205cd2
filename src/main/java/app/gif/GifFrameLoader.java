package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import b4.m_2;

import com.bumptech.glide.l_2;
import com.bumptech.glide.o_2;

import app.messages.k_2;

import java.util.ArrayList;

/**
 * Loads the frames of a GIF one after another and passes each finished frame on to the
 * registered drawables.
 */
public final class GifFrameLoader {

    public final o_2 glide;
    public final Handler handler;
    public final ArrayList callbacks;
    public final e4.a_2 bitmapPool;

    public final z3.d_2 gifDecoder;

    public boolean started;
    public boolean loadPending;
    public boolean isCleared;
    public l_2 requestBuilder;
    public e_2 currentFrame;
    public e_2 pendingFrame;
    public e_2 loadingFrame;
    public Bitmap pendingBitmap;

    public int bitmapSize;
    public int width;
    public int height;

  /**
   * @param glideContext the glide instance that supplies the bitmap pool and the context
   * @param gifDecoder the decoder that the frames are read from
   * @param width the width the frames are loaded at
   * @param height the height the frames are loaded at
   * @param firstFrame the frame shown before the first loaded frame arrives
   */
  public GifFrameLoader(
      com.bumptech.glide.c_2 glideContext,
      z3.d_2 gifDecoder,
      int width,
      int height,
      Bitmap firstFrame) {
    e4.a_2 bitmapPool = glideContext.X;
    ContextWrapper context = glideContext.Z;
    o_2 requestManager = com.bumptech.glide.c_2.c(context.getBaseContext());
    o_2 bitmapRequestManager = com.bumptech.glide.c_2.c(context.getBaseContext());
    l_2 requestBuilder = new l_2(bitmapRequestManager.X, bitmapRequestManager, Bitmap.class, bitmapRequestManager.Y)
        .a(o_2.i0)
        .a(((t4.f_2)((t4.f_2)((t4.f_2) new
                            t4.f_2().d(k_2.b))
                    .A())
                    .v())
                    .k(width, height));
    this.callbacks = new ArrayList<>();
    this.glide = requestManager;
    this.handler = new Handler(Looper.getMainLooper(), new g_2(0, this));
    this.bitmapPool = bitmapPool;
    this.requestBuilder = requestBuilder;
    this.gifDecoder = gifDecoder;
    setFrameTransformation(j4.c_2.b, firstFrame);
  }

  /** Starts loading the next frame, or hands over a frame that finished while loading was stopped. */
  public final void loadNextFrame() {
    // A stopped loader or one with a request in flight starts nothing, so at most one frame
    // request is ever outstanding.
    if (!started || loadPending) {
      return;
    }
    // A frame that arrived while stopped is shown first, before any new request, so it is not lost
    // on restart.
    if (pendingFrame != null) {
      e_2 frame = pendingFrame;
      this.pendingFrame = null;
      onFrameReady(frame);
      return;
    }

    // Set before the request goes out so that a second call cannot start a parallel load.
    loadPending = true;

    final z3.d_2 gifDecoder = this.gifDecoder;
    z3.b_2 header = gifDecoder.l;
    int frameDelay;
    final int frames = header.c;
    int requestedFrame;
    // A header with no frames, or a decoder index below zero, gives a delay of 0, so the next
    // frame is due at once.
    if (frames > 0 && (requestedFrame = gifDecoder.k) >= 0) {
      // -1 when the current index lies outside the frame list
      frameDelay = requestedFrame < frames ? ((z3.a_2) header.e.get(requestedFrame)).i : -1;
    } else {
      frameDelay = 0;
    }
    // The due time is the current uptime plus the delay of the frame now shown, e.g. uptime 5000
    // with a 100 ms delay gives 5100.
    long next = SystemClock.uptimeMillis() + frameDelay;
    // moves the decoder on to the frame that is loaded next
    final int idx = gifDecoder.k = (gifDecoder.k + 1) % gifDecoder.l.c;
    this.loadingFrame = new e_2(handler, idx, next);

    l_2 rb = this.requestBuilder;
    // each frame request gets a new random signature
    w4.d_2 signature = new w4.d_2(Math.random());
    // The random signature keeps the request from matching a cached result for an earlier frame.
    rb = rb.a((t4.f_2) new t4.f_2().u(signature)).H(gifDecoder);
    rb.G(this.loadingFrame, null, rb, x4.f_2.a);
  }

  /** Takes a finished frame, shows it on the registered drawables and loads the next one. */
  public final void onFrameReady(final e_2 frame) {
    // Cleared first so that loadNextFrame at the end of this method can issue the next request.
    this.loadPending = false;

    if (this.isCleared) {
      // After clearing, the frame is handed to the handler with message 2 instead of being shown.
      this.handler.obtainMessage(2, frame).sendToTarget();
      return;
    }

    if (!this.started) {
      // Parked while stopped; loadNextFrame hands it on once loading starts again.
      this.pendingFrame = frame;
      return;
    }
    // A frame without a bitmap is not shown, but the next load still starts.
    if (frame.d0 != null) {
      if (this.pendingBitmap != null) {
        // The first frame bitmap goes back to the pool once a loaded frame replaces it.
        this.bitmapPool.b(pendingBitmap);
        this.pendingBitmap = null;
      }

      final e_2 lastFrame = this.currentFrame;
      this.currentFrame = frame;

      // Walks backwards so that callbacks can be removed by stop() without skipping entries.
      for (int i = this.callbacks.size() - 1; i >= 0; i--) {
        final c_2 callback = (c_2) this.callbacks.get(i);

        // walks up to the outermost drawable callback
        Drawable.Callback host = callback.getCallback();
        while (host instanceof Drawable) {
          host = ((Drawable) host).getCallback();
        }
        // A drawable with no host is no longer attached to a view, so it is stopped.
        if (host == null) {
          callback.stop();
          callback.invalidateSelf();
        } else {
          callback.invalidateSelf();

          final GifFrameLoader frameLoader = (GifFrameLoader) callback.X.b;
          int frameIdx = frameLoader.currentFrame != null ? frameLoader.currentFrame.b0 : -1;
          final int upperLimit = frameLoader.gifDecoder.l.c;
          // The loop counter rises each time the last frame index is the one shown, e.g. index 9
          // of 10 frames.
          if (frameIdx == upperLimit - 1) {
            // the last frame is shown, so one more loop is complete
            callback.c0++;
          }
          // -1 means the drawable loops without end
          if (callback.d0 != -1 && callback.c0 >= callback.d0) {
            callback.stop();
          }
        }
      }

      if (lastFrame != null) {
        // The frame it replaced is passed to the handler with message 2 only after every drawable
        // has moved on to the new one.
        this.handler.obtainMessage(2, lastFrame).sendToTarget();
      }
    }

    loadNextFrame();
  }

  /** Applies the transformation to the frame requests and keeps the first frame and its size. */
  public final void setFrameTransformation(
      m_2 key,
      Bitmap firstFrame) {
    // Both arguments must be non-null; the calls fail fast otherwise.
    x4.f_2.c(key, "Argument must not be null");
    x4.f_2.c(firstFrame, "Argument must not be null");
    this.pendingBitmap = firstFrame;
    this.requestBuilder =
        requestBuilder.a(new t4.f_2().x(key, true));
    // The size and dimensions come from the first frame and describe every frame loaded
    // afterwards.
    bitmapSize = x4.l_2.c(firstFrame);
    width = firstFrame.getWidth();
    height = firstFrame.getHeight();
  }

}
