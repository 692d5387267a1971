/*
 * Implements many small callback interfaces in one class whose behaviour is chosen by the integer
 * kind set at construction; the secondary constructors fix kind at 9 or 3 and ignore their
 * arguments. Most overrides are no-ops or return fixed values, and the track-output calls accept
 * only kind 7 and throw for every other kind. It also writes a GIF drawable's buffer to a file,
 * makes SHA-256 digest containers and gives DRM-protected formats an error session. The companion
 * holds unrelated static helpers: protocol name lists and their length-prefixed form, a binary
 * search over sorted newline-separated byte entries, a status bar offset and a VM name check.
 */
package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import okio.Buffer as SegmentBuffer
import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.Options as EncodeOptions
import codec.ResourceWriter
import com.bumptech.glide.load.resource.gif.GifDrawable
import digest.DigestContainer
import digest.PoolFactory
import drm.SessionException
import drm.SessionManager
import drm.SessionReference
import drm.UnsupportedSchemeException
import events.EventDispatcher
import extractor.DiscardingTrackSink
import extractor.SeekIndex
import extractor.SeekMapReceiver
import extractor.TrackOutputProvider
import extractor.TrackSink
import com.bumptech.glide.util.ByteBufferUtil as ByteBufferFiles
import host.HostContext
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import lifecycle.LifecycleCallbacks
import lifecycle.ListenerRegistry
import lifecycle.ObserverHost
import lifecycle.StartNotifier
import media.TrackFormat
import okhttp3.Protocol as HttpProtocol
import player.PlayerIdentity
import resource.ResourceHolder
import session.ErrorStateSession
import settings.SettingsStore
import support.Passthrough
import timing.TimeMapper
import timing.TimeSource

/**
 * kind is the object's only state. Overrides either ignore it or check it, so the same methods
 * behave differently from one instance to another.
 */
