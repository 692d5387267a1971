/*
 * Bundles an abstract event source, which is also a candidate filter, with a companion of
 * unrelated static helpers: Parcel null markers, running a suspend block without dispatch,
 * building request bodies, file and directory handling, index checks, WAV chunk and
 * transport-packet timestamp parsing, resolving a content Uri to a path, public-key pin hashes,
 * theme easing and reflective view binding. Several helpers chain: getPathFromUri compares against
 * strings produced by decodeHexXor and queries through getDataColumn, and inflateBinding looks up
 * a method whose name comes from inflateMethodName. Among the file helpers, clearFileContent and
 * copyFile go through createFileWithParents, which calls createDirectories and then fileExists.
 * checkIndex and checkFromToIndexes build their messages with badPositionMessage. The companion
 * holds no mutable state, so its helpers can be called in any order.
 */
package com.bumptech.glide

import android.animation.TimeInterpolator
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator

import androidx.core.graphics.PathParser
import androidx.viewbinding.ViewBinding

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.nio.charset.Charset
import java.security.Key
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

import container.MalformedContainerException

import jobstate.FailedState
import jobstate.JobStates
import jobstate.PendingState
import jobstate.PendingStateBox

import selection.Candidate

import http.BytesBody
import okhttp3.MediaType as ContentType

import bounds.RangeChecks
import buffer.ByteReader
import bytestring.Base64Alphabet
import bytestring.ByteSequence
import okio.BufferedSink as DataSink
import kotlin.text.Charsets as TextCharsets
import com.dradadex.app.AppHelper
import coroutineblock.SuspendBlock
import extractor.MediaInput
import intrinsics.SuspendMarkers
import logging.Logger
import mediatype.ContentTypeParser
import result.ResultFailure
import rx.EventObserver
import source.EventSource
import themeattrs.ThemeAttributes
import wav.WavChunkHeader

/**
 * Subclasses supply the body, content type, length, text handling and actual subscription, while
 * this class fixes how subscription errors surface and accepts every candidate.
 */
abstract class StorageUtils : com.lxj.easyadapter.CandidateFilter, EventSource {
    abstract fun handleText(text: String)

    abstract fun contentLength(): Long

    abstract fun subscribeActual(observer: EventObserver)

    abstract fun writeTo(sink: DataSink)

    abstract fun withData(data: Serializable): StorageUtils

    abstract fun contentType(): ContentType?

    override fun subscribe(observer: EventObserver) {
        // A NullPointerException from subscribeActual is rethrown unchanged, so it is never
        // reported here and never wrapped a second time.
        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (throwable: Throwable) {
            // MiscUtils.throwIfFatal sees the throwable before reportError, so anything it throws
            // escapes without being reported or wrapped.
            MiscUtils.throwIfFatal(throwable)
            reportError(throwable)
            // Other errors are reported, then rethrown wrapped in a NullPointerException
            val e = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            // initCause keeps the original throwable reachable from the wrapper for callers that
            // unwrap it.
            e.initCause(throwable)
            throw e
        }
    }

