/*
 * Provides standalone helpers: unit conversions from display metrics, image type and orientation
 * detection that runs a list of header parsers over one rewindable stream, protocol-name parsing,
 * a circular reveal animator, system-property and manufacturer checks, a hex-and-XOR string
 * decoder, copying one media track into an MP4 file, duration formatting, error routing and
 * coroutine start-up. The functions share no state and read only their arguments and platform
 * services. The stream helpers need the mark set before the first parser runs and a reset after
 * each parser. A coroutine is started by calling createCoroutineUnintercepted, then intercepted,
 * then resuming.
 */
@file:JvmName("DeviceUtils")

package com.bumptech.glide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.lzf.easyfloat.data.FloatConfig
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import com.bumptech.glide.load.ImageHeaderParser as DownloadRunnable
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as ExposureTracker
import okhttp3.Protocol
import core.SafeLazy
import com.google.android.material.circularreveal.CircularRevealWidget as RevealView
import com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealProperty as RevealProperty
import com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealEvaluator as RevealInfoEvaluator
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo
import tasks.LogValue
import tasks.LogSource
import tasks.LoggerHolder
import coroutines.ContinuationImpl
import coroutines.BaseContinuationImpl
import lambdas.RestrictedSuspendLambda
import lambdas.ContextSuspendLambda
import exceptions.BackgroundLoadTask
import exceptions.FlowControlException
import exceptions.ProtocolViolationException
import exceptions.CancelledException
import errors.ErrorFactory
import floating.FloatManager

fun Context.dipToPixels(dipValue: Float): Int {
	val metrics = this.resources.displayMetrics
	// A density of exactly 2.625 is scaled as 3 before rounding, so 10 dp gives 30 px here rather
	// than 26.
	val multiplier = if (metrics.density == 2.625F) 3F else metrics.density
	// Adding 0.5 before truncating rounds halves up for positive values: 1.5 dp at density 3 gives
	// 4.5 + 0.5 = 5. A negative value is truncated toward zero after the shift, so -1 dp at
	// density 3 gives -2.5 and then -2.
	return (dipValue * multiplier + 0.5f).toInt()
}

/**
 * Unlike dipToPixels, this uses the real density and never rounds a positive size down to 0: 0.1
 * dp at density 2 is 0.2 px, which rounds to 0 and is then raised to 1.
 */
fun Context.dpToPx(value: Float): Int = TypedValue
		.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.resources.displayMetrics)
		.let { px -> (px + 0.5).toInt().let { if (it == 0 && px > 0f) 1 else it } }

/**
 * Reverses the dp conversion, rounding halves up: 30 px at density 2.625 gives 11.43 + 0.5, which
 * truncates to 11.
 */
fun Context.pxToDp(px: Int) = (px / this.resources.displayMetrics.density + 0.5f).toInt()

/**
 * scaledDensity includes the user's font scale, so 14 sp at density 3 with font scale 1.15 gives
 * 14 * 3.45 + 0.5 = 48.8, which becomes 48.
 */