class FloatCallbacks(
    @JvmField val kind: Int,
) : TimeMapper,
    kotlinx.coroutines.flow.ValueCollector,
    ResourceWriter,
    TrackOutputProvider,
    SeekMapReceiver,
    SessionManager,
    TimeSource,
    ListenerRegistry,
    StartNotifier,
    ObserverHost,
    PoolFactory,
    Passthrough,
    com.lzf.easyfloat.interfaces.OnFloatCallbacks {

    /**
     * Both arguments are ignored; only the kind 9 is kept.
     */
    constructor(hostContext: HostContext, settings: SettingsStore) : this(9)

    /**
     * The flow argument is ignored; only the kind 3 is kept.
     */
    constructor(flowSource: kotlinx.coroutines.flow.ValueFlow) : this(3)

    private fun ignoreSeekMap(seekIndex: SeekIndex) {
    }

    private fun noOp() {
    }

    /**
     * Each call makes a new MessageDigest, so containers never share digest state.
     */
    override fun create(): Any {
        try {
            // Every Java platform must provide SHA-256, so the checked exception is only rethrown
            // unchecked.
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun release() {
    }

    override fun addListener(listener: LifecycleCallbacks) {
        // The listener is started as soon as it is added. Removing it does nothing.
        listener.onStart()
    }

    /**
     * Identity mapping: the value comes back unchanged.
     */
    override fun convert(value: Long): Long = value

    /** Kind 2: the notch float window's creation result; a failure is logged. */
    override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
        if (!isCreated) {
            Log.w("EasyFloat", "float window not created: $msg")
        }
    }

    override fun endTracks() {
        // Only kind 7 accepts this call. Every other kind throws.
        when (kind) {
            7 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Kind 7 gets a new DiscardingTrackSink on every call, whatever the id and type.
     */
    override fun track(id: Int, type: Int): TrackSink {
        when (kind) {
            7 -> return DiscardingTrackSink()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        // The data must be a ResourceHolder wrapping a GifDrawable, or this cast throws.
        val drawable = (data as ResourceHolder).get() as GifDrawable
        return try {
            // The drawable's whole buffer is written to the file, and the options are not read.
            ByteBufferFiles.toFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            // The warning is logged only when the tag's log level allows WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            // Only an IOException is turned into false. Any other exception reaches the caller.
            false
        }
    }

    override fun setPlayer(looper: Looper, playerIdentity: PlayerIdentity) {
    }

    /**
     * Kind 7 accepts the seek index and drops it; every other kind throws.
     */
    override fun seekMap(seekIndex: SeekIndex) {
        when (kind) {
            7 -> return
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * Gives the shared EMPTY reference whatever the format or dispatcher.
     */
    override fun preacquireSession(eventDispatcher: EventDispatcher?, format: TrackFormat): SessionReference =
        SessionReference.EMPTY

    /**
     * Every options value gets the same strategy code, 1.
     */
    override fun getEncodeStrategy(options: EncodeOptions): Int = 1

    /**
     * The writer is never called, so nothing is stored under the key.
     */
    override fun put(key: CacheKey, writer: com.google.android.material.floatingactionbutton.BlurTask) {
    }

    /**
     * Put discards its writer, so this lookup always misses.
     */
    override fun get(key: CacheKey): File? = null

    /**
     * Gives 1 when the format carries DRM init data and 0 otherwise; acquireSession uses the same
     * test.
     */
    override fun getCryptoType(format: TrackFormat): Int {
        if (format.drmInitData != null) {
            return 1
        }
        return 0
    }

    override fun prepare() {
    }

    override fun removeListener(listener: LifecycleCallbacks) {
    }

    /**
     * A format without DRM data needs no session. Any DRM-protected format gets a session that is
     * already in an error state, so none is ever opened.
     */
    override fun acquireSession(eventDispatcher: EventDispatcher?, format: TrackFormat): ErrorStateSession? {
        if (format.drmInitData == null) {
            return null
        }
        // A new session, wrapping its own exception, is built on every call.
        return ErrorStateSession(13, SessionException(UnsupportedSchemeException(), 6001))
    }

    companion object {
        @JvmStatic
        fun alpnProtocolNames(protocols: List<HttpProtocol>): ArrayList<String> {
            // HTTP_1_0 never appears in the protocol name list.
            val filtered = protocols.filter { it != HttpProtocol.HTTP_1_0 }
            // The list is presized to the filtered count and keeps the input order. Names come
            // from each protocol's toString, which gives identifiers such as "h2".
            return filtered.mapTo(ArrayList(filtered.size)) { it.toString() }
        }

        /**
         * Searches the newline-delimited, sorted [bytes] for the entry equal to the
         * dot-joined [labels] starting at [labelIndex].
         */
        @JvmStatic
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets into bytes, not entry indexes, so each pass must first
            // find the entry around the midpoint.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // Back up to the start of the entry containing the midpoint.
                var mid = (low + high) / 2
                // Stopping at -1 lets the increment below land on 0 when the midpoint falls in the
                // first entry, which has no newline before it.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                mid++

                var end = 1
                // Every entry, the last one included, must end with a newline and be at least one
                // byte long, or this scan runs past the array.
                while (bytes[mid + end] != '\n'.code.toByte()) {
                    end++
                }
                // end is the entry's length without its newline, because the scan starts one byte
                // in and stops on the newline.
                val entryLength = end

                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var entryByteIndex = 0
                var compareResult: Int
                // Walks the dot-joined labels byte by byte against the entry. expectDot puts a '.'
                // between labels, since the labels themselves hold no separators.
                while (true) {
                    val labelByte = if (expectDot) {
                        expectDot = false
                        '.'.code
                    } else {
                        // Masking to 0..255 compares bytes as unsigned, which must match the order
                        // in which the entries were sorted.
                        labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val entryByte = bytes[mid + entryByteIndex].toInt() and 0xff
                    compareResult = labelByte - entryByte
                    if (compareResult != 0) break

                    entryByteIndex++
                    labelByteIndex++
                    if (entryByteIndex == entryLength) break

                    if (labels[currentLabel].size == labelByteIndex) {
                        // Running out of labels also leaves compareResult at 0 for the length
                        // check.
                        if (currentLabel == labels.size - 1) break
                        currentLabel++
                        expectDot = true
                        // The next pass emits the dot without reading a label byte, and the
                        // increment then brings this index back to 0.
                        labelByteIndex = -1
                    }
                }

                when {
                    // The labels sort before this entry, so the search continues in the entries
                    // before it.
                    compareResult < 0 -> high = mid - 1
                    // Skips this entry and its newline.
                    compareResult > 0 -> low = mid + end + 1
                    else -> {
                        // One side is a prefix of the other, so the shorter one sorts first. With
                        // labels "a" and "bc", the entry "a.bc" matches all 4 bytes and is
                        // returned.
                        val entryBytesLeft = entryLength - entryByteIndex
                        var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                        for (i in currentLabel + 1 until labels.size) {
                            labelBytesLeft += labels[i].size
                        }
                        when {
                            // With the single label "a" and the entry "a.bc", 1 byte matches,
                            // leaving 0 label bytes against 3 entry bytes. The labels sort first,
                            // so high moves below this entry.
                            labelBytesLeft < entryBytesLeft -> high = mid - 1
                            labelBytesLeft > entryBytesLeft -> low = mid + end + 1
                            else -> return String(bytes, mid, entryLength, StandardCharsets.UTF_8)
                        }
                    }
                }
            }
            // Reached when the range empties without an exact match.
            return null
        }

        @JvmStatic
        fun getStatusBarOffset(view: View, params: WindowManager.LayoutParams): Int {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // The status bar height is returned only when the view's screen y equals the window's
            // y. Otherwise, or when the dimension is absent and getIdentifier returns 0, the
            // result is 0.
            if (location[1] == params.y) {
                val applicationContext: Context = view.context.applicationContext
                val resources: Resources = applicationContext.resources
                val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (identifier > 0) {
                    return resources.getDimensionPixelSize(identifier)
                }
            }
            return 0
        }

        /**
         * True only when the java.vm.name property is exactly "Dalvik". A missing property gives
         * null and so false.
         */
        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        @JvmStatic
        @Throws(EOFException::class)
        fun concatLengthPrefixed(protocols: List<HttpProtocol>): ByteArray {
            val buffer = SegmentBuffer()
            // Uses the filtered names, so HTTP_1_0 is left out here as well.
            for (protocol in alpnProtocolNames(protocols)) {
                // Each name is prefixed by a single length byte, so "h2" becomes 0x02 'h' '2'.
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            // Reading the full size drains the buffer into one array. okio's counted readByteArray
            // is what declares EOFException.
            return buffer.readByteArray(buffer.size)
        }
    }
}
