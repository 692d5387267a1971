package exposure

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

import audio.CapturePolicyApi
import audio.PlaybackAttributes
import audio.SpatializationApi
import cacheutil.BoundedCache
import cacheutil.HexChars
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
import com.dradadex.app.fragment.DisplayTarget
import com.dradadex.xk.music.notification.NotificationSource
import com.dradadex.app.utils.ChangeCallback
import com.dradadex.app.utils.AppUtils
import continuation.ResumeHandle
import display.DisplayProvider
import drmevents.EventDispatcher
import drmscheme.DrmSchemes
import flowblock.SuspendBlock
import fragmentstate.FragmentCallbacks
import fragmentstate.FragmentRecord
import hooks.Hook
import holder.ValueHolder
import imageheader.HeaderReader
import imageheader.StreamEndException
import intrinsics.SuspendMarker
import joining.Joiner
import mediasource.SourceFactory
import mediasource.SourceOptions
import mediasource.SourceRequest
import permission.ContextStarter
import permission.RequestFragment
import permission.StartActivityDelegate
import platform.DeviceInfo
import playback.PlaybackSource
import producer.ProducerHandle
import producer.ProducerJob
import registration.Registration
import seekbar.SeekChangeListener
import unitvalue.UnitValue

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
class LogSender : DisplayProvider,
    com.google.android.material.floatingactionbutton.ufe9du645u62dufeaf_2,
    com.google.android.material.shape.ufeddu641ufef1u647_2, ParseCallback,
    SeekChangeListener, ChangeCallback,
    Registration, Hook,
    StartActivityDelegate, FragmentCallbacks,
    com.bumptech.glide.load.data.ufeddu62cufeedu642, HeaderReader,
    SourceFactory {

    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    constructor(i: Int, c: Char) {
        kind = i
    }

    constructor(i: Int, o: Any?) {
        kind = i
        payload = o
    }

    constructor(context: Context) {
        kind = 19
        val starter = ContextStarter(context)
        payload = starter
    }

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
            else -> {
                payload = BoundedCache(10)
                return
            }
        }
    }

    constructor(factory: SourceFactory) {
        kind = 23
        val list: List<*> = Collections.EMPTY_LIST
        payload = factory
    }

    constructor(attributes: PlaybackAttributes) {
        kind = 22
        val builder = AudioAttributes.Builder().setContentType(attributes.contentType)
            .setFlags(attributes.flags).setUsage(attributes.usage)
        val sdkInt = DeviceInfo.SDK_INT
        if (sdkInt >= 29) {
            CapturePolicyApi.apply(builder, attributes.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            SpatializationApi.apply(builder, attributes.spatializationBehavior)
        }
        payload = builder.build()
    }

    constructor(i: Int) {
        kind = 1
        val chars = HexChars.chars
        payload = ArrayDeque<Any?>(i)
        for (i1 in 0 until i) {
            (payload as ArrayDeque<Any?>).offer(com.bumptech.glide.ufe9du645u62dufeaf_2())
        }
    }

    private fun onStartTracking(bar: DiscreteSeekBar) {}

    private fun onStopTracking(bar: DiscreteSeekBar) {}

    private fun onReset() {}

    override fun getHeight(): Int {
        return (payload as ExtendedFloatingActionButton).collapsedSize
    }

    @Throws(StreamEndException::class)
    override fun getUInt16(): Int {
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    @Throws(StreamEndException::class)
    override fun getUInt8(): Short {
        val read = (payload as InputStream).read()
        if (read == -1) {
            throw StreamEndException()
        }
        return read.toShort()
    }

    @Throws(StreamEndException::class)
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var total = 0
        var count = 0
        while (total < byteCount) {
            count = (payload as InputStream).read(buffer, total, byteCount - total)
            if (count == -1) {
                break
            }
            total += count
        }
        if (total == 0 && count == -1) {
            throw StreamEndException()
        }
        return total
    }

    override fun skip(l: Long): Long {
        val stream = payload as InputStream
        if (l < 0L) {
            return 0L
        }
        var remaining = l
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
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
            10 -> "block[" + (payload as SuspendBlock) + "] -> " + propsString()
            17 -> super.toString() + "{fragment=" + (payload as FragmentRecord) + "}"
            else -> super.toString()
        }
    }

    override fun unregister() {}

    override fun launch(intent: Intent) {
        (payload as RequestFragment).startActivityForResult(intent, 1025)
    }

    override fun ثيغه(): Int {
        return (payload as ExtendedFloatingActionButton).collapsedPadding
    }

    fun propsString(): String {
        val list = ArrayList<Any?>(4)
        list.add("capacity=-2")
        return javaClass.simpleName + "[" + Joiner.join(list, null, 62) + "]"
    }

    fun acquire(dispatcher: EventDispatcher) {}

    /** Encodes the bytes five at a time into eight characters of the alphabet held in [payload]. */
    fun encodeBase32(bs: ByteArray): String {
        val stream = ByteArrayOutputStream()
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
            val padding = when (filled) {
                1 -> 6
                2 -> 4
                3 -> 3
                4 -> 1
                5 -> 0
                else -> -1
            }
            val digits = IntArray(8)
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

    override fun onSuccess(result: ParseResult) {
        AppUtils.loadingDialog.dismiss()
        val activity = payload as VideoParseActivity
        TransitionManager.beginDelayedTransition(
            (activity.binding as ActivityVideoParsseBinding).root,
            AutoTransition()
        )
        (activity.binding as ActivityVideoParsseBinding).layout.visibility = 0
        Toast.makeText(activity.context, decryptString(""), 0).show()
        (activity.binding as ActivityVideoParsseBinding).videoview.setUrl(result.getUrl())
        (activity.binding as ActivityVideoParsseBinding).videoview.start()
        (activity.binding as ActivityVideoParsseBinding).button1
            .setOnClickListener(ResultClickListener(this, result, 0))
        (activity.binding as ActivityVideoParsseBinding).button2
            .setOnClickListener(ResultClickListener(this, result, 1))
    }

    override fun onSeekChanged(bar: DiscreteSeekBar) {
        when (kind) {
            6 -> {
                val activity = payload as LedActivity
                (activity.binding as ActivityLedBinding).mv
                    .setTextSize((activity.binding as ActivityLedBinding).seekbar1.progress shr 1)
                return
            }
            else -> return
        }
    }

    fun getHolder(): ValueHolder {
        return payload as ValueHolder
    }

    fun release(dispatcher: EventDispatcher) {}

    override fun ﺙلﺩج(): Any {
        val buffer = payload as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun ﺝمحﺯ(): Int {
        return (payload as ExtendedFloatingActionButton).collapsedSize
    }

    fun getSchemeUuid(): UUID {
        return DrmSchemes.DEFAULT_UUID
    }

    fun getCryptoType(): Int {
        return 1
    }

    override fun create(): PlaybackSource {
        val source = (payload as SourceFactory).create()
        val list: List<*> = Collections.EMPTY_LIST
        return NotificationSource(source)
    }

    override fun ﺯﺵتﻝ() {}

    override fun ﺵﺱﻭع(cornerSize: com.google.android.material.shape.ufeb5ufeb1ufeedu639): com.google.android.material.shape.ufeb5ufeb1ufeedu639 {
        if (cornerSize is com.google.android.material.shape.ufe9du645u62dufeaf_2) {
            return cornerSize
        }
        return com.google.android.material.shape.ufeafufeb5u62aufedd(
            -(payload as MaterialShapeDrawable).strokeInsetLength, cornerSize
        )
    }

    override fun onFailure() {
        AppUtils.loadingDialog.dismiss()
        Toast.makeText((payload as VideoParseActivity).context, decryptString(""), 0).show()
    }

    override fun ﻁوﻡض(): Int {
        return (payload as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun ﻍبﺯﺫ(): ViewGroup.LayoutParams {
        val button = payload as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    /** Runs the block held in [payload] and insists that the producer was awaited to its close. */
    fun collect(scope: ProducerHandle, continuation: ResumeHandle): Any {
        var frame: kotlinx.coroutines.flow.ufeddu628u640u642_2? = null
        if (continuation is kotlinx.coroutines.flow.ufeddu628u640u642_2) {
            val label = continuation.فمضﺝ
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.فمضﺝ = label - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = kotlinx.coroutines.flow.ufeddu628u640u642_2(this, continuation)
        }
        val result = frame.ﺙلﺩج
        val label = frame.فمضﺝ
        val unit = UnitValue.INSTANCE
        var producer = scope
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            producer = frame.ثيغه
            com.bumptech.glide.u62bu64au63au647.throwOnFailure(result)
        } else {
            com.bumptech.glide.u62bu64au63au647.throwOnFailure(result)
            frame.ثيغه = producer
            frame.فمضﺝ = 1
            val returned = (payload as SuspendBlock).invoke(producer, frame)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if ((if (returned != suspended) unit else returned) == suspended) {
                return suspended
            }
        }
        if ((if ((producer as ProducerJob).channel.closeCause() != null) 1 else 0) == 0) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
        return unit
    }

    /** Writes the set's words little-endian, dropping the trailing zero bytes of the last word. */
    fun toByteArray(): ByteArray {
        val bitSet = payload as LongBitSet
        var lastIndex = bitSet.wordsInUse
        var index = 0
        if (lastIndex == 0) {
            return ByteArray(0)
        }
        lastIndex--
        var length = lastIndex * 8
        var word = bitSet.words[lastIndex]
        while (word != 0L) {
            length++
            word = word ushr 8
        }
        val bs = ByteArray(length)
        val buffer = ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN)
        while (index < lastIndex) {
            buffer.putLong(bitSet.words[index])
            index++
        }
        word = bitSet.words[lastIndex]
        while (word != 0L) {
            buffer.put((0xffL and word).toInt().toByte())
            word = word ushr 8
        }
        return bs
    }

    override fun onChanged() {
        when (kind) {
            6 -> {}
            7 -> {
                val activity = payload as PictureColorMakeActivity
                PictureColorMakeActivity.setResultBitmap(
                    activity,
                    Bitmap.createBitmap(
                        (activity.binding as ActivityPictureColorMakeBinding).seekbar1.progress,
                        (activity.binding as ActivityPictureColorMakeBinding).seekbar2.progress,
                        Bitmap.Config.ARGB_8888
                    )
                )
                PictureColorMakeActivity.getResultBitmap(activity)
                    .eraseColor(PictureColorMakeActivity.getFillColor(activity))
                (activity.binding as ActivityPictureColorMakeBinding).img
                    .setImageBitmap(PictureColorMakeActivity.getResultBitmap(activity))
            }
            else -> {
                PictureWaterActivity.updatePreview(payload as PictureWaterActivity)
                return
            }
        }
    }

    override fun create(request: SourceRequest, options: SourceOptions): PlaybackSource {
        val source = (payload as SourceFactory).create(request, options)
        val list: List<*> = Collections.EMPTY_LIST
        return NotificationSource(source)
    }

    override fun applyDisplay(target: DisplayTarget) {
        target.setDisplay((payload as WindowManager).defaultDisplay)
    }

    companion object {

        @JvmField
        var instance: LogSender? = null

        @Throws(IOException::class)
        @JvmStatic
        fun sendJson(context: Context, s: String) {
            val connection: HttpURLConnection =
                LogStorage.createRequestBody(context, "https://openrcv.baidu.com/1010/bplus.gif")
            connection.doOutput = true
            connection.instanceFollowRedirects = false
            connection.useCaches = false
            connection.setRequestProperty("Content-Encoding", "gzip")
            try {
                val jsonObject = JSONObject(s).getJSONArray("payload").getJSONObject(0).getJSONObject("")
                connection.setRequestProperty("Content-Type", "gzip")
                connection.setRequestProperty("mtj_appversion", jsonObject.getString(""))
                connection.setRequestProperty("", "Android")
                connection.setRequestProperty("", jsonObject.getString(""))
                connection.setRequestProperty("", "1")
                connection.setRequestProperty("", jsonObject.getString("ii"))
                connection.setRequestProperty("from", jsonObject.getString("from"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            connection.connect()
            try {
                val outputStream = connection.outputStream
                val stream: OutputStream = GZIPOutputStream(outputStream)
                stream.write(byteArrayOf())
                stream.write(byteArrayOf())
                stream.write(byteArrayOf())
                stream.write(byteArrayOf())
                stream.write(byteArrayOf())
                stream.write(byteArrayOf())
                stream.write(byteArrayOf())
                stream.write(s.toByteArray(charset("utf-8")))
                stream.close()
                outputStream.close()
                val responseCode = connection.responseCode
                val contentLength = connection.contentLength
                if (responseCode != 200 || contentLength != 0) {
                    throw IOException("Response code = " + connection.responseCode)
                }
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                while (reader.readLine() != null) {
                }
            } catch (e: Exception) {
                ErrorLogger.failure(e)
                return
            } finally {
                connection.disconnect()
            }
        }

        @JvmStatic
        fun decryptString(s: String): String {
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

        /** Sends the stored log files; a failed file gets its failure count raised, and five failures in a row stop the run. */
        @JvmStatic
        fun flushPending(sender: LogSender?, context: Context?) {
            val list = ArrayList<String>()
            if (context != null) {
                val filesDir: File? = context.filesDir
                if (filesDir != null && filesDir.exists()) {
                    val filter = LogFileFilter()
                    var names: Array<String>? = null
                    try {
                        names = filesDir.list(filter)
                    } catch (e: Exception) {
                    }
                    if (names != null && names.size != 0) {
                        try {
                            Arrays.sort(names, SortComparator(12))
                        } catch (e: Exception) {
                        }
                        val length = names.size
                        for (i in 0 until length) {
                            list.add(names[i])
                        }
                    }
                }
            }
            val size = list.size
            var failures = 0
            var index = 0
            while (index < size) {
                val name = list[index]
                index++
                val content: String? = LogStorage.readContent(context, name)
                if (TextUtils.isEmpty(content)) {
                    context!!.deleteFile(name)
                    continue
                }
                if (context != null && !TextUtils.isEmpty(content)) {
                    var sendFailed = false
                    if (SendConfig.isEnabled()) {
                        try {
                            sendJson(context, content!!)
                        } catch (e: Exception) {
                            ErrorLogger.failure(e)
                            sendFailed = true
                        }
                    }
                    if (!sendFailed) {
                        context.deleteFile(name)
                        failures = 0
                        continue
                    }
                }
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(name)) {
                    var json: JSONObject? = null
                    try {
                        json = JSONObject(content)
                    } catch (e: Exception) {
                    }
                    val header: JSONObject?
                    if (json != null) {
                        header = try {
                            val array = json.get("payload") as JSONArray?
                            val first: JSONObject? = if (array != null && array.length() > 0) {
                                array.get(0) as JSONObject
                            } else {
                                null
                            }
                            if (first != null) {
                                first.getJSONObject("")
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        header = null
                    }
                    if (header != null) {
                        try {
                            val trace = header.getJSONObject("trace")
                            trace.put("failed_cnt", trace.getLong("failed_cnt") + 1L)
                        } catch (e: Exception) {
                        }
                        if (json != null) {
                            LogStorage.writeContent(context, name, json.toString())
                        }
                    }
                }
                if (++failures >= 5) {
                    break
                }
            }
        }

        @JvmStatic
        fun getInstance(): LogSender? {
            if (instance == null) {
                synchronized(LogSender::class.java) {
                    if (instance == null) {
                        val sender = LogSender(0, '\u0000')
                        val thread = HandlerThread("LogSender")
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
