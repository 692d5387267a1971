/*
 * Packs many small jobs into one Runnable: the integer kind fixed at construction picks the branch
 * that run() takes, and the two untyped slots arg and target carry the objects that branch casts
 * and uses. The branches deliver load and task results, wrap executor work with a StrictMode
 * network policy and error logging, swap shader programs and upload bitmaps as GL textures, report
 * progress and errors, advance a serial runner, and blur a bitmap into an ImageView. Each
 * constructor fixes kind and which object lands in which slot, so a caller must pair a kind with
 * objects of the types its branch casts to, or run() throws ClassCastException. Any kind outside 0
 * to 10 runs the blur branch.
 */
package app.glide.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.StrictMode;
import android.util.Log;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import render.TrackerHolder;

import app.exposure.ExposureCall;
import app.exposure.ExposureLock;
import app.exposure.ExposureEvent;

import media.SerialRunner;
import media.ProgressTask;
import media.RefreshCallback;
import media.ResultListener;
import app.image.BitmapLoadTask;
import app.image.BlurJob;

import async.AsyncRunner;
import async.ResultCallback;
import blur.BlurOptions;
import cache.SharedCache;
import display.ImageTarget;
import errors.ResultError;
import executor.ExecutorThreadFactory;
import shader.ShaderProgram;
import tasks.TaskCompletion;
import work.WorkItem;

public final class TaskRunnable implements Runnable {

  /**
   * Selects the branch in run(); set once by a constructor and never changed afterwards.
   */
  public final int kind;

  /**
   * Holds a different type for each kind, for example the executor thread factory for kind 1 or
   * the exception for kind 2, so its meaning comes only from kind.
   */
  public final Object arg;

  /**
   * Holds the second object for the chosen kind, such as the Runnable to execute for kinds 1 and
   * 10 or the TaskCompletion for kinds 2 and 3.
   */
  public final Object target;

  /**
   * Stores the parameters in declaration order: the second parameter goes to arg and the third to
   * target.
   */
  public TaskRunnable(final int n, final Object arg, final Object target) {
    this.kind = n;
    this.arg = arg;
    this.target = target;
  }