    /**
     * Because this returns true unconditionally, a subclass that does not override it filters
     * nothing.
     */
    override fun accepts(candidate: Candidate): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun decodeHexXor(input: String): String {
            try {
                val length = input.length / 2
                val charArray = input.toCharArray()
                val byteArray = ByteArray(length)
                for (i in 0 until length) {
                    val index = i * 2
                    // The high nibble is the index of the first digit within the lowercase digit
                    // string, shifted left four bits, and the second digit fills the low nibble.
                    val high = "0123456789abcdef".indexOf(charArray[index]) shl 4
                    byteArray[i] = ("0123456789abcdef".indexOf(charArray[index + 1]) or high).toByte()
                }
                val keyByte = 107.toByte()
                var xorKey = (byteArray[0].toInt() xor 0x13).toByte()
                byteArray[0] = xorKey
                for (i in 1 until length) {
                    xorKey = (xorKey.toInt() xor byteArray[i].toInt() xor keyByte.toInt()).toByte()
                    byteArray[i] = xorKey
                }
                return String(byteArray, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        @JvmStatic
        fun inflateMethodName(): String {
            try {
                val charArray = "7c424d4f485054".toCharArray()
                val byteArray = ByteArray(7)
                for (i in 0 until 7) {
                    val index = i * 2
                    val high = "0123456789abcdef".indexOf(charArray[index]) shl 4
                    byteArray[i] = ("0123456789abcdef".indexOf(charArray[index + 1]) or high).toByte()
                }
                val keyByte = 69.toByte()
                var xorKey = (byteArray[0].toInt() xor 0x15).toByte()
                byteArray[0] = xorKey
                for (i in 1 until 7) {
                    xorKey = (xorKey.toInt() xor byteArray[i].toInt() xor keyByte.toInt()).toByte()
                    byteArray[i] = xorKey
                }
                return String(byteArray, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        @JvmStatic
        fun <T> readNullableParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<T>
        ): T? {
            // The int marker must have been written by writeNullableParcelable at this same
            // position: any nonzero value means an object follows, and zero yields null without
            // consuming anything more.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // Runs the block without dispatching and returns its result, or the suspension marker
        @JvmStatic
        fun invokeCoroutine(
            coroutine: kotlinx.coroutines.internal.ScopeJob,
            receiver: kotlinx.coroutines.internal.ScopeJob,
            block: SuspendBlock
        ): Any? {
            // An exception thrown by the block becomes FailedState(false, e), so it goes through
            // the same completion path as a normal result instead of escaping immediately.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                FailedState(false, e)
            }
            var state: Any? = SuspendMarkers.COROUTINE_SUSPENDED
            // When the block itself suspended, the job is not completed here and the suspension
            // marker is returned unchanged.
            if (result !== state) {
                val completion = coroutine.makeCompletingOnce(result)
                // If completion has to wait for child jobs, state keeps the suspension marker and
                // that marker is what the caller receives.
                if (completion !== JobStates.WAITING_CHILDREN) {
                    if (completion is FailedState) {
                        // A failed completion, including one built from the exception above, is
                        // rethrown as its cause instead of being returned.
                        throw completion.cause
                    }
                    // A PendingStateBox is unwrapped to its inner state when that state is
                    // non-null; otherwise the completion object itself is returned.
                    val box = completion as? PendingStateBox
                    if (box != null) {
                        val inner: PendingState? = box.state
                        if (inner != null) {
                            return inner
                        }
                    }
                    state = completion
                }
            }
            return state
        }

        @JvmStatic
        fun failure(exception: Throwable): ResultFailure =
                ResultFailure(exception)

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Any value other than a ResultFailure passes through silently, so callers can apply
            // this to every result before using it.
            if (value is ResultFailure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun createBody(contentType: ContentType?, content: String): BytesBody {
            var mediaType = contentType
            var charset: Charset = TextCharsets.UTF_8
            if (mediaType != null) {
                val resolvedCharset = mediaType.charset(null)
                if (resolvedCharset == null) {
                    mediaType = ContentTypeParser.parseOrNull("$mediaType; charset=utf-8")
                } else {
                    charset = resolvedCharset
                }
            }
            val bytes = content.toByteArray(charset)
            val length = bytes.size
            // Offset 0 with count equal to the array size is always within range, so this check
            // cannot fail here.
            RangeChecks.checkOffsetAndCount(bytes.size, 0, length)
            return BytesBody(bytes, mediaType, length)
        }

        @JvmStatic
        fun <T : Parcelable> writeNullableParcelable(
            parcel: Parcel,
            parcelable: T?,
            flags: Int
        ) {
            // The marker 1 or 0 precedes the object so that readNullableParcelable can tell a null
            // from a written value.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun normalizeString(string: String?): String {
            // Lowercases first and then trims every leading and trailing char at or below the
            // space, control characters included; null becomes an empty string.
            return toLowerSafe(string).trim { it <= ' ' }
        }

        @JvmStatic
        fun toLowerSafe(str: String?): String {
            // A fixed English locale keeps results independent of the device locale, avoiding
            // mappings such as the Turkish dotted i.
            return str?.lowercase(Locale.ENGLISH) ?: ""
        }

        @JvmStatic
        fun fileExists(filePath: String): Boolean {
            val file = File(filePath)
            return file.exists()
        }

        @JvmStatic
        fun createDirectories(path: String) {
            // The result of mkdirs is ignored, so a directory that cannot be created goes
            // unnoticed here.
            if (!fileExists(path)) {
                val file = File(path)
                file.mkdirs()
            }
        }

        @JvmStatic
        fun createFileWithParents(path: String) {
            val lastSeparatorIndex = path.lastIndexOf(File.separator)
            // Directories are created only when the separator is past index 0. A top-level path
            // like "/a" creates no parent, and a bare name with no separator creates none either.
            if (lastSeparatorIndex > 0) {
                createDirectories(path.substring(0, lastSeparatorIndex))
            }
            val file = File(path)
            try {
                if (!file.exists()) {
                    // createNewFile failures are printed and swallowed, so callers never learn
                    // whether the file exists afterwards.
                    file.createNewFile()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun clearFileContent(path: String) {
            // The file and its parents are created first so that opening the writer in non-append
            // mode can truncate it to zero length.
            createFileWithParents(path)
            var writer: FileWriter? = null
            try {
                writer = FileWriter(File(path), false) // 覆盖写入空字符串
                writer.write("")
                writer.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    writer?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun copyFile(sourcePath: String, destPath: String) {
            // A missing source makes this a no-op, and the destination is not created in that
            // case.
            if (fileExists(sourcePath)) {
                createFileWithParents(destPath)
                var inputStream: FileInputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    inputStream = FileInputStream(sourcePath)
                    // Passing false truncates any existing destination instead of appending to it.
                    outputStream = FileOutputStream(destPath, false)
                    val buffer = ByteArray(1024)
                    var length: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close and flush.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun deleteRecursively(path: String) {
            // A missing path returns immediately, and a plain file is deleted directly without
            // touching the directory logic.
            val file = File(path)
            if (!file.exists()) {
                return
            }
            if (file.isFile) {
                file.delete()
                return
            }
            // listFiles returns null when the directory cannot be listed; the loop is then skipped
            // and only the final delete is tried. Every delete result is ignored.
            val subFiles = file.listFiles()
            if (subFiles != null) {
                for (subFile in subFiles) {
                    if (subFile.isDirectory) {
                        // Subdirectories are emptied depth-first before the final delete, because
                        // a directory that still has children cannot be deleted.
                        deleteRecursively(subFile.absolutePath)
                    }
                    if (subFile.isFile) {
                        subFile.delete()
                    }
                }
            }
            file.delete()
        }

        @JvmStatic
        fun badPositionMessage(position: Int, size: Int, desc: String): String {
            return if (position < 0) {
                MiscUtils.lenientFormat("%s (%s) must not be negative", desc, position)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else { // position > size
                MiscUtils.lenientFormat(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    position,
                    size
                )
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // index may equal size, which suits positions such as an insertion point. With size 3,
            // index 3 passes and index 4 gives "index (4) must not be greater than size (3)".
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(
                    badPositionMessage(
                        index,
                        size,
                        "index"
                    )
                )
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Unlike checkIndex, index must be strictly below size. With size 3, index 3 fails
            // with "index (3) must be less than size (3)".
            if (index < 0 || index >= size) {
                val desc = "index"
                val badIndex = if (index < 0) {
                    MiscUtils.lenientFormat("%s (%s) must not be negative", desc, index)
                } else if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                } else { // index >= size
                    MiscUtils.lenientFormat(
                        "%s (%s) must be less than size (%s)",
                        desc,
                        index,
                        size
                    )
                }
                throw IndexOutOfBoundsException(badIndex)
            }
        }

        @JvmStatic
        fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // The start is blamed first, then the end, and only then the ordering. For from 2, to
            // 1 and size 5, both positions are in range, so the message is "end index (1) must not
            // be less than start index (2)".
            if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
                throw IndexOutOfBoundsException(
                    if (fromIndex < 0 || fromIndex > size) badPositionMessage(
                        fromIndex,
                        size,
                        "start index"
                    ) else if (toIndex < 0 || toIndex > size) badPositionMessage(
                        toIndex,
                        size,
                        "end index"
                    ) else MiscUtils.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        toIndex,
                        fromIndex
                    )
                )
            }
        }

        @JvmStatic
        fun toUnsignedShort(value: Int): Int {
            // Floored modulo maps any int into 0..65535. For example, -1 becomes (-1 + 65536) %
            // 65536 = 65535, and 70000 becomes 4464.
            return (value % 65536 + 65536) % 65536
        }

        @JvmStatic
        fun isWaveStream(input: MediaInput): Boolean {
            // The eight-byte scratch buffer is reused, first for the chunk header peek and then
            // for the form type.
            val scratchBytes = ByteReader(8)
            val chunkId = WavChunkHeader.peek(input, scratchBytes).id
            // Only two chunk ids are accepted at the start of the stream; any other id returns
            // false without logging.
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }
            input.peekFully(0, 4, scratchBytes.data)
            // The scratch buffer is rewound so that readInt reads the four bytes that peekFully
            // just placed at its start.
            scratchBytes.setPosition(0)
            val formType = scratchBytes.readInt()
            // A recognised chunk id with the wrong form type is logged as a warning and rejected.
            if (formType != 1463899717) {
                Logger.warn("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        @JvmStatic
        fun getPathFromUri(context: Context, uri: Uri): String? {
            var filePath: String? = null

            if (DocumentsContract.isDocumentUri(context, uri)) {
                val documentsAuthority = decodeHexXor("706769282464617d766d66212076677a7c776466746c7076786d69202160677d736360716c")
                if (documentsAuthority == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // The document id is split on a decoded separator used as a regex, and
                    // trailing empty pieces are dropped. An id without the separator leaves
                    // split[1] out of range, which throws.
                    val split = docId.split(decodeHexXor("29").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    val typeName = decodeHexXor("6369706f677860")
                    if (typeName.equals(type, ignoreCase = true)) {
                        // A path is produced only when the type matches ignoring case; it is the
                        // second part of the id appended to the external storage root after a
                        // decoded separator.
                        filePath = Environment.getExternalStorageDirectory().toString() + decodeHexXor("3c") + split[1]
                    }
                } else {
                    val downloadsAuthority = decodeHexXor("706769282464617d766d66213569767274666a7c6a36216073726968656e7c362160677d736360716c")
                    if (downloadsAuthority == uri.authority) {
                        val id = DocumentsContract.getDocumentId(uri)
                        // An id starting with the decoded prefix is returned as a path with that
                        // prefix stripped; replaceFirst treats the prefix as a regex.
                        if (!TextUtils.isEmpty(id) && id.startsWith(decodeHexXor("61787d26"))) {
                            return id.replaceFirst(decodeHexXor("61787d26").toRegex(), "")
                        }
                        // Any other id must be numeric: Long.valueOf throws NumberFormatException
                        // out of this method for anything else, before any query runs.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse(decodeHexXor("70676a717a6071257e6b206073726968656e7c37346e7c656e6157506073726968656e7c")), java.lang.Long.valueOf(
                                id
                            )
                        )
                        filePath = getDataColumn(context, contentUri, null, null)
                    } else {
                        val mediaAuthority = decodeHexXor("706769282464617d766d66213569767274666a7c6a3628636a6663242160677d736360716c")
                        if (mediaAuthority == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(decodeHexXor("29").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val type = split[0]
                            // contentUri stays null when the type matches none of the three
                            // MediaStore collections. getDataColumn then fails on uri!! inside its
                            // try and returns null.
                            var contentUri: Uri? = null
                            if (decodeHexXor("7a6f676d69") == type) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else if (decodeHexXor("6574666a61") == type) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            } else if (decodeHexXor("727f7a666d") == type) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            }
                            val selection = decodeHexXor("4c5d663269")
                            val selectionArgs = arrayOf(split[1])
                            // The decoded selection string is bound to the second part of the
                            // document id through selectionArgs.
                            filePath = getDataColumn(context, contentUri, selection, selectionArgs)
                        }
                    }
                }
            } else if (decodeHexXor("70676a717a6071").equals(uri.scheme, ignoreCase = true)) {
                filePath = getDataColumn(context, uri, null, null)
            } else if (decodeHexXor("75646e62").equals(uri.scheme, ignoreCase = true)) {
                filePath = uri.path
            }
            return filePath
        }

        @JvmStatic
        fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            var cursor: Cursor? = null
            val column = decodeHexXor("4c506e7e7e")
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(index)
                }
            } catch (e: Exception) {
            } finally {
                // The cursor is closed even when the value is returned from inside the try.
                cursor?.close()
            }
            return null
        }

        @JvmStatic
        fun getExternalStoragePath(): String {
            return Environment.getExternalStorageDirectory().absolutePath
        }

        @JvmStatic
        @Throws(MalformedContainerException::class)
        fun skipToChunk(
            header: Int,
            input: MediaInput,
            scratch: ByteReader
        ): WavChunkHeader {
            var chunkHeader: WavChunkHeader =
                WavChunkHeader.peek(input, scratch)
            while (chunkHeader.id != header) {
                val id = chunkHeader.id
                AppHelper.logMessage(id, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
                // The sum is computed as a Long so that a size near Int.MAX_VALUE cannot overflow:
                // a size of 2147483640 plus 8 gives 2147483648, which exceeds Int.MAX_VALUE and
                // throws instead of being passed to skipFully.
                val bytesToSkip = chunkHeader.size + 8L
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw MalformedContainerException.create("Chunk is too large (~2GB+) to skip; id: $id")
                }
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = WavChunkHeader.peek(input, scratch)
            }
            return chunkHeader
        }

        @JvmStatic
        fun readPesTimestamp(pesBuffer: ByteReader, ptsTimestamp: Int, dtsTimestamp: Int): Long {
            pesBuffer.setPosition(ptsTimestamp)
            // At least five bytes are needed for the four-byte header plus the adaptation-field
            // length byte.
            if (pesBuffer.bytesLeft() < 5) {
                return -9223372036854775807L
            }

            val pesHeader = pesBuffer.readInt()
            // 传输错误指示位
            if ((pesHeader and 0x800000) != 0) {
                return -9223372036854775807L
            }

            // 确认PID
            if (((pesHeader and 0x1FFF00) shr 8) != dtsTimestamp) {
                return -9223372036854775807L
            }

            // 适配字段存在
            if ((pesHeader and 0x20) != 0) {
                // The adaptation-field length byte must be at least 7, and seven bytes must remain
                // after it, before the flags and six timestamp bytes are read.
                if (pesBuffer.readUnsignedByte() < 7 || pesBuffer.bytesLeft() < 7) {
                    return -9223372036854775807L
                }

                if ((pesBuffer.readUnsignedByte() and 0x10) != 0x10) { // 检查PCR标志位
                    return -9223372036854775807L
                }

                // 读取时间戳
                val pts = ByteArray(6)
                pesBuffer.readBytes(0, 6, pts) // 读取6个字节的时间戳
                // Builds a 33-bit value from the top bits of the first five bytes, and the sixth
                // byte is not used. For bytes 00 00 00 01 80, this gives (1 shl 1) or (0x80 shr 7)
                // = 3.
                return ((pts[0].toLong() and 0xFF) shl 25) or
                        ((pts[1].toLong() and 0xFF) shl 17) or
                        ((pts[2].toLong() and 0xFF) shl 9) or
                        ((pts[3].toLong() and 0xFF) shl 1) or
                        ((pts[4].toLong() and 0xFF) shr 7)
            }

            // Packets without an adaptation field never yield a timestamp.
            return -9223372036854775807L
        }

        @JvmStatic
        fun resolveColorAttr(context: Context, attributeId: Int, fallback: Int): Int {
            val tv = ThemeAttributes.resolve(attributeId, context)
            return if (tv != null && tv.type == TypedValue.TYPE_INT_DEC) {
                tv.data
            } else fallback
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha256Pin(cert: X509Certificate): String {
            val builder = StringBuilder("sha256/")
            val byteSequenceFactory = ByteSequence.Factory
            val publicKey: Key = cert.publicKey
            val encoded = publicKey.encoded
            val length = encoded.size
            val encodedSize = encoded.size.toLong()
            CommonUtils.checkOffsetAndCount(encodedSize, 0, length.toLong())
            CommonUtils.checkToIndex(length, encoded.size)
            val keyBytes = Arrays.copyOfRange(encoded, 0, length)
            val keySequence = ByteSequence(keyBytes)
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(keyBytes, 0, keySequence.size())
            val hash = digest.digest()
            ByteSequence(hash)

            // 手动实现 Base64 编码
            val map = Base64Alphabet.STANDARD
            // The output size is rounded up to whole four-character groups: (32 + 2) / 3 * 4 = 44.
            val out = ByteArray((hash.size + 2) / 3 * 4)
            val fullGroupsEnd = hash.size - hash.size % 3
            var i = 0
            var o = 0
            while (i < fullGroupsEnd) {
                val b0 = hash[i].toInt()
                val b1 = hash[i + 1].toInt()
                val b2 = hash[i + 2].toInt()
                i += 3
                // Each three-byte group is split into four 6-bit indices, and "and 0xff" undoes
                // the sign extension of negative bytes. For bytes 0x4d 0x61 0x6e, the indices are
                // 19, 22, 5 and 46.
                out[o] = map[(b0 and 0xff) shr 2]
                out[o + 1] = map[((b0 and 3) shl 4) or ((b1 and 0xff) shr 4)]
                out[o + 2] = map[((b1 and 0xf) shl 2) or ((b2 and 0xff) shr 6)]
                out[o + 3] = map[b2 and 0x3f]
                o += 4
            }
            when (hash.size - fullGroupsEnd) {
                1 -> {
                    val b0 = hash[i].toInt()
                    out[o] = map[(b0 and 0xff) shr 2]
                    out[o + 1] = map[(b0 and 3) shl 4]
                    // 61 is the ASCII code of '=', the Base64 padding character; a one-byte tail
                    // takes two of them and a two-byte tail takes one.
                    out[o + 2] = 61.toByte()
                    out[o + 3] = 61.toByte()
                }
                2 -> {
                    val b0 = hash[i].toInt()
                    val b1 = hash[i + 1].toInt()
                    out[o] = map[(b0 and 0xff) shr 2]
                    out[o + 1] = map[((b0 and 3) shl 4) or ((b1 and 0xff) shr 4)]
                    out[o + 2] = map[(b1 and 0xf) shl 2]
                    out[o + 3] = 61.toByte()
                }
            }
            return builder.append(String(out, TextCharsets.UTF_8)).toString()
        }

        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            attrEasingIdentifier: Int,
            fallbackEasing: TimeInterpolator
        ): TimeInterpolator {
            val easingTypedValue = TypedValue()
            // Fallback to default easing if attribute resolution fails
            if (!context.theme.resolveAttribute(attrEasingIdentifier, easingTypedValue, true)) {
                return fallbackEasing
            }
            if (easingTypedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                )
            }
            val easingString = easingTypedValue.string.toString()

            // Handle case where easing is referenced as an interpolator resource ID
            if (!startsWithFunction(easingString, "cubic-bezier") && !startsWithFunction(easingString, "path")) {
                return AnimationUtils.loadInterpolator(context, easingTypedValue.resourceId)
            }

            // Check for cubic-bezier format
            if (startsWithFunction(easingString, "cubic-bezier")) {
                // Index 13 is the length of "cubic-bezier(", so this keeps only the text between
                // the parentheses. "cubic-bezier(0.2, 0, 0, 1)" splits into four parts; toFloat
                // tolerates the spaces around each value.
                val values = easingString.substring(13, easingString.length - 1)
                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (values.size != 4) {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                                + values.size
                    )
                }
                val controlX1 = parseControlPoint(values, 0)
                val controlY1 = parseControlPoint(values, 1)
                val controlX2 = parseControlPoint(values, 2)
                val controlY2 = parseControlPoint(values, 3)
                return PathInterpolator(controlX1, controlY1, controlX2, controlY2)
            }

            // Handle unsupported easing types
            if (!startsWithFunction(easingString, "path")) {
                throw IllegalArgumentException("Invalid motion easing type: $easingString")
            }

            // Path format
            val pathData = easingString.substring(5, easingString.length - 1)
            return PathInterpolator(PathParser.createPathFromPathData(pathData))
        }

        // Helper function to check if a string starts with a function-like format
        @JvmStatic
        fun startsWithFunction(easingString: String, functionName: String): Boolean {
            // Both the "name(" prefix and a closing parenthesis are required, so "path(M0" does
            // not match.
            return easingString.startsWith("$functionName(") && easingString.endsWith(")")
        }

        // Helper function to parse control point values
        @JvmStatic
        fun parseControlPoint(values: Array<String>, index: Int): Float {
            // Non-numeric text throws NumberFormatException from toFloat. The allowed range 0..1
            // is inclusive, and it is applied to all four control points, y values included.
            return values[index].toFloat().also {
                if (it < 0 || it > 1) {
                    throw IllegalArgumentException(
                        "Motion easing control point value must be between 0 and 1; instead got: $it"
                    )
                }
            }
        }

        @JvmStatic
        fun inflateBinding(
            clazz: Class<*>, inflater: LayoutInflater?, parent: ViewGroup?
        ): ViewBinding {
            // A superclass that is not parameterized fails this cast with ClassCastException; a
            // null superclass reaches requireNonNull, which throws NullPointerException.
            val type = clazz
                .genericSuperclass as ParameterizedType?
            Objects.requireNonNull(type)
            val types = type!!.actualTypeArguments
            var bindingInstance: ViewBinding? = null
            var bindingClass: Class<*>? = null
            for (t in types) {
                // The loop does not break, so when several arguments are ViewBinding classes, the
                // last one wins.
                if (t is Class<*> && ViewBinding::class.java.isAssignableFrom(t)) {
                    bindingClass = t
                }
            }
            if (bindingClass != null) {
                try {
                    val method = bindingClass.getMethod(
                        inflateMethodName(),
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    bindingInstance =
                        method.invoke(null, inflater, parent, false) as ViewBinding?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return Objects.requireNonNull(bindingInstance)!!
        }
    }
}
