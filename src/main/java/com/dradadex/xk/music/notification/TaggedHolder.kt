package com.dradadex.xk.music.notification

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Handler
import android.view.View

import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dradadex.app.activity.tools.FontSizeActivity
import com.dradadex.app.activity.tools.PictureBlurActivity
import com.dradadex.app.activity.tools.PictureCompressActivity
import com.dradadex.app.activity.tools.PictureCompressor
import com.dradadex.app.activity.tools.PictureWaterActivity
import com.dradadex.app.activity.tools.SimulateLiuHaiPingActivity
import com.dradadex.xk.databinding.ActivityFontSizeBinding
import com.dradadex.xk.databinding.ActivityPictureBlurBinding

import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

import cache.LruMap

import common.AudioEventDispatcher
import common.BlurOptions

import config.FormatVariant
import config.ValueSource

import crypto.Encrypter

import dom.DomCData
import dom.DomElement
import dom.DomNode
import dom.DomText

import drawable.BitmapDrawableHandle

import loader.DecoderConfig

import log.Logger

import media.BitReader
import media.CharTable

import net.ConnectionRoute

import options.LoadOptions

import parser.DomTag

import permission.ActivityLauncher
import permission.PermissionCallback
import permission.PermissionIntents
import permission.PermissionSettings

import pool.PoolEntry

import provider.DefaultProvider

import renderer.AudioRenderer
import renderer.DispatchTask

import resource.ResourceHandle

import result.ValueResult

import security.BitArray
import security.BitBuffer
import security.BitOperation
import security.ByteArrays
import security.IntFlags
import security.KeyHolder
import security.KeyParams
import security.StreamCipher

import seekbar.SeekBarListener

import select.TreeVisitor

import text.WhitespaceUtil

import timing.Throttle

import transcode.ResourceConverter

import widget.Toaster

class TaggedHolder : SeekBarListener, ResourceConverter, Encrypter, PermissionCallback, TreeVisitor, com.google.android.material.button.u628ufe99u630u646_2, OnApplyWindowInsetsListener {
    @JvmField
    val tag: Int
    @JvmField
    var payload: Any? = null

    constructor(tag: Int, payload: Any?) {
        this.tag = tag
        this.payload = payload
    }

    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(builder: com.bumptech.glide.ufeedufecdufeabufec9_2) {
        this.tag = 1
        this.payload = Collections.unmodifiableMap(HashMap(builder.ﻝبـق))
    }

