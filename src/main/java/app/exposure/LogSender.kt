/*
 * Bundles several unrelated roles into one class: the integer kind, set at construction, chooses
 * the role, and payload holds the object that role acts on, such as a stream, a byte buffer, an
 * alphabet string, an activity, a request fragment, a collection or a background Handler. Each
 * method casts payload to the type its role expects, so calling a method under the wrong kind
 * throws a ClassCastException. Video parse callbacks update the parse activity's player and
 * buttons. Seek bar changes resize LED text or rebuild a solid-colour bitmap. The companion lazily
 * creates a shared instance whose payload is a Handler on its own thread.
 */
package app.exposure

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.dradadex.app.ResultClickListener
import com.dradadex.app.VideoParseActivity
import com.dradadex.app.activity.tools.LedActivity
import com.dradadex.app.activity.tools.PictureColorMakeActivity
import com.dradadex.app.activity.tools.PictureWaterActivity
import com.dradadex.xk.databinding.ActivityLedBinding
import com.dradadex.xk.databinding.ActivityPictureColorMakeBinding
import com.dradadex.xk.databinding.ActivityVideoParsseBinding
import com.dradadex.app.utils.AppUtils
import permission.ContextStarter
import permission.RequestFragment
import permission.StartActivityDelegate
import seekbar.SeekChangeListener

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPOutputStream

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Multi-role object: [kind] selects the role and [payload] holds the data that role works on. */
class LogSender : ParseCallback,
    SeekChangeListener,
    StartActivityDelegate {

    /**
     * Fixed at construction; it decides which branch of onSeekChanged, onChanged and the byte
     * constructor runs.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped role data that each method casts, so it must match the role before that method is
     * called.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Sets only the kind and leaves payload null until it is assigned, as getInstance does.
     */
    constructor(i: Int, c: Char) {
        kind = i
    }

    constructor(i: Int, o: Any?) {
        kind = i
        payload = o
    }

    /**
     * Always uses kind 19 and wraps the context in a ContextStarter.
     */
    constructor(context: Context) {
        kind = 19
        val starter = ContextStarter(context)
        payload = starter
    }

    /**
     * Only kinds 16, 24 and 29 get a fresh empty collection; any other kind leaves payload null.
     */
    constructor(i: Int, b: Byte) {
        kind = i
        when (i) {
            16 -> {
                payload = CopyOnWriteArrayList<Any?>()
                return
            }
            24 -> {
                payload = HashMap<Any?, Any?>()
                return
            }
            29 -> {
                payload = SparseArray<Any?>()
                return
            }
        }
    }

    private fun onStartTracking(bar: DiscreteSeekBar) {}

    private fun onStopTracking(bar: DiscreteSeekBar) {}

    private fun onReset() {}

    /**
     * Skips up to l bytes of the InputStream in payload and returns how many were actually
     * skipped; a negative request returns 0.
     */
    fun skip(l: Long): Long {
        val stream = payload as InputStream
        if (l < 0L) {
            return 0L
        }
        var remaining = l
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // A skip of zero or less does not prove the stream has ended, so one byte is read to
            // find out. End of stream stops the loop; otherwise that read counts as one skipped
            // byte. For example, skip(10) on a stream with 4 bytes left returns 4.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return l - remaining
    }

    override fun toString(): String {
        return when (kind) {
            else -> super.toString()
        }
    }

    fun unregister() {}

    /**
     * Starts the intent from the RequestFragment in payload with request code 1025, so the result
     * comes back to that fragment under the same code.
     */
    override fun launch(intent: Intent) {
        (payload as RequestFragment).startActivityForResult(intent, 1025)
    }

    /** Encodes the bytes five at a time into eight characters of the alphabet held in [payload]. */
    fun encodeBase32(bs: ByteArray): String {
        val stream = ByteArrayOutputStream()
        // Rounds up to whole five-byte groups, so 7 bytes give two groups, and the second is
        // zero-filled after its first 2 bytes.
        for (i in 0 until (bs.size + 4) / 5) {
            val ss = ShortArray(5)
            var filled = 5
            for (i2 in 0 until 5) {
                val i3 = i * 5 + i2
                if (i3 < bs.size) {
                    ss[i2] = (bs[i3].toInt() and 0xff).toShort()
                } else {
                    ss[i2] = 0
                    filled--
                }
            }
            // Turns the number of real bytes in the group into the number of trailing characters
            // to drop. One byte keeps 2 characters, 2 keep 4, 3 keep 5, 4 keep 7 and 5 keep all 8.
            // No padding character is written.
            val padding = when (filled) {
                1 -> 6
                2 -> 4
                3 -> 3
                4 -> 1
                5 -> 0
                else -> -1
            }
            val digits = IntArray(8)
            // Splits the 40 bits of the group into eight 5-bit indices, most significant first, so
            // the alphabet in payload needs at least 32 characters. For a first byte 0xFF followed
            // by 0x00, digit 0 is 31 and digit 1 is 28.
            val s = ss[0].toInt()
            digits[0] = (s shr 3) and 0x1f
            val s1 = ss[1].toInt()
            digits[1] = ((s and 7) shl 2) or ((s1 shr 6) and 3)
            digits[2] = (s1 shr 1) and 0x1f
            val s2 = ss[2].toInt()
            digits[3] = ((s1 and 1) shl 4) or ((s2 shr 4) and 0xf)
            val s3 = ss[3].toInt()
            val s4 = ss[4].toInt()
            digits[4] = ((s2 and 0xf) shl 1) or (1 and (s3 shr 7))
            digits[5] = (s3 shr 2) and 0x1f
            digits[6] = ((s4 shr 5) and 7) or ((s3 and 3) shl 3)
            digits[7] = s4 and 0x1f
            for (i3 in 0 until 8 - padding) {
                stream.write((payload as String)[digits[i3]].code)
            }
        }
        return String(stream.toByteArray())
    }

    /**
     * Closes the loading dialog, animates the result layout into view and starts playback of the
     * parsed URL. It then wires both buttons to a ResultClickListener built from this sender, the
     * result and index 0 or 1.
     */
    override fun onSuccess(result: ParseResult) {
        AppUtils.loadingDialog.dismiss()
        val activity = payload as VideoParseActivity
        TransitionManager.beginDelayedTransition(
            activity.binding.root,
            AutoTransition()
        )
        // 0 is View.VISIBLE; the delayed transition begun just before animates this change.
        activity.binding.layout.visibility = 0
        Toast.makeText(activity.context, decryptString(""), 0).show()
        activity.binding.videoview.setUrl(result.getUrl())
        activity.binding.videoview.start()
        activity.binding.button1
            .setOnClickListener(ResultClickListener(this, result, 0))
        activity.binding.button2
            .setOnClickListener(ResultClickListener(this, result, 1))
    }

    /**
     * Kind 6 sets the LED text size to half the first seek bar's progress, so progress 40 gives
     * size 20. Kind 7 rebuilds the colour bitmap, and every other kind ignores the change.
     */
    override fun onSeekChanged(bar: DiscreteSeekBar) {
        when (kind) {
            6 -> {
                val activity = payload as LedActivity
                activity.binding.mv
                    .setTextSize(activity.binding.seekbar1.progress shr 1)
                return
            }
            7 -> onChanged()
            else -> return
        }
    }

    /**
     * Moves the buffer's position back to 0 without changing its limit, so the same bytes can be
     * read again; the call goes through the Buffer type.
     */
    fun rewindBuffer(): Any {
        val buffer = payload as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    fun getCryptoType(): Int {
        return 1
    }

    fun noOp() {}

    /**
     * Closes the loading dialog and shows a short toast; nothing else on the activity changes.
     */
    override fun onFailure() {
        AppUtils.loadingDialog.dismiss()
        Toast.makeText((payload as VideoParseActivity).context, decryptString(""), 0).show()
    }

    /**
     * Kind 6 does nothing and kind 7 rebuilds the bitmap. Any other kind refreshes the
     * PictureWaterActivity preview, so for those kinds payload must be that activity.
     */
    fun onChanged() {
        when (kind) {
            6 -> {}
            7 -> {
                val activity = payload as PictureColorMakeActivity
                // Width and height come from the two seek bars, clamped to at least 1 because
                // Bitmap.createBitmap rejects zero sizes; progress 0 and 50 give a 1 by 50 bitmap.
                PictureColorMakeActivity.setResultBitmap(
                    activity,
                    Bitmap.createBitmap(
                        maxOf(1, activity.binding.seekbar1.progress),
                        maxOf(1, activity.binding.seekbar2.progress),
                        Bitmap.Config.ARGB_8888
                    )
                )
                // Fills the new bitmap with the activity's current fill colour before the image
                // view shows it.
                PictureColorMakeActivity.getResultBitmap(activity)
                    .eraseColor(PictureColorMakeActivity.getFillColor(activity))
                activity.binding.img
                    .setImageBitmap(PictureColorMakeActivity.getResultBitmap(activity))
            }
            else -> {
                PictureWaterActivity.updatePreview(payload as PictureWaterActivity)
                return
            }
        }
    }

    companion object {

        /**
         * Shared sender set by getInstance; its payload is a Handler.
         */
        @JvmField
        var instance: LogSender? = null

        @JvmStatic
        fun decryptString(s: String): String {
            // Reads the input as character pairs, high nibble first, using each character's
            // position in a lookup string. It then undoes a chained XOR: the first byte is XORed
            // with 0x32, and every later byte with the previous decoded byte and the key 18. A
            // trailing odd character is ignored. Any exception, including the one an empty input
            // raises at bytes[0], prints the trace and returns an empty string.
            try {
                val count = s.length / 2
                val chars = s.toCharArray()
                val bytes = ByteArray(count)
                for (i1 in 0 until count) {
                    val i2 = i1 * 2
                    val high = "".indexOf(chars[i2]) shl 4
                    bytes[i1] = ("".indexOf(chars[i2 + 1]) or high).toByte()
                }
                val key: Byte = 18
                var previous = (bytes[0].toInt() xor 0x32).toByte()
                bytes[0] = previous
                for (i1 in 1 until count) {
                    previous = (previous.toInt() xor bytes[i1].toInt() xor key.toInt()).toByte()
                    bytes[i1] = previous
                }
                return String(bytes, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        @JvmStatic
        fun getInstance(): LogSender? {
            // The second check inside the lock stops two callers that both saw null from each
            // creating a sender and a thread.
            if (instance == null) {
                synchronized(LogSender::class.java) {
                    if (instance == null) {
                        val sender = LogSender(0, '\u0000')
                        val thread = HandlerThread("LogSender")
                        // The thread must be started before its looper is read; the handler then
                        // runs posted work on that thread, which nothing here ever quits.
                        thread.start()
                        sender.payload = Handler(thread.looper)
                        instance = sender
                    }
                }
            }
            return instance
        }
    }
}