  /**
   * Does all of its work on the calling thread; the GL branches (4 and 5) therefore need a current
   * GL context on that thread.
   */
  @Override
  public final void run() {
    switch (this.kind) {

      case 0:
        ((BackgroundLoadTask) this.arg).callback.onLoaded((LoadResult) this.target);
        return;

      // Executors
      case 1: {
        final ExecutorThreadFactory factory = (ExecutorThreadFactory) this.arg;
        // The thread policy is set on the thread running this job, so a network call made later in
        // the wrapped Runnable ends the process instead of passing unnoticed.
        if (factory.preventNetworkOperations) {
          StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        // Catching Throwable keeps a failing request from propagating out of this run() call; the
        // failure is only logged.
        try {
          ((Runnable) this.target).run();
        } catch (Throwable throwable) {
          // The log call is skipped when the tag is not loggable at that level, so the throwable
          // is then dropped silently.
          if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
          }
        }
        return;
      }

      // Completes the TaskCompletion with a failure; kind 3 below completes it with arg as the
      // result.
      case 2:
        ((TaskCompletion) this.target).setException((Exception) this.arg);
        return;

      case 3:
        ((TaskCompletion) this.target).setResult(this.arg);
        return;

      // Shader
      case 4: {
        final TrackerHolder shrd = (TrackerHolder) this.arg;
        final ShaderProgram prg = shrd.program;
        // The holder points at the new program before the old one is destroyed, and the new one is
        // initialised, made current and given the holder's output size so it can draw at once.
        shrd.program = (ShaderProgram) this.target;
        if (prg != null) {
          prg.destroy();
        }
        shrd.program.init();
        GLES20.glUseProgram(shrd.program.programId);
        shrd.program.onOutputSizeChanged(shrd.outputWidth, shrd.outputHeight);
        return;
      }

      // Texture: odd widths are padded by one column before upload
      case 5: {
        final TrackerHolder holder = (TrackerHolder) this.arg;
        final Bitmap bitmap = (Bitmap) this.target;
        Bitmap padded = null;
        // Only odd widths are padded, by one column: a 101x50 bitmap is copied into a 102x50 one,
        // and the extra column stays fully transparent.
        if (bitmap.getWidth() % 2 == 1) {
          padded = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
          padded.setDensity(bitmap.getDensity());
          final Canvas canvas = new Canvas(padded);
          // Clears the new bitmap to transparent before the source is drawn at the origin, which
          // leaves only the added right column transparent.
          canvas.drawARGB(0, 0, 0, 0);
          canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        }
        final Bitmap upload = padded != null ? padded : bitmap;
        final int textureId = holder.textureId;
        final int[] textures = new int[1];
        // A textureId of -1 means no texture exists yet, so one is generated, configured with four
        // texture parameters and filled with a full upload; otherwise the existing texture is
        // bound and overwritten in place from the origin, which needs the new bitmap to fit the
        // size allocated by the first upload.
        if (textureId == -1) {
          GLES20.glGenTextures(1, textures, 0);
          GLES20.glBindTexture(3553, textures[0]);
          GLES20.glTexParameterf(3553, 10240, 9729.0f);
          GLES20.glTexParameterf(3553, 10241, 9729.0f);
          GLES20.glTexParameterf(3553, 10242, 33071.0f);
          GLES20.glTexParameterf(3553, 10243, 33071.0f);
          GLUtils.texImage2D(3553, 0, upload, 0);
        } else {
          GLES20.glBindTexture(3553, textureId);
          GLUtils.texSubImage2D(3553, 0, 0, 0, upload);
          textures[0] = textureId;
        }
        // Records the texture name so the next upload takes the in-place path.
        holder.textureId = textures[0];
        // Only the temporary padded copy is recycled; the caller's bitmap is left untouched.
        if (padded != null) {
          padded.recycle();
        }
        // Stores the unpadded size, so a 101-pixel-wide source is recorded as 101 even though 102
        // columns were uploaded.
        holder.imageWidth = bitmap.getWidth();
        holder.imageHeight = bitmap.getHeight();
        holder.refreshImage();
        return;
      }

      case 6: {
        Object obj = null;
        // If call() throws, the trace is printed and obj stays null, so the callback below still
        // runs and receives null.
        try {
          final ExposureCall clbl = (ExposureCall) this.target;
          obj = clbl.call();
        } catch (Exception cause) {
          cause.printStackTrace();
        }

        // A separate try keeps an exception thrown by the callback from escaping run().
        try {
          final Object executor = AsyncRunner.executor;
          final ResultCallback callback = (ResultCallback) this.arg;
          final TimeUnit unit = TimeUnit.MILLISECONDS;
          callback.deliver(obj);
        } catch (Exception cause) {
          cause.printStackTrace();
        }

        return;
      }

      case 7: {
        final SharedCache bops = (SharedCache) this.arg;
        // The lock is read before handling starts and released in finally, so it is released even
        // when handle throws.
        final ExposureLock lock = (ExposureLock) bops.lock;
        try {
          SharedCache.handle(bops, (ExposureEvent) this.target);
        } finally {
          lock.release();
        }
        return;
      }

      case 8:
        ((ProgressTask) this.arg).onProgressUpdate((Integer[]) this.target);
        return;

      case 9: {
        final RefreshCallback onDone = (RefreshCallback) this.arg;
        final ResultListener cbck = (ResultListener) this.target;
        // With a null listener nothing is reported; otherwise it gets a ResultError built from a
        // stored message, the file as a Uri, the info and the callback itself.
        if (cbck != null) {
          cbck.onResult(new ResultError((String) ProgressTask.messages.get(16390), 12), Uri.fromFile(onDone.file), onDone.info, onDone);
        }
        return;
      }

      case 10: {
        final SerialRunner f = (SerialRunner) this.arg;
        // scheduleNext sits in finally, so the serial runner moves to its next job even when this
        // Runnable throws.
        try {
          ((Runnable) this.target).run();
        } finally {
          f.scheduleNext();
        }
        return;
      }

      default: {
        // Holds the target width and height so the loop below can check both dimensions by index.
        final int[] size = new int[2];
        final BitmapLoadTask task = (BitmapLoadTask) ((BlurJob) this.arg).task;
        final ImageTarget imageTarget = task.imageTarget;
        final Context context = (Context) this.target;
        final Bitmap source = task.source;
        final BlurOptions options = task.options;
        final int targetWidth = size[0] = options.width;
        final int targetHeight = size[1] = options.height;
        Bitmap blurred = null;
        int index = 0;
        // Blur only when both target dimensions are non-zero
        while (true) {
          // The loop reaches this point only after index 0 and index 1 both passed the zero check,
          // so both target dimensions are non-zero here.
          if (index >= 2) {
            // Draws the source into a fresh bitmap of the target size at the origin; a source
            // larger than the target is cropped, and a smaller one leaves the rest transparent.
            android.graphics.Bitmap bt = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas cv = new android.graphics.Canvas(bt);
            float downsampleFactor = (float) 1;
            cv.scale(1 / downsampleFactor, 1 / downsampleFactor);
            android.graphics.Paint pt = new android.graphics.Paint();
            pt.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG | android.graphics.Paint.FILTER_BITMAP_FLAG);
            pt.setColorFilter(new android.graphics.PorterDuffColorFilter(android.graphics.Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP));
            cv.drawBitmap(source, 0.0f, 0.0f, pt);
            try {
              // The blur works in place on bt, so after either the RenderScript path or the CPU
              // fallback bt holds the blurred pixels.
              com.bumptech.glide.MiscUtils.blur(context, bt, options.radius);
            } catch (android.renderscript.RSRuntimeException e) {
              // RenderScript failed: fall back to a stack blur on the CPU
              final int radius = options.radius;
              // A radius below 1 leaves the loop without assigning blurred, so the drawable below
              // is built with a null bitmap.
              if (radius < 1) {
                break;
              }
              final int width = bt.getWidth();
              final int height = bt.getHeight();
              final int area = width * height;
              final int[] pixels = new int[area];
              bt.getPixels(pixels, 0, width, 0, 0, width, height);
              final int maxX = width - 1;
              final int maxY = height - 1;
              // For radius 2 the window holds div = 5 pixels with weights 1,2,3,2,1, whose sum is
              // 9.
              final int diameter = radius + radius;
              final int div = diameter + 1;
              final int[] reds = new int[area];
              final int[] greens = new int[area];
              final int[] blues = new int[area];
              final int[] vmin = new int[Math.max(width, height)];
              // divisorSum equals radius + 1, and its square equals the sum of all weights, 9 for
              // radius 2.
              final int divisorSum = (diameter + 2) >> 1;
              final int divisorSquare = divisorSum * divisorSum;
              final int dvLength = divisorSquare * 256;
              // dv turns a weighted sum into an average by a lookup: with weights summing to 9, a
              // sum of 2295 (255 times 9) maps to 255, and the table length 9*256 covers every
              // possible sum.
              final int[] dv = new int[dvLength];
              for (int i = 0; i < dvLength; i++) {
                dv[i] = i / divisorSquare;
              }
              // A ring buffer of div RGB entries that holds the pixels currently in the window;
              // stackpointer marks the centre entry.
              final int[][] stack = new int[div][3];
              final int r1 = radius + 1;
              int yi = 0;
              int yw = 0;
              // Horizontal pass: reads the packed pixels row by row and writes blurred channels
              // into reds, greens and blues; alpha is not touched.
              for (int y = 0; y < height; y++) {
                int rsum = 0;
                int gsum = 0;
                int bsum = 0;
                int routsum = 0;
                int goutsum = 0;
                int boutsum = 0;
                int rinsum = 0;
                int ginsum = 0;
                int binsum = 0;
                // Primes the window for x = 0; indices left of the image clamp to column 0, so
                // edge pixels are repeated. Entries with i <= 0 go to the out sums, entries with i
                // > 0 go to the in sums.
                for (int i = -radius; i <= radius; i++) {
                  final int p = pixels[Math.min(maxX, Math.max(i, 0)) + yi];
                  final int[] sir = stack[i + radius];
                  sir[0] = (p & 0xff0000) >> 16;
                  sir[1] = (p & 0xff00) >> 8;
                  sir[2] = p & 0xff;
                  final int rbs = r1 - Math.abs(i);
                  rsum += sir[0] * rbs;
                  gsum += sir[1] * rbs;
                  bsum += sir[2] * rbs;
                  if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                  } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                  }
                }
                int stackpointer = radius;
                // Each step writes the current average, then slides the window right by one in
                // constant time instead of re-summing all div pixels.
                for (int x = 0; x < width; x++) {
                  reds[yi] = dv[rsum];
                  greens[yi] = dv[gsum];
                  blues[yi] = dv[bsum];
                  rsum -= routsum;
                  gsum -= goutsum;
                  bsum -= boutsum;
                  // The oldest entry sits radius slots behind the centre; it is removed from the
                  // out sum and its slot is reused for the incoming pixel.
                  int[] sir = stack[(stackpointer - radius + div) % div];
                  routsum -= sir[0];
                  goutsum -= sir[1];
                  boutsum -= sir[2];
                  // The clamped index of the incoming column is computed on the first row only and
                  // reused for every later row.
                  if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, maxX);
                  }
                  final int p = pixels[yw + vmin[x]];
                  sir[0] = (p & 0xff0000) >> 16;
                  sir[1] = (p & 0xff00) >> 8;
                  sir[2] = p & 0xff;
                  rinsum += sir[0];
                  ginsum += sir[1];
                  binsum += sir[2];
                  rsum += rinsum;
                  gsum += ginsum;
                  bsum += binsum;
                  stackpointer = (stackpointer + 1) % div;
                  // The entry that becomes the new centre moves from the in sum to the out sum,
                  // which keeps the weights of the triangle in place after the shift.
                  sir = stack[stackpointer % div];
                  routsum += sir[0];
                  goutsum += sir[1];
                  boutsum += sir[2];
                  rinsum -= sir[0];
                  ginsum -= sir[1];
                  binsum -= sir[2];
                  yi++;
                }
                yw += width;
              }
              // Vertical pass: blurs each column of the horizontally blurred channels and writes
              // the result back into pixels.
              for (int x = 0; x < width; x++) {
                int rsum = 0;
                int gsum = 0;
                int bsum = 0;
                int routsum = 0;
                int goutsum = 0;
                int boutsum = 0;
                int rinsum = 0;
                int ginsum = 0;
                int binsum = 0;
                // yp starts radius rows above the top; Math.max(0, yp) clamps those taps to row 0.
                int yp = -radius * width;
                for (int i = -radius; i <= radius; i++) {
                  final int pos = Math.max(0, yp) + x;
                  final int[] sir = stack[i + radius];
                  sir[0] = reds[pos];
                  sir[1] = greens[pos];
                  sir[2] = blues[pos];
                  final int rbs = r1 - Math.abs(i);
                  rsum += reds[pos] * rbs;
                  gsum += greens[pos] * rbs;
                  bsum += blues[pos] * rbs;
                  if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                  } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                  }
                  // yp stops advancing once i reaches maxY, so in an image shorter than the window
                  // the lower taps repeat the last row reached.
                  if (i < maxY) {
                    yp += width;
                  }
                }
                int position = x;
                int stackpointer = radius;
                for (int y = 0; y < height; y++) {
                  // Keeps the original alpha byte and replaces only the three colour bytes with
                  // the averaged values.
                  pixels[position] = pixels[position] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                  rsum -= routsum;
                  gsum -= goutsum;
                  bsum -= boutsum;
                  int[] sir = stack[(stackpointer - radius + div) % div];
                  routsum -= sir[0];
                  goutsum -= sir[1];
                  boutsum -= sir[2];
                  // Caches the offset of the incoming row as an index into the pixel array; this
                  // overwrites the column values left in vmin by the horizontal pass.
                  if (x == 0) {
                    vmin[y] = Math.min(y + r1, maxY) * width;
                  }
                  final int p = vmin[y] + x;
                  sir[0] = reds[p];
                  sir[1] = greens[p];
                  sir[2] = blues[p];
                  rinsum += sir[0];
                  ginsum += sir[1];
                  binsum += sir[2];
                  rsum += rinsum;
                  gsum += ginsum;
                  bsum += binsum;
                  stackpointer = (stackpointer + 1) % div;
                  sir = stack[stackpointer];
                  routsum += sir[0];
                  goutsum += sir[1];
                  boutsum += sir[2];
                  rinsum -= sir[0];
                  ginsum -= sir[1];
                  binsum -= sir[2];
                  position += width;
                }
              }
              // Writes the blurred pixels back into bt, the same bitmap that the RenderScript path
              // would have blurred.
              bt.setPixels(pixels, 0, width, 0, 0, width, height);
            }
            // Reached after a successful RenderScript blur or after the CPU fallback; break leaves
            // the while loop.
            blurred = bt;
            break;
          }
          // A zero dimension ends the loop before any bitmap is made: with a 300x0 target, index 0
          // passes, index 1 breaks, and blurred stays null.
          if (size[index] == 0) {
            break;
          }
          index++;
        }
        // The Resources used for the drawable come from the first element of the image target's
        // owner, cast to a Context, not from the context in target.
        final BitmapDrawable drawable = new BitmapDrawable(((Context) ((com.google.android.material.floatingactionbutton.BlurTask) imageTarget.owner).first).getResources(), blurred);
        ((ImageView) imageTarget.imageView).setImageDrawable(drawable);
        return;
      }
    }
  }

  /**
   * Takes target before arg, the reverse of the first constructor, so callers of this overload
   * must pass the objects in that order.
   */
  public TaskRunnable(final int n, final Object target, final Object arg, final boolean swapped) {
    this.kind = n;
    this.target = target;
    this.arg = arg;
  }

  /**
   * Builds a kind 6 job: the call's result goes to callback when this runs.
   */
  public TaskRunnable(final AsyncRunner runner, final ExposureCall call, final ResultCallback callback) {
    this.kind = 6;
    this.target = call;
    this.arg = callback;
  }

  /**
   * Builds a kind 2 job that fails the completion with the given exception.
   */
  public TaskRunnable(final Exception exception, final WorkItem item, final TaskCompletion completion) {
    this.kind = 2;
    this.target = completion;
    this.arg = exception;
  }
}