fun spToPx(sp: Int, context: Context) = (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * Parsers are tried in list order and the first answer other than UNKNOWN wins. A null buffer
 * gives UNKNOWN.
 */
fun getImageType(parsers: List<DownloadRunnable>, byteBuffer: ByteBuffer?): ImageHeaderParser.ImageType {
	if (byteBuffer == null) return ImageHeaderParser.ImageType.UNKNOWN
	for (parser in parsers) {
		// Every parser gets the same buffer, and nothing here rewinds it between parsers.
		val type = parser.getType(byteBuffer)
		if (type != ImageHeaderParser.ImageType.UNKNOWN)
			return type
	}
	return ImageHeaderParser.ImageType.UNKNOWN
}

/**
 * Gives the first parser answer other than UNKNOWN. A null stream gives UNKNOWN, and so does a
 * list in which every parser gives up.
 */
fun getImageTypeFromStream(parsers: List<DownloadRunnable>, inputStream: InputStream?, arrayPool: ArrayPool): ImageHeaderParser.ImageType {
	if (inputStream == null) return ImageHeaderParser.ImageType.UNKNOWN
	// Streams without mark support are wrapped. The finally block resets after each parser, even
	// if it throws, so every parser starts at the first byte. Reading past the 5 MiB mark limit
	// can make reset fail.
	return (if (inputStream.markSupported()) inputStream else ExposureTracker(inputStream, arrayPool))
			.apply { mark(1024 * 1024 * 5) }.run {
		for (parser in parsers) {
			val type = try {
				parser.getType(this)
			} finally {
				reset()
			}
			// Identity comparison, which for enum constants gives the same result as ==.
			if (type !== ImageHeaderParser.ImageType.UNKNOWN)
				return type
		}
		ImageHeaderParser.ImageType.UNKNOWN
	}
}

// Returns -1 when no parser can tell the orientation
fun getOrientation(parsers: List<DownloadRunnable>, inputStream: InputStream?, arrayPool: ArrayPool): Int {
	if (inputStream == null) return -1

	// Uses the same mark and reset scheme as getImageTypeFromStream, with -1 meaning no answer.
	return (if (inputStream.markSupported()) inputStream else ExposureTracker(inputStream, arrayPool))
			.apply { mark(1024 * 1024 * 5) }.run {
		for (parser in parsers) {
			val orientation = try {
				parser.getOrientation(this, arrayPool)
			} finally {
				reset()
			}
			if (orientation != -1) return orientation
		}
		-1
	}
}

@Throws(IOException::class)
fun parseProtocol(protocol: String): Protocol {
	// Only these exact lowercase identifiers are accepted. Any other string, including a different
	// casing such as "HTTP/1.1", throws an IOException that names it. The last check is inverted,
	// so "quic" is the only value that reaches the QUIC return.
	if (protocol == "http/1.0") return Protocol.HTTP_1_0
	if (protocol == "http/1.1") return Protocol.HTTP_1_1
	if (protocol == "h2_prior_knowledge") return Protocol.H2_PRIOR_KNOWLEDGE
	if (protocol == "h2") return Protocol.HTTP_2
	if (protocol == "spdy/3.1") return Protocol.SPDY_3
	if (protocol != "quic") throw IOException("Unexpected protocol: $protocol")
	return Protocol.QUIC
}

/**
 * Inside this package, an unqualified lazy call resolves to this function and gives a SafeLazy,
 * not kotlin.lazy.
 */
fun <T> lazy(initializer: () -> T): SafeLazy<T> = SafeLazy(initializer)

fun createCircularReveal(view: RevealView, centerX: Float, centerY: Float, endRadius: Float): AnimatorSet {
	val revealInfoAnimator = ObjectAnimator.ofObject(view, RevealProperty.CIRCULAR_REVEAL, RevealInfoEvaluator.CIRCULAR_REVEAL,
			RevealInfo(centerX, centerY, endRadius))
	// The reveal info is read after the ObjectAnimator is built but before the platform animator
	// is, so a missing value throws before the platform animator exists. The platform reveal grows
	// from the current radius to endRadius while the ObjectAnimator moves the widget's reveal info
	// to the same end circle. The view must also be a View, or the cast below throws.
	val revealInfo = view.revealInfo
			?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
	val startRadius = revealInfo.radius
	// The centre is truncated, not rounded, for the platform call, so 10.9 becomes 10.
	val circularRevealAnimator: Animator = ViewAnimationUtils.createCircularReveal(view as View,
			centerX.toInt(), centerY.toInt(), startRadius, endRadius)
	val set = AnimatorSet()
	set.playTogether(revealInfoAnimator, circularRevealAnimator)
	return set
}

/**
 * True when the receiver equals any argument, case-sensitively. A null receiver matches a null
 * argument, and no arguments gives false.
 */
fun String?.isMatch(vararg arr: String?): Boolean = arr.any { this == it }

/**
 * 判断emui版本
 *
 * @return emui版本
 */
fun getEmuiVersion(): Double {
	return try {
		// Parses the text after the first underscore; with no underscore the whole value is
		// parsed. For "x_9.1" this gives 9.1. A missing or non-numeric value gives 4.0.
		val emuiVersion = getSystemProperty("ro.build.version.emui")!!
		// indexOf returns -1 when there is no underscore, and the + 1 then starts the substring at
		// 0.
		val version = emuiVersion.substring(emuiVersion.indexOf("_") + 1)
		version.toDouble()
	} catch (e: Exception) {
		e.printStackTrace()
		4.0
	}
}


/**
 * 判断是否为魅族
 */
fun isFlyme(): Boolean {
	// getSystemProperty returns null on any failure, and TextUtils.isEmpty counts null as empty,
	// so the !! below is reached only with a value.
	val flymeFlag = getSystemProperty("ro.build.display.id")
	if (!TextUtils.isEmpty(flymeFlag)) {
		// isMatch compares whole strings, so this is true only when the id equals "flyme" in the
		// default locale's lower case.
		return flymeFlag!!.isMatch("flyme") || flymeFlag.lowercase(java.util.Locale.getDefault()).isMatch("flyme")
	}
	return false
}
/**
 * 判断是否为360
 */
fun isQihoo(): Boolean {
	// isMatch is case-sensitive, so the manufacturer must equal one of these two literals exactly.
	return Build.MANUFACTURER.isMatch("QiKU","360")
}

/**
 * 判断是否为OPPO
 */
fun isOppo():Boolean{
	// Both spellings are listed because the match is case-sensitive; any mixed casing gives false.
	return Build.MANUFACTURER.isMatch("OPPO","oppo")
}

/**
 * 拼字符串方式获取值
 */
fun getSystemProperty(propName: String): String? {
	var input: BufferedReader? = null
	try {
		// Runs getprop with the property name after a space and reads only the first line of its
		// output, through a 1024-char buffer.
		input = BufferedReader(InputStreamReader(Runtime.getRuntime().exec("getprop $propName").inputStream), 1024)
		// Empty output makes readLine return null, which fails the non-null String type. The catch
		// then logs it and returns null.
		val line: String = input.readLine()
		if (input != null) {
			try {
				input!!.close()
			} catch (e: IOException) {
				Log.e("RomUtils--->", "Exception while closing InputStream", e)
			}

		}
		return line
	} catch (ex: Exception) {
		Log.e("RomUtils--->", "Unable to read sysprop $propName", ex)
		return null
	} finally {
		// The finally block runs on every path, including after the catch, so the reader is closed
		// whenever it was created.
		if (input != null) {
			try {
				input!!.close()
			} catch (e: IOException) {
				Log.e("RomUtils--->", "Exception while closing InputStream", e)
			}

		}
	}
}

// Decodes a hex string whose bytes are chained together with XOR
fun hexXorDecode(inputData: String): String {
	try {
		val len = inputData.length / 2
		val inputChars = inputData.toCharArray()
		val outData = ByteArray(len)
		// Two lowercase hex digits make each byte, and an odd trailing character is ignored.
		for (index in 0 until len) {
			// Each pair of characters becomes one byte. For the pair "4f", 4 shl 4 = 64, and ORed
			// with 15 that gives 79, which is 0x4f.
			val byteIndex1 = "0123456789abcdef".indexOf(inputChars[index * 2]) shl 4
			val byteIndex2 = "0123456789abcdef".indexOf(inputChars[index * 2 + 1])
			outData[index] = (byteIndex1 or byteIndex2).toByte()
		}
		// The first byte is XORed with 0x70, and each later byte with the previous decoded byte
		// and 0x63. Empty input fails on outData[0] and returns "".
		var prev: Byte = 0x70
		// Worked chain: the bytes 0x71 0x62 decode to 0x70 xor 0x71 = 0x01, then 0x01 xor 0x62 xor
		// 0x63 = 0x00.
		prev = (prev.toInt() xor outData[0].toInt()).toByte()
		outData[0] = prev
		val hexEncodeConstant = 0x63
		for (i in 1 until len) {
			prev = (prev.toInt() xor outData[i].toInt() xor hexEncodeConstant).toByte()
			outData[i] = prev
		}
		// The decoded bytes are read as UTF-8, and invalid sequences become replacement characters
		// instead of throwing.
		return String(outData, charset("UTF-8"))
	} catch (e: Exception) {
		e.printStackTrace()
	}
	return ""
}

@Throws(IOException::class)
fun extractAudioTrack(sourcePath: String, filePath: String): Boolean {
	// Selects the first track whose format string, under a key that is itself produced by
	// hexXorDecode, starts with a decoded prefix. It copies that track's samples into a new MP4 at
	// filePath and reports whether such a track was found.
	val extractor = MediaExtractor()
	var muxer: MediaMuxer? = null
	var writeVideoTrackIndex = -1
	var trackCount: Int

	extractor.setDataSource(sourcePath)
	trackCount = extractor.trackCount
	for (i in 0 until trackCount) {
		val format = extractor.getTrackFormat(i)
		val mime = format.getString(hexXorDecode("1d67676b"))
		// The !! throws a NullPointerException when a track has no value for that key.
		if (mime!!.startsWith(hexXorDecode("1177726e6523"))) {
			extractor.selectTrack(i)
			// The muxer is created only after a match, so filePath is written only when a matching
			// track exists. The single track is added and the muxer started before any sample is
			// written, as MediaMuxer requires.
			muxer = MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
			writeVideoTrackIndex = muxer.addTrack(format)
			muxer.start()
			break
		}
	}

	// No track matched the MIME prefix, so no output file was created.
	if (muxer == null) {
		return false
	}

	run {
		val info = MediaCodec.BufferInfo()
		info.presentationTimeUs = 0
		// Each sample must fit in this 500 KiB buffer, which readSampleData fills from offset 0 on
		// every pass.
		val bufferSize = 500 * 1024
		var buffer = ByteBuffer.allocate(bufferSize)
		var sampleSize: Int
		while (true) {
			sampleSize = extractor.readSampleData(buffer, 0)
			// A negative size marks the end of the samples.
			if (sampleSize <= 0)
			{
				break
			}
			info.offset = 0
			info.size = sampleSize
			// Flags and timestamp are copied for each sample, so the output keeps the source's
			// sample flags and timing.
			info.flags = extractor.sampleFlags
			info.presentationTimeUs = extractor.sampleTime
			muxer.writeSampleData(writeVideoTrackIndex, buffer, info)
			// advance moves to the next sample of the selected track. Without it, the loop would
			// read the same sample again.
			extractor.advance()
		}
		// The extractor is released and the muxer stopped and released only once the loop ends
		// normally. stop comes before release.
		extractor.release()
		muxer.stop()
		muxer.release()
	}

	return true
}

fun readParcelable(src: Parcel, creator: Parcelable.Creator<*>): Any? {
	// A nonzero int flag comes before the object and zero means null, so the writer must use the
	// same layout.
	val hasValue = src.readInt()
	return if (hasValue != 0) {
		// The creator reads the object from the parcel's current position, just after the flag.
		creator.createFromParcel(src)
	} else {
		null
	}
}

/**
 * Rounds nanoseconds to the nearest unit and pads to 6 characters: 1_500_000 gives "  2 ms". The
 * 999_500 threshold makes 999_500 show as "1 ms" instead of "1000 µs". Negative values round away
 * from zero.
 */
fun Long.formatDuration() = String.format("%6s", when {
	this >= 999_500_000 -> "${(this + 500_000_000) / 1_000_000_000} s "
	this >= 999_500 -> "${(this + 500_000) / 1_000_000} ms"
	// Zero is not > 0, so it falls to the next branch: (0 - 500) / 1_000 = 0, shown as "  0 µs".
	this > 0 -> "${(this + 500) / 1_000} \u00b5s"
	// Division truncates toward zero after the offset, so -1_500 gives -2 µs while -1_499 gives -1
	// µs.
	this > -999_500 -> "${(this - 500) / 1_000} \u00b5s"
	this > -999_500_000 -> "${(this - 500_000) / 1_000_000} ms"
	else -> "${(this - 500_000_000) / 1_000_000_000} s "
})

/**
 * The message is the source name, a space, the padded tag, a colon and the value name. It is
 * logged at FINE, so the logger's level decides whether it appears.
 */
fun logFine(value: LogValue, source: LogSource, tag: String) {
	// The tag is left-aligned and padded to 22 characters so the values line up.
	LoggerHolder.logger
		.fine(source.name + " " + String.format("%-22s", tag) + ": " + value.name)
}

fun reportError(t: Throwable?) {
	// A null becomes an error, and the listed types are passed on unchanged. Anything else is
	// wrapped with the original as its cause, then sent to the current thread's uncaught handler.
	when {
		t == null -> ErrorFactory.createNullError("onError called with a null Throwable.")
		t is FlowControlException
				|| t is ProtocolViolationException
				|| t is IllegalStateException
				|| t is NullPointerException
				|| t is IllegalArgumentException
				|| t is CancelledException
				-> t
		else -> BackgroundLoadTask(
				("The exception could not be delivered to the consumer because it has already " +
						"canceled/disposed the flow or the exception has nowhere to go to begin with. " +
						"Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0" +
						"#error-handling | " + t), t)
	}.let {
		it.printStackTrace()
		// The error is given to the handler directly instead of being thrown, so control comes
		// back here only if the handler returns.
		Thread.currentThread().let { thread -> thread.uncaughtExceptionHandler.uncaughtException(thread, it) }
	}
}

/**
 * Kotlin == handles null: two nulls are equal, a single null gives false, and otherwise
 * a.equals(b) decides.
 */
fun objectsEqual(a: Any?, b: Any?): Boolean {
	return a == b
}

/**
 * Builds the coroutine for the receiver and completion, applies interception, and starts it by
 * resuming with Unit on the calling thread.
 */
fun <R, T> (suspend R.() -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>) {
	try {
		val continuation = createCoroutineUnintercepted(receiver, completion, this).intercepted()
		continuation.resume(Unit)
	} catch (e: Throwable) {
		// The exception is not wrapped: it is passed to the completion and rethrown
		completion.resumeWith(Result.failure(e))
		throw e
	}
}
/**
 * A zero divisor returns 0 instead of throwing ArithmeticException.
 */
fun Int.divideBy(divisor: Int): Int {
	// The result falls in 0 until divisor only when this >= -divisor: -1 gives 4 for divisor 5,
	// while -7 gives -2.
	return if (divisor == 0) 0
	else (this + divisor) % divisor
}

/**
 * Only a ContinuationImpl can give an intercepted form. Any other continuation, or a null result,
 * gives back the receiver itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
		((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this

@Suppress("UNCHECKED_CAST")
fun <R, T> createCoroutineUnintercepted(
		receiver: R,
		completion: Continuation<T>,
		block: suspend R.() -> T
): Continuation<Unit> {
	// Compiled suspend lambdas build their own continuation. Others are wrapped, and the wrapper
	// class depends on whether the context is empty.
	if (block is BaseContinuationImpl)
		return block.create(receiver, completion) as Continuation<Unit>
	// Identity comparison, so only the EmptyCoroutineContext object itself counts as empty.
	val context = completion.context
	return if (context === EmptyCoroutineContext)
		RestrictedSuspendLambda(completion, receiver, block) as Continuation<Unit>
	else
		ContextSuspendLambda(completion, context, block, receiver) as Continuation<Unit>
}

/**
 * Gives the layout view of the float found under tag. It is null when no float has that tag or its
 * config has no view.
 */
fun getFloatView(tag: String): View? {
	val config: FloatConfig? = FloatManager.find(tag)?.config
	return config?.layoutView
}