    /**
     * The payload type depends on the tag. Methods later cast it to that type, so a tag that does
     * not match its caller's expected type fails with a ClassCastException.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            13 -> payload = Any()
            15 -> {
                payload = LinkedHashSet<Any?>()
            }
            18 -> {
                payload = DefaultProvider.create()
            }
            20 -> {
                // This sets up a throttle with a 500 ms interval.
                payload = Throttle(500L)
            }
            24 -> {
                // This sets up an LRU map holding 5 entries with load factor 1.0 in insertion
                // order, since the access-order flag is false.
                payload = LruMap(5, 1.0f, false)
            }
            28 -> payload = IntFlags(3)
            29 -> {
                payload = ArrayList<Any?>()
            }
            else -> {
                // Tags with no case of their own get an empty deque, the pool that recycle()
                // offers entries into.
                val chars = CharTable.chars
                payload = ArrayDeque<Any?>(0)
            }
        }
    }

    constructor(uuid: UUID, type: Int, data: ByteArray) {
        this.tag = 25
        this.payload = uuid
    }

    /**
     * Images are scaled to fit within 720x960, saved as JPEG at quality 80, and written under the
     * cache directory.
     */
    constructor(activity: PictureCompressActivity) {
        this.tag = 8
        val compressor = PictureCompressor()
        compressor.maxWidth = 720.0f
        compressor.maxHeight = 960.0f
        compressor.compressFormat = Bitmap.CompressFormat.JPEG
        compressor.bitmapConfig = Bitmap.Config.ARGB_8888
        compressor.quality = 80
        compressor.context = activity
        val builder = StringBuilder().append(activity.cacheDir.path).append(File.separator)
        var folderName: String
        try {
            // Obfuscated string: hex pairs decoded, then chained XOR
            val chars = "70664857485d5c4a716743565f5d".toCharArray()
            val bytes = ByteArray(14)
            for (i in 0 until 14) {
                val pos = i * 2
                val high = "0123456789abcdef".indexOf(chars[pos]) shl 4
                bytes[i] = ("0123456789abcdef".indexOf(chars[pos + 1]) or high).toByte()
            }
            val key: Byte = 74
            var previous = (bytes[0].toInt() xor 0x33).toByte()
            bytes[0] = previous
            for (i in 1 until 14) {
                previous = (previous.toInt() xor bytes[i].toInt() xor key.toInt()).toByte()
                bytes[i] = previous
            }
            folderName = String(bytes, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            // If decoding fails, the destination becomes the cache directory path followed by a
            // separator.
            folderName = ""
        }
        compressor.destinationPath = builder.append(folderName).toString()
        this.payload = compressor
    }

    private fun noop() {}

    private fun onStartTrackingTouch(bar: DiscreteSeekBar) {}

    override fun onActivityStart() {
        when (tag) {
            7 -> {}
            else -> PictureWaterActivity.updateWatermark(payload as PictureWaterActivity)
        }
    }

    override fun onStopTrackingTouch(bar: DiscreteSeekBar) {
        when (tag) {
            7 -> {
                val activity = payload as PictureBlurActivity
                // The blur runs only after a source bitmap has been loaded.
                if (PictureBlurActivity.getBitmap2(activity) != null) {
                    View(activity).setTag("\ufedd\u062c\ufeed\u0642")
                    val transformation = BlurOptions()
                    transformation.maxHeight = 25
                    // The progress value overwrites the 25 set just above, so the blur strength
                    // follows the seekbar.
                    transformation.maxHeight = (activity.binding as ActivityPictureBlurBinding).seekbar.progress
                    val bitmap = PictureBlurActivity.getBitmap2(activity)
                    com.google.android.material.floatingactionbutton.ufe99u644ufea9u62c_2(activity, bitmap, transformation, 21)
                        .سخﺫﺽ((activity.binding as ActivityPictureBlurBinding).img)
                }
            }
            else -> {}
        }
    }

    fun onAudioSinkError(exc: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", exc)
        val dispatcher: AudioEventDispatcher = (this.payload as AudioRenderer).eventDispatcher
        val handler: Handler? = dispatcher.handler
        // The error is always logged, but listeners are notified only when the dispatcher has a
        // handler.
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, exc, 1))
        }
    }

    override fun transcode(resource: ResourceHandle?, options: LoadOptions): ResourceHandle? {
        val resources = payload as Resources
        // A null resource gives null, and no drawable wrapper is created.
        if (resource == null) {
            return null
        }
        return BitmapDrawableHandle(resources, resource)
    }

    /**
     * This is synchronized on the holder, because the pool deque is not thread-safe. Key and value
     * are cleared so that recycled entries hold no references.
     */
    @Synchronized
    fun recycle(processor: PoolEntry) {
        processor.key = null
        processor.value = null
        @Suppress("UNCHECKED_CAST")
        (payload as ArrayDeque<Any?>).offer(processor)
    }

    /**
     * This is synchronized for the same reason as recycle(), since the set is shared across
     * threads.
     */
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        @Suppress("UNCHECKED_CAST")
        (payload as LinkedHashSet<Any?>).remove(route)
    }

    @Throws(GeneralSecurityException::class)
    fun encrypt(aad: ByteArray): ByteArray {
        when (tag) {
            21 -> {
                val cache = BitBuffer(25, '\u0000')
                val nodeChainRange = BitArray(40)
                cache.bits = nodeChainRange
                BitArray.checkRange(0, 40)
                if (nodeChainRange.wordsInUse < 1) {
                    nodeChainRange.ensureCapacity(1)
                    nodeChainRange.wordsInUse = 1
                }
                // Sets bits 0..39
                nodeChainRange.words[0] = nodeChainRange.words[0] or 0xffffffffffL

                val inputLength = aad.size
                val infos = payload as Array<BitOperation>
                // One 5-byte slot for the initial state plus one per operation is appended after
                // the input. For example, 3 operations and a 10-byte input give 4 * 5 + 10 = 30
                // bytes.
                val paddedLength = (infos.size + 1) * 5 + inputLength
                if (aad.isEmpty()) {
                    throw IllegalArgumentException("original array should not be null or empty")
                }
                if (paddedLength < 0) {
                    throw IllegalArgumentException("length should be more than zero!")
                }
                val paddedInput = aad.copyOf(paddedLength)
                // The initial 40-bit state is written into the first slot just past the original
                // bytes.
                ByteArrays.writeAt(paddedInput, aad.size, cache.toByteArray())

                var i = 0
                while (i < infos.size) {
                    val processor = infos[i]
                    i++
                    val offset = i * 5 + aad.size

                    val oldValue = processor.read(paddedInput, offset)
                    val op = processor.bitOffset
                    val bitLength = processor.bitLength
                    val evaluatorType = processor.mode

                    val current = cache.bits as BitArray
                    // This is the exclusive end of the bit range the operation reads and rewrites.
                    var lsbSubstring = op + bitLength
                    BitArray.checkRange(op, lsbSubstring)

                    // Index of the highest set bit plus one
                    var lastWord = current.wordsInUse
                    val msaLength: Int
                    if (lastWord == 0) {
                        msaLength = 0
                    } else {
                        lastWord--
                        msaLength = 64 - java.lang.Long.numberOfLeadingZeros(current.words[lastWord]) + lastWord * 64
                    }

                    // Extracts the bits [op, lsbSubstring) of the current set
                    val newValue: BitArray
                    // An empty slice results when the requested range starts at or above the
                    // highest set bit, or when bitLength is zero.
                    if (msaLength > op && op != lsbSubstring) {
                        // The slice is cut at the highest set bit, so its length can be shorter
                        // than bitLength.
                        if (lsbSubstring > msaLength) {
                            lsbSubstring = msaLength
                        }
                        val size = lsbSubstring - op
                        newValue = BitArray(size)
                        val lastIndex = (size - 1) shr 6
                        val elementsToCopy = lastIndex + 1
                        val shift = op and 0x3f
                        val bitsOnly = shift == 0

                        var targetIdx = 0
                        var sourceIdx = 0
                        while (targetIdx < lastIndex) {
                            newValue.words[targetIdx] = if (bitsOnly) {
                                current.words[sourceIdx]
                            } else {
                                (current.words[sourceIdx] ushr op) or (current.words[sourceIdx + 1] shl -op)
                            }
                            targetIdx++
                            sourceIdx++
                        }

                        // The mask keeps bits below lsbSubstring within its word, because the
                        // shift count is taken mod 64. For example, lsbSubstring 40 gives 64 - 40
                        // = 24, so bits 0..39 are kept.
                        val mask = -1L ushr -lsbSubstring
                        lsbSubstring--
                        val lastBits: Long
                        // When the last source bit's position within its word is below the start
                        // shift, the tail spans two source words and both are read.
                        if ((lsbSubstring and 0x3f) < shift) {
                            val low = current.words[sourceIdx] ushr op
                            sourceIdx++
                            lastBits = low or ((current.words[sourceIdx] and mask) shl -op)
                        } else {
                            lastBits = (current.words[sourceIdx] and mask) ushr op
                        }
                        newValue.words[lastIndex] = lastBits
                        newValue.wordsInUse = elementsToCopy
                        newValue.recalculateWordsInUse()
                    } else {
                        newValue = BitArray(0)
                    }

                    // 0: and, 1: xor, 2: and-not, 3: or
                    when (evaluatorType) {
                        0 -> if (newValue !== oldValue) {
                            // The high words beyond oldValue's length are zeroed first, because
                            // AND with absent words gives zero.
                            while (newValue.wordsInUse > oldValue.wordsInUse) {
                                newValue.wordsInUse--
                                newValue.words[newValue.wordsInUse] = 0L
                            }
                            for (j in 0 until newValue.wordsInUse) {
                                newValue.words[j] = newValue.words[j] and oldValue.words[j]
                            }
                            newValue.recalculateWordsInUse()
                        }
                        1 -> newValue.xor(oldValue)
                        2 -> {
                            // Only words shared by both operands need clearing. Words past
                            // oldValue's length keep their bits, since and-not with nothing clears
                            // nothing.
                            for (j in Math.min(newValue.wordsInUse, oldValue.wordsInUse) - 1 downTo 0) {
                                newValue.words[j] = oldValue.words[j].inv() and newValue.words[j]
                            }
                            newValue.recalculateWordsInUse()
                        }
                        3 -> if (newValue !== oldValue) {
                            val wordsInCommon = Math.min(newValue.wordsInUse, oldValue.wordsInUse)
                            if (newValue.wordsInUse < oldValue.wordsInUse) {
                                newValue.ensureCapacity(oldValue.wordsInUse)
                                newValue.wordsInUse = oldValue.wordsInUse
                            }
                            for (j in 0 until wordsInCommon) {
                                newValue.words[j] = newValue.words[j] or oldValue.words[j]
                            }
                            // Words that oldValue has beyond the common prefix are copied as they
                            // are, since OR with zero leaves them unchanged.
                            if (wordsInCommon < oldValue.wordsInUse) {
                                System.arraycopy(
                                    oldValue.words, wordsInCommon,
                                    newValue.words, wordsInCommon,
                                    newValue.wordsInUse - wordsInCommon
                                )
                            }
                        }
                        else -> newValue.xor(oldValue)
                    }

                    // Writes the result back into [op, op + bitLength) of the current set
                    for (bitIndex in 0 until bitLength) {
                        val index = op + bitIndex
                        if (bitIndex < 0) {
                            throw IndexOutOfBoundsException(android.support.v4.media.ufed5ufe8fufeadufe8e_2.ثيغه(bitIndex, "bitIndex < 0: "))
                        }
                        val wordIndex = bitIndex shr 6
                        // Bit positions come from newValue's low bits. A set bit sets the target
                        // and a clear bit clears it, so the whole range is overwritten.
                        if (wordIndex < newValue.wordsInUse && (newValue.words[wordIndex] and (1L shl bitIndex)) != 0L) {
                            if (index < 0) {
                                throw IndexOutOfBoundsException(android.support.v4.media.ufed5ufe8fufeadufe8e_2.ثيغه(index, "bitIndex < 0: "))
                            }
                            val targetWord = index shr 6
                            val required = targetWord + 1
                            // The set grows only when a bit past its current words must be set.
                            // Clearing beyond wordsInUse needs nothing, because those bits are
                            // already zero.
                            if (current.wordsInUse < required) {
                                current.ensureCapacity(required)
                                current.wordsInUse = required
                            }
                            current.words[targetWord] = current.words[targetWord] or (1L shl index)
                        } else {
                            if (index < 0) {
                                throw IndexOutOfBoundsException(android.support.v4.media.ufed5ufe8fufeadufe8e_2.ثيغه(index, "bitIndex < 0: "))
                            }
                            val targetWord = index shr 6
                            if (targetWord < current.wordsInUse) {
                                current.words[targetWord] = (1L shl index).inv() and current.words[targetWord]
                                current.recalculateWordsInUse()
                            }
                        }
                    }
                    // After each operation, the current state is appended into that operation's
                    // slot.
                    ByteArrays.writeAt(paddedInput, offset, cache.toByteArray())
                }
                // Only the first 5 bytes, the 40-bit state, are returned.
                return cache.toByteArray().copyOf(5)
            }
            else -> {
                // This limit keeps aad.size + 12 below Int.MAX_VALUE, so the buffer size cannot
                // overflow.
                if (aad.size > 2147483635) {
                    throw GeneralSecurityException("data too long")
                }
                val ct = ByteBuffer.allocate(aad.size + 12)
                if (ct.remaining() - 12 < aad.size) {
                    throw IllegalArgumentException("data output is too small")
                }
                // Each call makes a fresh 12-byte random IV, written at the front of the output so
                // that it travels with the ciphertext.
                val iv = ByteArray(12)
                SecureRandom().nextBytes(iv)
                ct.put(iv)
                var key: ByteArray? = KeyHolder.key
                // The key is derived once by modular exponentiation and then cached in KeyHolder.
                // The check and the store are not synchronized, so two threads may both derive it.
                if (key == null) {
                    key = BigInteger(KeyParams.base)
                        .modPow(BigInteger(KeyParams.exponent), BigInteger(KeyParams.modulus))
                        .toByteArray()
                    KeyHolder.key = key
                }
                StreamCipher.encrypt(iv, key, ct, ByteBuffer.wrap(aad))
                // The output is the 12-byte IV followed by exactly aad.size bytes of ciphertext.
                return ct.array()
            }
        }
    }

    fun setFlag(flag: Int, z: Boolean) {
        val flags = payload as IntFlags
        // Flags are only ever added here, never removed.
        if (z) {
            flags.add(flag)
        }
    }

    fun getDefaultValue(source: ValueSource): ValueResult {
        return ValueResult.DEFAULT
    }

    override fun onItemsSelected(items: ArrayList<*>, result: Boolean) {
        when (tag) {
            6 -> {
                if (result) {
                    val activity = payload as FontSizeActivity
                    val intent: Intent = PermissionIntents.settingsIntent(activity, items)
                    // This runs only after the permission result is granted, and it opens the
                    // settings screen for the listed items.
                    ActivityLauncher.start(LaunchTarget(13, activity), intent)
                }
            }
            else -> {
                if (result) {
                    PermissionSettings.open((payload as SimulateLiuHaiPingActivity).context, items)
                }
            }
        }
    }

    override fun updateVisibility(paths: ArrayList<*>, verifyPaths: Boolean) {
        when (tag) {
            6 -> {
                val activity: FontSizeActivity = payload as FontSizeActivity
                // The card is hidden with an animated transition once the paths are verified.
                if (verifyPaths) {
                    TransitionManager.beginDelayedTransition(
                        (activity.binding as ActivityFontSizeBinding).root,
                        AutoTransition()
                    )
                    (activity.binding as ActivityFontSizeBinding).qxCard.visibility = View.GONE
                }
            }
            else -> {
                if (verifyPaths) {
                    val activity: SimulateLiuHaiPingActivity = payload as SimulateLiuHaiPingActivity
                    var message: String
                    try {
                        // Obfuscated string: hex pairs decoded, then chained XOR
                        val chars = "fc603f546c1f767d186c760f70681e736913".toCharArray()
                        val bytes = ByteArray(18)
                        for (i in 0 until 18) {
                            val pos = i * 2
                            val high = "0123456789abcdef".indexOf(chars[pos]) shl 4
                            bytes[i] = ("0123456789abcdef".indexOf(chars[pos + 1]) or high).toByte()
                        }
                        val key: Byte = 6
                        var previous = (bytes[0].toInt() xor 0x14).toByte()
                        bytes[0] = previous
                        for (i in 1 until 18) {
                            previous = (previous.toInt() xor bytes[i].toInt() xor key.toInt()).toByte()
                            bytes[i] = previous
                        }
                        message = String(bytes, charset("UTF-8"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If decoding fails, an empty toast message is shown.
                        message = ""
                    }
                    val toast = Toaster.make(activity, message)
                    toast.show()
                }
            }
        }
    }

    override fun appendSpaceBefore(text: DomNode, offset: Int) {
        val builder = this.payload as StringBuilder

        // A space goes after a closing-tag element that is followed by text, unless the builder
        // already has one, so that the words do not run together.
        if (text is DomElement && text.fmt.isClosingTag
            && text.nextSibling() is DomText
            && !DomText.startsWithFunction(builder)
        ) {
            builder.append(' ')
        }
    }

    override fun appendElement(text: DomNode, offset: Int) {
        val builder = payload as StringBuilder

        if (text is DomText) {
            val str = text.wholeText()

            // Text outside whitespace-preserving elements and outside CDATA is normalised.
            // Otherwise it is appended as is.
            if (!DomElement.preservesWhitespace(text.tag) && text !is DomCData) {
                WhitespaceUtil.appendNormalised(builder, str, DomText.startsWithFunction(builder))
                return
            }
            builder.append(str)
            return
        }
        if (text is DomElement) {
            // No separator is added at the very start, which avoids a leading space.
            if (builder.length > 0) {
                val fmt: DomTag = text.fmt
                if ((fmt.isClosingTag || fmt.name == "br") && !DomText.startsWithFunction(builder)) {
                    builder.append(' ')
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val collapsingToolbarLayout = payload as CollapsingToolbarLayout
        val newInsets: WindowInsetsCompat? =
            if (collapsingToolbarLayout.fitsSystemWindows) insets else null
        // A relayout is requested only when the effective insets change. If the layout does not
        // fit system windows, its stored insets stay null.
        if (!ObjectsCompat.equals(collapsingToolbarLayout.lastInsets, newInsets)) {
            collapsingToolbarLayout.lastInsets = newInsets
            collapsingToolbarLayout.requestLayout()
        }

        // The system window insets are consumed here, so child views do not apply them again.
        return insets.consumeSystemWindowInsets()
    }

    override fun toString(): String {
        return when (tag) {
            17 -> {
                val fragment = payload as SupportRequestManagerFragment
                "${super.toString()}{fragment=$fragment}"
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun createEmptyDecoder(renditionFormatVariant: FormatVariant): com.bumptech.glide.u62bu64au63au647 {
            DecoderConfig(13)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }

        @JvmStatic
        fun getInstance(): TaggedHolder {
            synchronized(TaggedHolder::class.java) {
                if (instance == null) {
                    instance = TaggedHolder(0, false)
                }
            }
            return instance!!
        }

        @JvmStatic
        fun parseCodecString(codecsStartString: BitReader): TaggedHolder? {
            // This skips 2 bits, then reads a byte whose bits above bit 0 hold the profile and
            // whose bit 0 becomes bit 5 of the compatibility value.
            codecsStartString.skipBits(2)
            val generalTierFlag = codecsStartString.readBits()
            val profileIdc = generalTierFlag shr 1
            val generalProfileCompatibilityFlags =
                ((codecsStartString.readBits() shr 3) and 0x1F) or ((generalTierFlag and 1) shl 5)
            val profilePrefix: String = when (profileIdc) {
                4, 5, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }
            return TaggedHolder(14, buildString {
                append(profilePrefix)
                append(".0")
                append(profileIdc)
                append('.')
                // The compatibility value is zero-padded to two digits. For example, profile 8
                // with value 6 gives "hev1.08.06".
                if (generalProfileCompatibilityFlags < 10) {
                    append('0')
                }
                append(generalProfileCompatibilityFlags)
            })
        }
    }
}
