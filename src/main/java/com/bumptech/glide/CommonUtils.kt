/*
 * Holds stateless helpers in one Kotlin object, each exposed to Java as a static method through
 * @JvmStatic. The helpers cover several areas: overlay-permission checks and the request that
 * opens the matching settings screen, image-request factories around ImageLoader.load, bitmap
 * downsampling with EXIF rotation, bounds and radix validators, TLS handshake extraction from an
 * SSLSession, and hex-XOR and RC4 string decoding. handleMenuAction decodes each menu label with
 * decodeXorHex, compares it with the chosen text and launches an activity, opens an intent, builds
 * a dialog or starts an HTTP call. The only shared mutable state touched here is
 * SharedCache.instance, which getSharedValue creates once under a lock. hasOverlayPermission hands
 * one vendor branch to checkMeizuAppOp, and requestOverlayPermission returns its outcome through
 * the host's onActivityResult.
 */
package com.bumptech.glide

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings

import com.google.android.material.datepicker.UtcDateHelpers
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradadex.sdlypro.R
import com.dradadex.app.AppHelper
import com.dradadex.app.AtlasActivity
import com.dradadex.app.ShortVideoActivity
import com.dradadex.app.DialogButtonListener
import com.dradadex.app.activity.tools.AbbreviationActivity
import com.dradadex.app.activity.tools.AvatarActivity
import com.dradadex.app.activity.tools.Base64Activity
import com.dradadex.app.activity.tools.ClockActivity
import com.dradadex.app.activity.tools.CompassActivity
import com.dradadex.app.activity.tools.DateCalculatorActivity
import com.dradadex.app.activity.tools.DecibelActivity
import com.dradadex.app.activity.tools.DictionaryActivity
import com.dradadex.app.activity.tools.ExtractAudioActivity
import com.dradadex.app.activity.tools.FontSizeActivity
import com.dradadex.app.activity.tools.GameSearchActivity
import com.dradadex.app.activity.tools.HistoryActivity
import com.dradadex.app.activity.tools.HotSearchActivity
import com.dradadex.app.activity.tools.IconSearchActivity
import com.dradadex.app.activity.tools.IptvActivity
import com.dradadex.app.activity.tools.LedActivity
import com.dradadex.app.activity.tools.LevelActivity
import com.dradadex.app.activity.tools.MetalDetectingActivity
import com.dradadex.app.activity.tools.MorseActivity
import com.dradadex.app.activity.tools.NewsActivity
import com.dradadex.app.activity.tools.PianoActivity
import com.dradadex.app.activity.tools.PictureBlurActivity
import com.dradadex.app.activity.tools.PictureColorActivity
import com.dradadex.app.activity.tools.PictureColorMakeActivity
import com.dradadex.app.activity.tools.PictureCompressActivity
import com.dradadex.app.activity.tools.PictureGreyActivity
import com.dradadex.app.activity.tools.PictureHideActivity
import com.dradadex.app.activity.tools.PictureNineActivity
import com.dradadex.app.activity.tools.PictureSketchActivity
import com.dradadex.app.activity.tools.PictureTextActivity
import com.dradadex.app.activity.tools.PictureUrlActivity
import com.dradadex.app.activity.tools.PictureWaterActivity
import com.dradadex.app.activity.tools.QqPrivilegeActivity
import com.dradadex.app.activity.tools.RandomArticleActivity
import com.dradadex.app.activity.tools.Rc4Activity
import com.dradadex.app.activity.tools.RubbishActivity
import com.dradadex.app.activity.tools.RulerActivity
import com.dradadex.app.activity.tools.ScreenActivity
import com.dradadex.app.activity.tools.ShortVideoWebActivity
import com.dradadex.app.activity.tools.SimulateLiuHaiPingActivity
import com.dradadex.app.activity.tools.SpecialActivity
import com.dradadex.app.activity.tools.TranslationActivity
import com.dradadex.app.activity.tools.VideoSearchActivity
import com.dradadex.app.activity.tools.VideoWallpaperActivity
import com.dradadex.app.activity.tools.VideoWallpaperOneActivity
import com.dradadex.app.activity.tools.WallpaperOneActivity
import com.dradadex.app.activity.tools.WallpaperSearchActivity
import com.dradadex.app.activity.tools.WebCodeActivity
import com.dradadex.app.activity.tools.StringDecryptor
import com.dradadex.xk.databinding.DialogEditBinding
import com.dradadex.xk.music.activity.MusicActivity
import com.dradadex.app.utils.AppUtils

import cache.SharedCache
import certs.CertificateUtils
import constants.TlsConstants
import app.exposure.LockUtils
import headers.RequestHeaders
import android.app.Fragment as ActivityHost
import http.HttpRequest2
import loader.ImageLoader
import loader.RequestPriority
import menu.ChoiceClickListener
import app.dialog.DialogShowListener
import app.dialog.EditTextWatcher
import app.dialog.XorDecodeCallback
import player.PlayerException
import request.Request
import request.Response
import scale.Scale
import source.Source
import source.Url
import strings.StringUtils
import targets.Targets
import okhttp3.CipherSuite as TlsCipherSuite
import okhttp3.Handshake as TlsHandshake

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.cert.Certificate
import java.text.DateFormat
import java.util.Date
import java.util.Locale

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * Because this is a Kotlin object, every member runs on a single lazily created instance, and
 * there are no per-call fields. Apart from SharedCache.instance, state lives only in locals, so
 * the helpers can be called from any thread as long as their Android APIs allow it.
 */
object CommonUtils {

    /**
     * A compile-time constant equal to 0. As a const val it can be used in annotations and when
     * branches, and its value is copied into the code that uses it.
     */
    const val SUCCESS = 0

    @JvmStatic
    @Throws(PlayerException::class)
    fun requireTrue(errorResponse: String, condition: Boolean) {
        // Callers pass the condition directly. The exception is created only when it is false, so
        // the message string is the only cost on the success path.
        if (!condition) {
            throw PlayerException.newException(null, errorResponse)
        }
    }

    /**
     * check if app can draw overlay windows
     *
     * @param context a context
     * @return true allow to draw overlays, other wise false.
     */
    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean {
        // The app-op code passed to the reflective checkOp call below. checkMeizuAppOp uses the
        // same value, so keep the two in sync.
        val op = 24
        // Before API 23, Settings.canDrawOverlays does not exist. Each vendor branch queries
        // AppOpsManager.checkOp through reflection instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Each pre-23 vendor branch runs the same reflective checkOp call and differs only in
            // its detection test and log tag. The tests are tried top to bottom, and the first
            // match decides the result.
            if (StringUtils.equalsIgnoreCase("HUAWEI", Build.MANUFACTURER)) {
                val appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    // checkOp is looked up by reflection with the (int, int, String) signature. If
                    // a ROM lacks it, the lookup throws and the branch reports false rather than
                    // crashing.
                    val m1 = AppOpsManager::class.java.getDeclaredMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                    // Binder.getCallingUid returns this process's own uid when it is not called
                    // inside an incoming binder transaction. In that case the check is made for
                    // the app itself, together with its package name.
                    val result = m1.invoke(appOpsMgr, op, Binder.getCallingUid(), context.packageName) as Int
                    // 0 is AppOpsManager.MODE_ALLOWED. Any other mode, such as ignored, errored or
                    // default, counts as not granted.
                    return result == 0
                } catch (e: Exception) {
                    // The full stack trace is logged under a vendor-specific tag before false is
                    // returned, so a failed lookup is visible in logcat even though the caller
                    // only sees "not granted".
                    Log.e("HuaweiUtils", Log.getStackTraceString(e))
                    return false
                }

            } else if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                val appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val m1 = AppOpsManager::class.java.getDeclaredMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                    val result = m1.invoke(appOpsMgr, op, Binder.getCallingUid(), context.packageName) as Int
                    return result == 0
                } catch (e: Exception) {
                    Log.e("MiuiUtils", Log.getStackTraceString(e))
                    return false
                }

            } else if (isOppo()) {
                val appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val m1 = AppOpsManager::class.java.getDeclaredMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                    val result = m1.invoke(appOpsMgr, op, Binder.getCallingUid(), context.packageName) as Int
                    return result == 0
                } catch (e: Exception) {
                    Log.e("OppoUtils", Log.getStackTraceString(e))
                    return false
                }

            } else if (isFlyme()) {
                // checkMeizuAppOp makes the same reflective checkOp call with its own log tag, so
                // this branch gives the same answers as the branches around it.
                return checkMeizuAppOp(context)
            } else if (isQihoo()) {
                val m = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val m1 = AppOpsManager::class.java.getDeclaredMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                    val result = m1.invoke(m, op, Binder.getCallingUid(), context.packageName) as Int
                    return result == 0
                } catch (e: Exception) {
                    Log.e("QikuUtils", Log.getStackTraceString(e))
                    return false
                }

            } else {
                // On pre-23 devices that match none of the vendor checks, overlays are assumed to
                // be allowed.
                return true
            }
        } else { // for android 6.0+
            // isMeizu starts false and only the display-id test below can set it. When the
            // property is absent or empty, the whole block is skipped and control goes straight to
            // the canDrawOverlays path.
            var isMeizu = false;
            // On API 23 and later the vendor is detected from the build display id instead of
            // isFlyme, which is used only on the pre-23 path.
            val displayId = getSystemProperty("ro.build.display.id");
            if (!TextUtils.isEmpty(displayId)) {
                // The first comparison needs the whole display id to equal "flyme", ignoring case.
                // The lowercase copy is compared the same way, so both checks accept exactly the
                // same strings.
                if (StringUtils.equalsIgnoreCase("flyme", displayId!!)) {
                    isMeizu = true;
                } else {
                    val toLowerCase = displayId.lowercase(Locale.getDefault());
                    if (StringUtils.equalsIgnoreCase("flyme", toLowerCase)) {
                        isMeizu = true;
                    }
                }
                if (isMeizu) {
                    // On a Flyme build the app-op check is used even on API 23+, and
                    // Settings.canDrawOverlays is skipped.
                    return checkMeizuAppOp(context);
                }
            }
            // This repeats the condition of the enclosing else, which only runs when SDK_INT is at
            // least M, so the test is true on every call that reaches it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // canDrawOverlays is called by reflection. If that fails, the exception is
                    // logged and the method falls through to return true.
                    val declaredMethod = Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
                    // invoke is given a null receiver because canDrawOverlays is a static method.
                    // The result is cast from the boxed Boolean that reflection returns.
                    return declaredMethod.invoke(null, context) as Boolean
                } catch (e: Exception) {
                    Log.e("PermissionUtils--->", Log.getStackTraceString(e))
                }

            }
            // Reached when reflection fails or the version check is false. The result is
            // permissive: overlays are treated as allowed.
            return true
        }
    }

    /**
     * Wraps an ImageLoader request in a Response. The three Response and Request factories in this
     * object differ only in scale, priority, trailing flag and tag, and this is the only one that
     * always uses Scale.fit() together with a true trailing flag.
     */
    @JvmStatic
    fun newHighPriorityRequest(url: Url?, requestHeaders: RequestHeaders?): Response {

        // High priority with fit scaling and the trailing flag set. The 3 passed to Response is a
        // tag read elsewhere and must stay distinct from the 2 and 0 used by the sibling
        // factories.
        val request =
            ImageLoader.load(url, requestHeaders, Scale.fit(), RequestPriority.HIGH, true)
        return Response(request, 3)
    }

    /**
     * Same shape as newHighPriorityRequest but with the trailing flag false. Tag 2 is also used by
     * newScaledRequest, which wraps its result in Request rather than Response.
     */
    @JvmStatic
    fun newLowPriorityRequest(url: Url?, requestHeaders: RequestHeaders?): Response {

        // Low priority at a fixed scale of 1f, tagged 2 in the Response.
        val request = ImageLoader.load(url, requestHeaders, 1f, RequestPriority.LOW, false)
        return Response(request, 2)
    }

    /**
     * Tests two chars for equality, optionally ignoring case. For example, 'a' and 'A' return true
     * when ignoreCase is true, because both map to 'A'. With ignoreCase false they return false at
     * the early exit.
     */
    @JvmStatic
    fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
        if (c1 == c2) {
            return true
        }
        // Case-sensitive callers stop here, after the exact-match check, so only case-insensitive
        // comparison pays for the conversions.
        if (!ignoreCase) return false

        val upper1 = Character.toUpperCase(c1)
        val upper2 = Character.toUpperCase(c2)
        // Both upper- and lower-case forms are compared. Some characters only match after mapping
        // both ways, for example characters whose uppercase forms differ but whose lowercase forms
        // agree.
        return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
    }

    /**
     * Takes an int [toIndex] and checks `[toIndex] <= [size]`. On a failure it will
     * throw an [IndexOutOfBoundsException].
     */
    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex == size is allowed because the index is exclusive. Only a strictly larger value
        // throws.
        if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }

    /**
     * Loads the image behind uri as a bitmap in bmpConfig, fitted inside maxWidth by maxHeight
     * with its aspect ratio kept, then rotates it by its EXIF orientation. The work runs in
     * stages: resolve a file path, read the bounds, fit the target size, pick inSampleSize,
     * decode, draw onto an exact-size canvas, and rotate. It returns null when no positive size
     * can be found at all.
     */
    @JvmStatic
    fun decodeSampledBitmap(activity:PictureCompressActivity, uri: Uri, maxWidth: Float, maxHeight: Float, bmpConfig: Bitmap.Config): Bitmap? {
        val flag = StringDecryptor.initFlag;
        // A content URI resolves to a file path through the cursor's column. Without a cursor, the
        // URI's own path is used, and it must be non-null.
        val cursor: Cursor? = activity.contentResolver.query(uri, null, null, null, null)
        val path: String
        if (null == cursor) {
            // uri.path!! throws when the URI has no path component, so a URI the resolver does not
            // know must still carry a file path.
            path = uri.path!!
        } else {
            // Reads only the first row. The cursor is closed immediately once the path is taken.
            val hasRow = cursor.moveToFirst()
            // getColumnIndex returns -1 when the column is not in the result, and that sends the
            // next line to the uri.path fallback.
            val idx =
                cursor.getColumnIndex(StringDecryptor.decode("790c322222"))
            // A null column value also falls back to uri.path. After this line, path is a non-null
            // string, but it may still not name a readable file, which the later decode steps
            // tolerate.
            path = if (hasRow && idx >= 0) cursor.getString(idx) ?: uri.path!! else uri.path!!
            cursor.close()
        }

        // The same Options object is shared by both decode passes. It carries the original bounds
        // from the first pass into the sampling math, and it is then reused, with the sample size
        // set, for the real decode.
        val options = BitmapFactory.Options()
        // This first pass reads only the image bounds into options.outWidth and outHeight, with no
        // pixel allocation. decodeFile returns null here by design, so the stream fallback also
        // runs.
        options.inJustDecodeBounds = true
        var sourceBitmap: Bitmap? = BitmapFactory.decodeFile(path, options)
        if (sourceBitmap == null) {
            try {
                val stream = FileInputStream(path)
                BitmapFactory.decodeStream(stream, null, options)
                stream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // The decoder leaves outWidth and outHeight at -1 when it cannot read the image header.
        // That value is what triggers the EXIF fallback below.
        var actualWidth = options.outWidth
        var actualHeight = options.outHeight
        // Fall back to the EXIF image size when the bounds could not be read
        if (-1 == actualWidth || -1 == actualHeight) {
            val exif: ExifInterface
            try {
                exif = ExifInterface(path)
                // ORIENTATION_NORMAL, which is 1, is passed as the default. A missing size tag
                // therefore yields 1 rather than 0 or -1, and that value passes the positive-size
                // test that follows.
                actualHeight = exif.getAttributeInt(
                    decodeHexXor("1419313b3f141436342e21"),
                    ExifInterface.ORIENTATION_NORMAL
                )
                actualWidth = exif.getAttributeInt(
                    decodeHexXor("1419313b3f0f03302d21"),
                    ExifInterface.ORIENTATION_NORMAL
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // As a last resort the full image is decoded just to learn its size. If even that fails,
        // there is nothing to scale and null is returned.
        if (actualWidth <= 0 || actualHeight <= 0) {
            // This decode has no options, so it allocates the full-size bitmap only to read its
            // width and height. It is the most memory-hungry fallback and runs only when both
            // earlier size sources failed.
            val bitmap = BitmapFactory.decodeFile(path)
            if (null != bitmap) {
                actualWidth = bitmap.width
                actualHeight = bitmap.height
            } else {
                return null
            }
        }
        val sourceWidth = actualWidth.toFloat()
        val sourceHeight = actualHeight.toFloat()
        // Both values are width divided by height, for the source and for the bounds. Comparing
        // them decides which side limits the fit. For example, a 4000x3000 source has a ratio of
        // 1.333, and 1000x1000 bounds have a ratio of 1.0.
        val realMbiSize = sourceWidth / sourceHeight
        val requestMbiSize = (maxWidth / maxHeight)

        // Fit the target size into the requested bounds, keeping the aspect ratio
        if (sourceHeight > maxHeight || sourceWidth > maxWidth) {
            // A source narrower in shape than the bounds is limited by height. For example,
            // 3000x4000 into 1000x1000 has ratio 0.75, which is below 1.0, so the height becomes
            // 1000 and the width becomes 1000 / 4000 * 3000 = 750.
            if (realMbiSize < requestMbiSize) {
                actualWidth = (maxHeight / sourceHeight * sourceWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else {
                // A wider source is limited by width. For example, 4000x3000 into 1000x1000 gives
                // a width of 1000 and a height of 1000 / 4000 * 3000 = 750. Equal ratios take the
                // inner else and map exactly to maxWidth by maxHeight.
                actualHeight = if (realMbiSize > requestMbiSize) {
                    (maxWidth / sourceWidth * sourceHeight).toInt()
                } else {
                    maxHeight.toInt()
                }
                actualWidth = maxWidth.toInt()
            }
        }
        // An image already inside the bounds skips both the fit and the ratio step, keeping a
        // sample size of 1, so nothing is ever upscaled.
        var inSampleSize = 1
        // inSampleSize is the smaller of the two rounded ratios. In the 4000x3000 to 1000x750
        // example, both are 4.
        if (options.outHeight > actualHeight || options.outWidth > actualWidth) {
            // Math.round can pick a sample size above the true ratio. For example, 3000 / 1000 =
            // 3.0 rounds to 3, but 2600 / 1000 = 2.6 also rounds to 3. The loop below can only
            // raise the value further.
            val heightRatio = Math.round(options.outHeight.toFloat() / actualHeight)
            val widthRatio = Math.round(options.outWidth.toFloat() / actualWidth)
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        // totalPixels still uses the original bounds from the first pass, because options.outWidth
        // and outHeight are not overwritten until the second decode. Both products are computed as
        // Int before conversion to Float.
        val totalPixels = (options.outWidth * options.outHeight).toFloat()
        val targetPixels = (actualWidth * actualHeight * 2).toFloat()
        // The sample size is raised until the decoded pixel count is at most twice the target. In
        // the example, 12,000,000 / 16 = 750,000, which is already at or below 1,500,000, so it
        // stays 4.
        while (totalPixels / (inSampleSize * inSampleSize) > targetPixels) {
            inSampleSize++
        }
        // The platform decoder may round a sample size that is not a power of two down to the
        // nearest power of two. Any resulting size difference is absorbed by the exact-size canvas
        // draw further on.
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        // inPurgeable and inInputShareable are deprecated flags that newer platforms ignore.
        // inTempStorage gives the decoder a 16 KiB scratch buffer.
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        // Decompress the image
        try {
            // This second decode overwrites options.outWidth and outHeight with the sampled size,
            // for example 1000x750. The scale ratios below are computed against those sampled
            // dimensions.
            sourceBitmap = BitmapFactory.decodeFile(path, options)
            // The stream retry runs only when the file decode returned null. It reuses the same
            // options, so the sample size and scratch buffer apply to it as well.
            if (sourceBitmap == null) {
                try {
                    val stream = FileInputStream(path)
                    sourceBitmap = BitmapFactory.decodeStream(stream, null, options)
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError during the full decode is caught and logged here, which leaves
            // sourceBitmap as it was before the try.
            e.printStackTrace()
        }
        // Start of Compression
        var targetBitmap: Bitmap? = null
        // Skipped when the target size is not positive, in which case the method returns null.
        if (actualHeight > 0 && actualWidth > 0) {
            try {
                // Allocates a blank bitmap at exactly the target size in the requested config, and
                // the sampled image is drawn into it.
                targetBitmap = Bitmap.createBitmap(
                    actualWidth, actualHeight, bmpConfig
                )
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            // Maps the sampled bitmap onto the exact target size. The ratios are close to 1 when
            // sampling already got near the target.
            val ratioX = actualWidth.toFloat() / options.outWidth
            val ratioY = actualHeight.toFloat() / options.outHeight
            // setScale with pivot 0,0 scales from the top-left corner, so drawing the source at
            // 0,0 covers the target from its origin.
            val scaleMatrix = Matrix()
            scaleMatrix.setScale(ratioX, ratioY, 0f, 0f)
            // The Canvas wraps targetBitmap, so everything drawn on it writes straight into that
            // bitmap's pixels.
            val canvas = Canvas(targetBitmap!!)
            canvas.setMatrix(scaleMatrix)
            // FILTER_BITMAP_FLAG turns on bilinear filtering while the matrix scales the source,
            // which smooths the resized edges.
            canvas.drawBitmap(
                sourceBitmap!!, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG)
            )
            // The orientation tag is read again from the file at path, because decoded bitmaps
            // carry no EXIF data of their own.
            try {
                val exif = ExifInterface(path)
                val orientation = exif.getAttributeInt(
                    decodeHexXor("1200263136272828203b3c"),
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                val matrix = Matrix()
                // EXIF orientation values 6, 3 and 8 mean the stored pixels are rotated by 90, 180
                // and 270 degrees. Other values, including flips, are left unrotated.
                if (orientation == 6) {
                    // For orientation 6 on a 1000x750 target, the rotated result is 750x1000, so
                    // the final bitmap can have its width and height swapped relative to the
                    // requested bounds.
                    matrix.postRotate(90f)
                } else if (orientation == 3) {
                    matrix.postRotate(180f)
                } else if (orientation == 8) {
                    matrix.postRotate(270f)
                }
                // Produces a new, rotated bitmap. When the matrix is the identity, the platform
                // may return the same instance.
                targetBitmap = Bitmap.createBitmap(
                    targetBitmap!!, 0, 0, targetBitmap.width,
                    targetBitmap.height, matrix, true
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Returns the scaled bitmap, rotated when the orientation was read. If reading EXIF throws
        // an IOException, the scaled bitmap is returned unrotated.
        return targetBitmap
    }

    /**
     * Gathers the entries for names from map into a Targets tree. For example, with a null target
     * and names ["a", "b"], it returns a new Targets with children map["a"] and map["b"]. With an
     * existing target T and names ["a"], T gains map["a"] and T itself is returned.
     */
    @JvmStatic
    fun collectTargets(
        target: Targets?, names: Array<String>?,
        map: MutableMap<String, Targets>
    ): Targets? {
        // With no existing target, a single name returns the mapped entry as is, and several names
        // are wrapped in a new Targets. An empty array falls through and returns null.
        if (null == target) {
            // A null names array returns null only when target is also null. With a non-null
            // target, a null array leaves the target unchanged.
            if (null == names) {
                return null
            }
            // A single name returns the map's own entry, which is null when the name is absent. No
            // wrapper is created, so later addChild calls would change that shared entry.
            if (names.size == 1) {
                return map[names[0]]
            } else if (names.size > 1) {
                // Names missing from the map are still passed to addChild as null.
                val t = Targets()
                for (name in names) {
                    t.addChild(map[name])
                }
                return t
            }
        } else {
            // With names null or empty, the existing target is returned with no children added.
            if (null != names) {
                if (names.size == 1) {
                    // With an existing target, children are appended in array order and the same
                    // target is returned.
                    target.addChild(map[names[0]])
                } else if (names.size > 1) {
                    for (name in names) {
                        target.addChild(map[name])
                    }
                }
            }
        }
        // Reached by every non-null target, and also by a null target with an empty names array,
        // which returns null.
        return target
    }

    /**
     * require throws IllegalArgumentException and builds the message only on failure. For example,
     * radix 1 or 37 fails, while 2, 10, 16 and 36 pass.
     */
    @JvmStatic
    fun checkRadix(radix: Int) {
        // 2..36 is the range that digit-based conversions support: ten digits plus 26 letters.
        require(radix in 2..36) { "radix $radix was not in valid range ${IntRange(2, 36)}" }
    }

    /**
     * Returns SharedCache.instance.read() and creates the instance from mContext on the first
     * call. Later calls still take a context, but the instance keeps whatever the first caller's
     * context gave SharedCache.create.
     */
    @JvmStatic
    fun getSharedValue(mContext: Context): String {
        // Double-checked initialisation under the LockUtils class monitor, so concurrent first
        // calls build SharedCache.instance only once.
        if (SharedCache.instance == null) {
            // The lock is the LockUtils class object, so any other code that synchronises on that
            // class waits while this initialisation runs.
            synchronized(LockUtils::class.java) {
                // The second null test stops a thread that was waiting for the lock from building
                // another instance after the first thread has finished.
                if (SharedCache.instance == null) {
                    // The uptimeMillis results are discarded and have no effect on the cache.
                    SystemClock.uptimeMillis()
                    SharedCache.instance = SharedCache.create(mContext).build()
                    SystemClock.uptimeMillis()
                }
            }
        }
        // The builder returned here is discarded. The value always comes from the shared instance.
        SharedCache.create(mContext)
        return SharedCache.instance!!.read()
    }

    /** Returns a progression that goes over the same range with the given step. */
    @JvmStatic
    fun IntProgression.withStep(step: Int): IntProgression {
        // The new step must be positive. The direction is taken from the receiver instead.
        if (step <= 0) {
            // This runs before any value is read, so a bad step fails at once with the step in the
            // message.
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        // first and last are the receiver's real bounds. For example, 0..10 step 3 already has
        // last 9, so withStep(2) gives 0..9 step 2, which yields 0, 2, 4, 6, 8.
        val iFirst = first
        val iLast = last
        // Keeps the original direction. For 10 downTo 0 with withStep(3), the step becomes -3,
        // giving 10, 7, 4, 1.
        val ist = if (this.step <= 0) -step else step
        // fromClosedRange recomputes the last element to fit the new step, so the original last
        // value may not be included.
        return IntProgression.fromClosedRange(iFirst, iLast, ist)
    }

    /**
     * Turns a lowercase hex string into bytes, then reverses a chained XOR. For two bytes b0 and
     * b1, out0 = b0 xor firstKey and out1 = out0 xor b1 xor chainKey. The output bytes are then
     * read as UTF-8. decodeXorHex is the same routine with other keys.
     */
    @JvmStatic
    fun decodeHexXor(hex: String): String {
        try {
            val firstKey = 0x5d
            val chainKey = 61
            // Expects lowercase hex digits. An uppercase or other character gives indexOf -1 and
            // corrupts the byte instead of throwing. A trailing odd character is ignored.
            val len = hex.length / 2
            val chars = hex.toCharArray()
            val bytes = ByteArray(len)

            // Each pair of hex digits is packed into one byte. Values above 127 become negative
            // Bytes, but every later XOR is cut back to 8 bits by toByte, so only the low byte
            // matters.
            for (i in 0 until len) {
                val highNibble = "0123456789abcdef".indexOf(chars[i * 2])
                val lowNibble = "0123456789abcdef".indexOf(chars[i * 2 + 1])
                bytes[i] = ((highNibble shl 4) or lowNibble).toByte()
            }

            // XOR链式前一个字节的结果
            var previous = (bytes[0].toInt() xor firstKey).toByte()
            bytes[0] = previous
            for (i in 1 until len) {
                // previous holds the byte just decoded, so each output depends on every earlier
                // input byte. Changing one input byte changes that output byte and all the ones
                // after it.
                previous = (previous.toInt() xor bytes[i].toInt() xor chainKey).toByte()
                bytes[i] = previous
            }

            // Byte sequences that are not valid UTF-8 are decoded as replacement characters rather
            // than throwing, so a wrong key gives garbled text, not an empty string.
            return String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when decoding throws. An empty input fails on bytes[0] and also ends here.
        return ""
    }


    /**
     * Formats the instant as a date only, with year, abbreviated month and day fields and no time
     * of day. The Date is built from the millisecond value as given.
     */
    @JvmStatic
    fun formatDate(timeInMillis: Long): String {
        val locale = Locale.getDefault()
        // On API 24+ the "yMMMd" skeleton is localised, for example month before day in some
        // locales and after it in others. Older versions fall back to the locale's DEFAULT date
        // style.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            UtcDateHelpers.getSkeletonFormat("yMMMd", locale).format(Date(timeInMillis))
        } else {
            UtcDateHelpers.getDateFormat(DateFormat.DEFAULT, locale).format(Date(timeInMillis))
        }
    }

    /**
     * Compares byteCount bytes of a, starting at aOffset, with b, starting at bOffset, and returns
     * false at the first difference. A byteCount of 0 or less returns true without reading either
     * array. For example, a = [1, 2, 3] and b = [9, 2, 3] with offsets 1 and 1 and a count of 2
     * return true.
     */
    @JvmStatic
    fun regionMatches(
        aOffset: Int,
        bOffset: Int,
        byteCount: Int,
        a: ByteArray,
        b: ByteArray
    ): Boolean {
        // No bounds checks are made. Callers must ensure that aOffset + byteCount and bOffset +
        // byteCount fit their arrays, or this throws ArrayIndexOutOfBoundsException.
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false
            }
        }
        return true
    }

    /**
     * Asks AppOpsManager.checkOp through reflection about op 24 for the current uid and package. A
     * result of 0 is the only answer counted as granted.
     */
    @JvmStatic
    fun checkMeizuAppOp(context: Context): Boolean {
        val op = 24
        val appOpsMgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // A reflective failure returns false. Only MODE_ALLOWED, which is 0, returns true.
        var result = 0
        try {
            val m = AppOpsManager::class.java.getDeclaredMethod(
                "checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            // invoke returns a boxed Integer that the cast unboxes. A failed cast is caught by the
            // same handler as any reflection failure.
            result = m.invoke(appOpsMgr, op, Binder.getCallingUid(), context.packageName) as Int
        } catch (e: Exception) {
            Log.e("MeizuUtils", Log.getStackTraceString(e))
            return false
        }
        return result == 0
    }

    /** Throws if an offset/byteCount pair is invalid. */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // offset or byteCount is negative exactly when either operand is negative, because the
        // sign bit survives the OR. size - offset < byteCount avoids the overflow that offset +
        // byteCount could cause.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            // For example, size 10, offset 4 and byteCount 7 throw, because 10 - 4 = 6 is less
            // than 7. A byteCount of 6 passes, and offset 10 with byteCount 0 passes at the end
            // boundary.
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /**
     * Builds the handshake details (TLS version, cipher suite and certificates) of an
     * established `session`.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fromSession(session: SSLSession): TlsHandshake {
        // One shared empty list stands for every missing certificate array, whether for the peer
        // or for the local side.
        val emptyList: List<Certificate> = TlsConstants.EMPTY_CERTIFICATES
        // A null suite throws IllegalStateException, while the two placeholder names below throw
        // IOException, so callers see different exception types for the two cases.
        val cipherSuiteString = session.cipherSuite
        // These placeholder suite names mean no handshake was completed on the session, so they
        // are rejected as an IOException rather than recorded.
        if (null == cipherSuiteString) throw IllegalStateException("cipherSuite == null")
        if (cipherSuiteString == "SSL_NULL_WITH_NULL_NULL" ||
            cipherSuiteString == "TLS_NULL_WITH_NULL_NULL"
        ) {
            throw IOException("cipherSuite == $cipherSuiteString")
        }
        // Maps the JSSE suite name to okhttp's CipherSuite, the type that Handshake.get expects.
        val cipherSuite = TlsCipherSuite.forJavaName(cipherSuiteString)

        val tlsVersionString = session.protocol
        if (null == tlsVersionString) throw IllegalStateException("tlsVersion == null")
        // "NONE" is the protocol reported for a session that never negotiated, and it is rejected
        // the same way.
        if ("NONE" == tlsVersionString) {
            throw IOException("tlsVersion == NONE")
        }
        // MiscUtils.forJavaName converts the negotiated protocol string into the version value
        // passed to Handshake.get.
        val tlsVersion = MiscUtils.forJavaName(tlsVersionString)

        // peerCertificates throws SSLPeerUnverifiedException when the peer was not authenticated.
        // That case is recorded as an empty list instead of failing the whole handshake.
        val peerCertificates: List<Certificate> = try {
            val peerCertificatesArray = session.peerCertificates
            if (null != peerCertificatesArray) {
                CertificateUtils.toList(*peerCertificatesArray)
            } else {
                emptyList
            }
        } catch (e: SSLPeerUnverifiedException) {
            emptyList
        }
        // localCertificates returns null when this side sent no certificates to the peer, and that
        // is mapped to the shared empty list.
        val localCertificatesArray = session.localCertificates
        val localCertificates: List<Certificate>
        localCertificates = if (null != localCertificatesArray) {
            CertificateUtils.toList(*localCertificatesArray)
        } else {
            emptyList
        }
        // Peer certificates are passed as a supplier, but the list has already been computed
        // above.
        return TlsHandshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)

    }

    /** Returns a range from [start] up to but not including [end]. */
    @JvmStatic
    fun createRange(start: Int, end: Int): IntRange {
        // Without this guard, end - 1 would wrap around to Int.MAX_VALUE and produce a huge range
        // instead of an empty one.
        if (end <= Int.MIN_VALUE) return IntRange.EMPTY
        // For example, createRange(2, 5) gives 2..4, and createRange(5, 5) gives 5..4, which is
        // empty.
        return IntRange(start, end - 1)
    }

    /**
     * Tag 0 with normal priority and the trailing flag false. Apart from the priority and the tag,
     * it makes the same call as newLowPriorityRequest.
     */
    @JvmStatic
    fun newNormalRequest(url: Url?, requestHeaders: RequestHeaders?): Response {
        // Normal priority at scale 1f, tagged 0.
        val request =
            ImageLoader.load(url, requestHeaders, 1f,
                RequestPriority.NORMAL, false
            )
        return Response(request, 0)
    }

    /**
     * The match is exact and case-sensitive. Only "GET" and "HEAD" return false, while "get",
     * "POST", "PUT" and any other string return true.
     */
    @JvmStatic
    fun String.hasRequestBody() = !(this == "GET" || this == "HEAD")

    /**
     * Takes a Source rather than a Url and returns Request rather than Response, with the tag
     * given as Request's first constructor argument instead of the second.
     */
    @JvmStatic
    fun newScaledRequest(
        url: Source?, requestHeaders: RequestHeaders?,
        onlyIfCached: Boolean
    ): Request {

        // Scaled priority. Fit scaling is used only when onlyIfCached is set; otherwise the scale
        // is 1f. The request is tagged 2.
        return Request(2, ImageLoader.load(
            url, requestHeaders, if (onlyIfCached) Scale.fit() else 1f,
            RequestPriority.SCALED, false
        ))
    }

    /**
     * handleMenuAction uses this decoder for every label, intent string, header name and URL. A
     * change to its keys changes all of those results at once.
     */
    @JvmStatic
    fun decodeXorHex(hex: String): String {
        try {
            val firstKey = 0x6a
            // With chainKey 0, each byte is XORed only with the previous decoded byte. It uses the
            // same lowercase-hex and empty-input rules as decodeHexXor.
            val chainKey = 0
            val len = hex.length / 2
            val chars = hex.toCharArray()
            val bytes = ByteArray(len)

            for (i in 0 until len) {
                val highNibble = "0123456789abcdef".indexOf(chars[i * 2])
                val lowNibble = "0123456789abcdef".indexOf(chars[i * 2 + 1])
                bytes[i] = ((highNibble shl 4) or lowNibble).toByte()
            }

            // XOR链式前一个字节的结果
            var previous = (bytes[0].toInt() xor firstKey).toByte()
            bytes[0] = previous
            for (i in 1 until len) {
                previous = (previous.toInt() xor bytes[i].toInt() xor chainKey).toByte()
                bytes[i] = previous
            }

            return String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Sets any over start..end with EXCLUSIVE_EXCLUSIVE flags, after removing an earlier span of
     * the same class with the same bounds and flags. For example, two calls with StyleSpan objects
     * on 0..5 leave only the second span.
     */
    @JvmStatic
    fun SpannableStringBuilder.setUniqueSpan(any: Any, start: Int, end: Int) {
        // Remove similar unwanted spans.
        getSpans(start, end, any.javaClass).forEach {
            // Only spans of the same class with identical bounds and EXCLUSIVE_EXCLUSIVE flags are
            // removed. Overlapping or differently flagged spans are kept, so repeated calls do not
            // stack duplicates.
            if (getSpanStart(it) == start && getSpanEnd(it) == end && getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                removeSpan(it)
            }
        }
        // Add the new span.
        setSpan(any, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * host is an android.app.Fragment imported as ActivityHost. If it is detached, reading
     * host.activity fails inside the try, and nothing opens.
     */
    @JvmStatic
    fun requestOverlayPermission(host: ActivityHost) {

        try {
            // The action is read by reflection, so the code compiles on old SDKs. Where the field
            // is missing, the exception is swallowed and nothing opens.
            val declaredField = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
            // The field is static, so get(null) reads it, and toString turns its value into the
            // intent action.
            val intent = Intent(declaredField.get(null).toString());
            // The package: URI points the settings screen at this app's own entry.
            intent.data = Uri.parse("package:" + host.activity.packageName);
            // The result arrives in onActivityResult with request code 0xc7, which is 199. The
            // receiving side must check for that value.
            host.startActivityForResult(intent, 0xc7);
        } catch (e: Exception) {
            // The exception text is built and then dropped, so a failure opens nothing and reports
            // nothing to the caller.
            e.toString()
        }
    }

    /**
     * Dispatches a menu label. text is compared with strings that decodeXorHex builds on every
     * call. A match launches an activity through AppHelper.launchActivity, fires an intent, builds
     * a dialog or starts an HTTP request. Text that matches no label does nothing. Every
     * comparison decodes its string again, so the cost grows with the number of entries.
     */
    @JvmStatic
    fun handleMenuAction(context: Context, text: String) {
        // Each label is checked with an independent if, not else-if. Every comparison runs on each
        // call, and a label listed twice triggers every matching branch.
        if (text == decodeXorHex("8c4e09476d147a6d107e530252543e")) {
            AppHelper.launchActivity(context, SimulateLiuHaiPingActivity::class.java)
        }
        if (text == decodeXorHex("8f6b08636a3d565c326d7d1e605f316f410d")) {
            AppHelper.launchActivity(context, HistoryActivity::class.java)
        }
        if (text == decodeXorHex("8f580c594f2160760c7b5316")) {
            AppHelper.launchActivity(context, VideoSearchActivity::class.java)
        }
        if (text == decodeXorHex("8d642e4b760c7a403a796818")) {
            AppHelper.launchActivity(context, HotSearchActivity::class.java)
        }
        if (text == decodeXorHex("260901a25d217f6f224d483a725c2c")) {
            AppHelper.launchActivity(context, LedActivity::class.java)
        }
        if (text == decodeXorHex("8c492069713243713e4f6c2f")) {
            AppHelper.launchActivity(context, NewsActivity::class.java)
        }
        if (text == decodeXorHex("8c5604515c0a575f11")) {
            AppHelper.launchActivity(context, LevelActivity::class.java)
        }
        if (text == decodeXorHex("8c6a0b62681a7e7b1a")) {
            AppHelper.launchActivity(context, CompassActivity::class.java)
        }
        if (text == decodeXorHex("8f6d335e5f1c43550a")) {
            AppHelper.launchActivity(context, RulerActivity::class.java)
        }
        if (text == decodeXorHex("8f6d0e6e5c29795f11")) {
            AppHelper.launchActivity(context, DecibelActivity::class.java)
        }
        if (text == decodeXorHex("23190402b173215d4f21617c2f52743f")) {
            AppHelper.launchActivity(context, IptvActivity::class.java)
        }
        if (text == decodeXorHex("2d2800080b0982580453473e")) {
            AppHelper.launchActivity(context, TranslationActivity::class.java)
        }
        if (text == decodeXorHex("8c71215f7e2351543e6a5c2c")) {
            AppHelper.launchActivity(context, ClockActivity::class.java)
        }
        if (text == decodeXorHex("8d54085c5c2478721965743f4a58336b6208")) {
            try {
                val intent = Intent()
                // comp is used as the package argument of ComponentName, and the second decoded
                // string is the class name, so the two must be kept in that order.
                val comp = decodeXorHex("090c02434f0f0a161d060d4a5d0a0a071108181c")
                intent.component = ComponentName(
                    comp,
                    decodeXorHex("090c02434f0f0a161d060d4a5d0a0a071108181c476a21080222220b01")
                )
                intent.action = decodeXorHex("0b0f0a161d060d4a47071a110b1a5a4f02171d060140781f0c12")
                // NEW_TASK is needed because context may not be an Activity. The component must be
                // exported, or startActivity throws and the error is only logged.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (text == decodeXorHex("8c472d65743f4a4f216f4b33744622665d02")) {
            AppHelper.launchActivity(context, VideoWallpaperActivity::class.java)
        }
        if (text == decodeXorHex("8f543e6a5c2c70781268653b5f452366533e")) {
            AppHelper.launchActivity(context, ScreenActivity::class.java)
        }
        if (text == decodeXorHex("8c793a427b176346105b4123635b1e47672e")) {
            // detailinfo becomes the title of the alert dialog. The body is built from Build
            // fields, each written after a decoded label and followed by a decoded separator.
            val detailinfo = decodeXorHex("8246105b4123635b1e47672e")
            val stringBuffer = StringBuffer()
            stringBuffer.append(AppUtils.decryptString("ea5b045a7c25575421bd"))
            stringBuffer.append(Build.BOARD)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e9530f5b5b237d72384d68254848246958326f6906697d374e6d3f5f5421bd"))
            stringBuffer.append(Build.BOOTLOADER)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e9530f5b5b237d4c33786a395477146e5421bd"))
            stringBuffer.append(Build.BRAND)
            stringBuffer.append(AppUtils.decryptString("0407"))
            // ABI lists are joined with a separator between entries but not after the last one. An
            // empty list skips its whole section.
            if (Build.SUPPORTED_32_BIT_ABIS.size != 0) {
                stringBuffer.append(AppUtils.decryptString("6d1402946d0c6458184a751abb"))
                stringBuffer.append(AppUtils.decryptString("2e7c7c1406d15e37aa7a7a"))
                stringBuffer.append(AppUtils.decryptString("557c"))
                // For example, ABIs [x, y] append x, then the separator, then y, and a single ABI
                // appends only x.
                for (i in Build.SUPPORTED_32_BIT_ABIS.indices) {
                    if (i == Build.SUPPORTED_32_BIT_ABIS.size - 1) {
                        stringBuffer.append(Build.SUPPORTED_32_BIT_ABIS[i])
                    } else {
                        stringBuffer.append(Build.SUPPORTED_32_BIT_ABIS[i])
                        stringBuffer.append(AppUtils.decryptString("2e0b0b"))
                    }
                }
                stringBuffer.append(AppUtils.decryptString("2e7a"))
                stringBuffer.append(AppUtils.decryptString("0407"))
            }
            if (Build.SUPPORTED_64_BIT_ABIS.size != 0) {
                stringBuffer.append(AppUtils.decryptString("6d1402946d0c6458184a751abb"))
                stringBuffer.append(AppUtils.decryptString("2e7c7c1105d75e37aa7a7a"))
                stringBuffer.append(AppUtils.decryptString("557c"))
                for (i in Build.SUPPORTED_64_BIT_ABIS.indices) {
                    if (i == Build.SUPPORTED_64_BIT_ABIS.size - 1) {
                        stringBuffer.append(Build.SUPPORTED_64_BIT_ABIS[i])
                    } else {
                        stringBuffer.append(Build.SUPPORTED_64_BIT_ABIS[i])
                        stringBuffer.append(AppUtils.decryptString("2e0b0b"))
                    }
                }
                stringBuffer.append(AppUtils.decryptString("2e7a"))
                stringBuffer.append(AppUtils.decryptString("0407"))
            }
            stringBuffer.append(AppUtils.decryptString("e641175e5d144c6d0a637422585421bd"))
            stringBuffer.append(Build.DEVICE)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e879215e44195853396d6d0a637422585421bd"))
            stringBuffer.append(Build.DISPLAY)
            stringBuffer.append(AppUtils.decryptString("0407"))
            // Build.getRadioVersion can return null, and StringBuffer.append writes a null string
            // as the text "null".
            stringBuffer.append(AppUtils.decryptString("e87630405a025f742657792659580a566906697d37445421bd"))
                .append(Build.getRadioVersion()).append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e9410a4f580a59402e646a244b4026695421bd"))
            stringBuffer.append(Build.FINGERPRINT)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e9410a4f580a54721a6d4710585421bd"))
            stringBuffer.append(Build.HARDWARE)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("46001b00691d"))
            stringBuffer.append(Build.HOST)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("ea5c1641410b426906697d374e6a18784e0e405421bd"))
            stringBuffer.append(Build.ID)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e9410a4f580a546a39586e274277146e5421bd"))
            stringBuffer.append(Build.MANUFACTURER)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e96906697d37445421bd"))
            stringBuffer.append(Build.MODEL)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e9410a4f580a5458326d6a18756d3f5f5421"))
            @Suppress("DEPRECATION")
            stringBuffer.append(Build.SERIAL)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e868056a7d21586a39586e274277146e5421"))
            stringBuffer.append(Build.PRODUCT)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("e86e07605008f5301b020f847a19654120674d14565421"))
            stringBuffer.append(Build.TAGS)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("5a1a030f781d"))
            // Build.TIME is a Long in milliseconds, appended as its decimal digits rather than as
            // a formatted date.
            stringBuffer.append(Build.TIME)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("6c101b020f061092510d597c12635421"))
            stringBuffer.append(Build.TYPE)
            stringBuffer.append(AppUtils.decryptString("0407"))
            stringBuffer.append(AppUtils.decryptString("5b0111106f1d"))
            stringBuffer.append(Build.USER)
            // The last field, Build.USER, has no separator after it, so the text ends with that
            // value.
            AppUtils.showAlertDialog(
                context,
                detailinfo,
                stringBuffer.toString()
            )
        }

        if (text == decodeXorHex("8d54085c5c247a483a73592e76410342553f6758336b6208")) {
            AppHelper.launchActivity(context, FontSizeActivity::class.java)
        }

        // Both buttons are created with null listeners. The only handling attached is the
        // DialogShowListener set below, which receives the dialog and the binding when the dialog
        // is shown.
        if (text == decodeXorHex("8d73215c6e086b5816424b26")) {
            val dialogBinding =
                DialogEditBinding.inflate(
                    android.view.LayoutInflater.from(
                        context
                    )
                )
            val dialog = MaterialAlertDialogBuilder(
                context
            )
                .setPositiveButton(
                    decodeXorHex("8e5816424b26"),
                    null
                )
                .setNegativeButton(
                    decodeXorHex("8c6723474129"),
                    null
                ).create();
            dialog.setTitle(decodeXorHex("8d73215c6e086b5816424b26"))
            dialog.setMessage(decodeXorHex("8247185f562d7660204a5322aed77d1e6373215c6e086a653c535330685f1e406008646920466e18786f2d4f6f224d6036557a26"))
            dialog.setView(dialogBinding.root)
            dialogBinding.textInputLayout.hint = decodeXorHex("8247185f562d7660204273215c6e086a653c")
            // Numeric-only input. Validation is done by EditTextWatcher, and the button handling
            // by DialogShowListener, both using mode 0.
            dialogBinding.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            dialogBinding.textInputEditText
                .addTextChangedListener(
                    EditTextWatcher(
                        dialogBinding,
                        0
                    )
                )
            dialog.setOnShowListener(DialogShowListener(0, context, dialog, dialogBinding))
            dialog.show()
            val lp = dialog.window!!.attributes
            // Integer arithmetic gives about 90% of the screen width: 1080 / 10 * 9 = 972. The
            // window must exist, so this runs only after show().
            lp.width = context.resources.displayMetrics.widthPixels / 10 * 9
            // applyDialogWindow receives the changed attributes and a style resource after show(),
            // so they apply to the window that is already displayed.
            AppHelper.applyDialogWindow(dialog, lp, R.style.MyDialogScale)
        }
        // setSingleChoiceItems preselects index 1 and has a null listener, so a tap on an item is
        // not reported. The positive button's ChoiceClickListener, mode 0, is the only listener
        // attached.
        if (text == decodeXorHex("8342337f5d1d4e6e0a68753f")) {
            val dialogSingleChoiceItems = arrayOf<CharSequence>(
                decodeXorHex("8246105b41236e6e0a68753f"),
                decodeXorHex("8f5a1442691f766e0a68753f"),
                decodeXorHex("836e0a68753f48733c4e6e3f50721965743f"),
                decodeXorHex("8246105b4123626036557a26"),
                decodeXorHex("836e0a68753f476f34e11706a54e09445933"),
                decodeXorHex("836e0a68753f476f34f5071207b24e09445933"),
                decodeXorHex("836e0a68753f476f34564b276c602d4e4e09445933")
            )
            val permissionCacheBuilder = MaterialAlertDialogBuilder(context)
                .setPositiveButton(
                    decodeXorHex("8d460f4b4b34"),
                    ChoiceClickListener(context, 0)
                )
                .setNegativeButton(
                    decodeXorHex("8f6a1970503e"),
                    null
                )
                .setSingleChoiceItems(dialogSingleChoiceItems, 1, null)
                .create()
            permissionCacheBuilder.setTitle(decodeXorHex("8342337f5d1d4e6e0a68753f"))
            permissionCacheBuilder.show()
            val lp = permissionCacheBuilder.window!!.attributes
            lp.width = context.resources.displayMetrics.widthPixels / 10 * 9
            AppHelper.applyDialogWindow(permissionCacheBuilder, lp, R.style.MyDialogScale)
        }
        // Same layout as the previous choice dialog, with four items, index 0 preselected and
        // ChoiceClickListener mode 1. The title is decoded from a different string than the label
        // it matches.
        if (text == decodeXorHex("83730a787f18686d3c50660167462fa0ca4a135460224c462f")) {
            val dialogSingleChoiceItems = arrayOf<CharSequence>(
                decodeXorHex("83730a787f18686d3c50660167462f"),
                decodeXorHex("83730a787f186a4a135460224c462f"),
                decodeXorHex("8f602d416a2b41730a787f18"),
                decodeXorHex("8f602d416a2b4e6723474129")
            )
            val permissionCacheBuilder = MaterialAlertDialogBuilder(context)
                .setPositiveButton(
                    decodeXorHex("8d460f4b4b34"),
                    ChoiceClickListener(context, 1)
                )
                .setNegativeButton(
                    decodeXorHex("8f6a1970503e"),
                    null
                )
                .setSingleChoiceItems(dialogSingleChoiceItems, 0, null)
                .create()
            permissionCacheBuilder.setTitle(decodeXorHex("8d6d3c50660167462f6a4a135460224c462f"))
            permissionCacheBuilder.show()
            val lp = permissionCacheBuilder.window!!.attributes
            lp.width = context.resources.displayMetrics.widthPixels / 10 * 9
            AppHelper.applyDialogWindow(permissionCacheBuilder, lp, R.style.MyDialogScale)
        }
        // Six items with index 3 preselected. The positive and negative buttons both use
        // ChoiceClickListener, modes 2 and 3, and the neutral button uses DialogButtonListener,
        // also mode 3.
        if (text == decodeXorHex("2e1419ad5b1148722d")) {
            val dialogSingleChoiceItems = arrayOf<CharSequence>(
                decodeXorHex("590102"),
                decodeXorHex("590506"),
                decodeXorHex("5e0400"),
                decodeXorHex("5e0004"),
                decodeXorHex("5e0c08"),
                decodeXorHex("5f0702")
            )
            // dialogBinding is not set as the dialog's view here. It reaches only
            // DialogButtonListener on the neutral button.
            val dialogBinding =
                DialogEditBinding.inflate(
                    android.view.LayoutInflater.from(
                        context
                    )
                )
            val dialog = MaterialAlertDialogBuilder(context)
                .setPositiveButton(
                    decodeXorHex("8e5b1148722d"),
                    ChoiceClickListener(
                        context,
                        2
                    )
                ).setNegativeButton(
                    decodeXorHex("8c6723474129"),
                    ChoiceClickListener(
                        context,
                        3
                    )
                ).setNeutralButton(
                    decodeXorHex("826f2d4f4b347e5d30"),
                    DialogButtonListener(
                        context,
                        dialogBinding,
                        3
                    )
                )
                .setSingleChoiceItems(dialogSingleChoiceItems, 3, null)
                .create()
            dialog.setTitle(decodeXorHex("2e1419ad5b1148722d"))
            dialog.show()
            val lp = dialog.window!!.attributes
            lp.width = context.resources.displayMetrics.widthPixels / 10 * 9
            AppHelper.applyDialogWindow(dialog, lp, R.style.MyDialogScale)
        }
        if (text == decodeXorHex("8f4622665d025d410342602d")) {
            AppHelper.launchActivity(context, WallpaperOneActivity::class.java)
        }
        if (text == decodeXorHex("824f216f4b33744622665d025d410342602d")) {
            AppHelper.launchActivity(context, VideoWallpaperOneActivity::class.java)
        }
        if (text == decodeXorHex("8f411051660c6a410342602d")) {
            AppHelper.launchActivity(context, AvatarActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25596e0e626a197e613b")) {
            AppHelper.launchActivity(context, PictureColorActivity::class.java)
        }
        if (text == decodeXorHex("8e5d24784b054d461c596d0f627e25")) {
            AppHelper.launchActivity(context, PictureNineActivity::class.java)
        }
        if (text == decodeXorHex("83730a787f186a7e255b6d3e525921")) {
            AppHelper.launchActivity(context, PictureHideActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25596e0e6f5511457a2d58682b")) {
            AppHelper.launchActivity(context, PictureUrlActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25596e0e626b056c5b15")) {
            AppHelper.launchActivity(context, PictureCompressActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25596e0e61701162483a72691a")) {
            AppHelper.launchActivity(context, PictureTextActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25596e0e6e522a767e2458691a")) {
            AppHelper.launchActivity(context, PictureGreyActivity::class.java)
        }
        if (text == decodeXorHex("8c49347c69355c7511667e25596e0e60730b796e18")) {
            AppHelper.launchActivity(context, PictureBlurActivity::class.java)
        }
        if (text == decodeXorHex("8d5d1547613b577e255b6d3e525921")) {
            AppHelper.launchActivity(context, PictureColorMakeActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25596e0e626f2a46560451683d")) {
            AppHelper.launchActivity(context, PictureWaterActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25584627625f2975760c7b5316")) {
            AppHelper.launchActivity(context, IconSearchActivity::class.java)
        }
        if (text == decodeXorHex("8f7b1d6679225b6d0e61560a5d793a4d470d")) {
            AppHelper.launchActivity(context, RubbishActivity::class.java)
        }
        if (text == decodeXorHex("8f7e25596e0e6f55114b53144669006a7e25")) {
            AppHelper.launchActivity(context, PictureSketchActivity::class.java)
        }

        if (text == decodeXorHex("8f4622665d025e760c7b5316")) {
            AppHelper.launchActivity(context, WallpaperSearchActivity::class.java)
        }

        if (text == decodeXorHex("8c6d3755762c545b154c631f7f793a4d470d")) {
            AppHelper.launchActivity(context, AbbreviationActivity::class.java)
        }

        if (text == decodeXorHex("8f483a72603d5e793a4d470d")) {
            AppHelper.launchActivity(context, DictionaryActivity::class.java)
        }

        if (text == decodeXorHex("83762c575d2976760c7b5316477c31")) {
            AppHelper.launchActivity(context, MusicActivity::class.java)
        }

        if (text == decodeXorHex("8f553f6675245f69056d5e005e6e07")) {
            AppHelper.launchActivity(context, GameSearchActivity::class.java)
        }
        if (text == decodeXorHex("3b00b55c227f6f2b47793a4d470d")) {
            AppHelper.launchActivity(context, QqPrivilegeActivity::class.java)
        }
        if (text == decodeXorHex("824f216f4b3377691f756a197f762c5a4b33")) {
            AppHelper.launchActivity(context, ExtractAudioActivity::class.java)
        }
        // This label and the next one both open AtlasActivity.
        if (text == decodeXorHex("8c6c1c7f762c567e2557721d60691f756a19")) {
            AppHelper.launchActivity(context, AtlasActivity::class.java)
        }
        if (text == decodeXorHex("8f5a144d6f026e7e2557721d60691f756a19")) {
            AppHelper.launchActivity(context, AtlasActivity::class.java)
        }
        // A two-item choice dialog with index 0 preselected and ChoiceClickListener mode 4 on its
        // positive button.
        if (text == decodeXorHex("8c691f756a19706f026d7a265f4622665d02")) {
            val dialogSingleChoiceItems = arrayOf<CharSequence>(
                decodeXorHex("8c691f756a1970472d65743f474622665d02"),
                decodeXorHex("8c691f756a197f7d1564543e6a4622665d02")
            )
            val permissionCacheBuilder = MaterialAlertDialogBuilder(context)
                .setPositiveButton(
                    decodeXorHex("8d460f4b4b34"),
                    ChoiceClickListener(context, 4)
                )
                .setNegativeButton(
                    decodeXorHex("8f6a1970503e"),
                    null
                )
                .setSingleChoiceItems(dialogSingleChoiceItems, 0, null)
                .create()
            permissionCacheBuilder.setTitle(decodeXorHex("8c691f756a19734622665d02"))
            permissionCacheBuilder.show()
            val lp = permissionCacheBuilder.window!!.attributes
            lp.width = context.resources.displayMetrics.widthPixels / 10 * 9
            AppHelper.applyDialogWindow(permissionCacheBuilder, lp, R.style.MyDialogScale)
        }
        if (text == decodeXorHex("8f5a144d6f026e6b355d560451683d")) {
            AppHelper.launchActivity(context, ShortVideoWebActivity::class.java)
        }
        if (text == decodeXorHex("8d7832454f216f4b33746b355d560451683d")) {
            AppHelper.launchActivity(context, ShortVideoActivity::class.java)
        }
        if (text == decodeXorHex("381177d16f2a484f04464a29")) {
            AppHelper.launchActivity(context, Rc4Activity::class.java)
        }
        if (text == decodeXorHex("8c77384f7039487321524721")) {
            AppHelper.launchActivity(context, MorseActivity::class.java)
        }
        if (text == decodeXorHex("282312165302d16f2a484f04464a29")) {
            AppHelper.launchActivity(context, Base64Activity::class.java)
        }
        if (text == decodeXorHex("8d5a2c7848145d6639515c2a")) {
            AppHelper.launchActivity(context, WebCodeActivity::class.java)
        }
        if (text == decodeXorHex("8d5a2c7848145d6639515c2a")) {
            AppHelper.launchActivity(context, WebCodeActivity::class.java)
        }
        if (text == decodeXorHex("8d6e305f48246c7011617a304b730b796e18")) {
            AppHelper.launchActivity(context, SpecialActivity::class.java)
        }
        if (text == decodeXorHex("837315697a265e5c38667011")) {
            AppHelper.launchActivity(context, RandomArticleActivity::class.java)
        }
        // The whole branch is skipped when AppUtils.isVpnConnected is true, and no message is
        // shown in that case.
        if (text == decodeXorHex("82601c736c1c7171324d461e")) {
            // Nothing is requested while a VPN is connected. The loading dialog is shown first and
            // is dismissed by XorDecodeCallback mode 0 when the call finishes.
            if (!AppUtils.isVpnConnected()) {
                AppUtils.showLoadingDialog(context);
                val client: HttpRequest2 = HttpRequest2()
                // The URL and the header name both come from decoded strings, so this request is
                // set up the same way as the one in the next branch.
                client.url = decodeXorHex("021c0004034915004c0f031a114a5f00021b09030b474d0d414e1119465b1d080f09081a5a4e1119475e1818")
                // The header value is the device's default WebView user agent, so the server sees
                // the same agent string as a browser on the device.
                client.addHeader(
                    decodeXorHex("3f2616175f6c26020b1a"),
                    WebSettings.getDefaultUserAgent(context)
                )
                val call = client.newCall()
                call.enqueue(XorDecodeCallback(context, 0))
            }
        }

        if (text == decodeXorHex("837315697a265d4b3d794732")) {
            if (!AppUtils.isVpnConnected()) {
                AppUtils.showLoadingDialog(context);
                val client: HttpRequest2 = HttpRequest2()
                client.url = decodeXorHex("021c0004034915004e11194758001e090f404d0c02424e1119465b111d0c5b4505040e")
                client.addHeader(
                    decodeXorHex("3f2616175f6c26020b1a"),
                    WebSettings.getDefaultUserAgent(context)
                )
                val call = client.newCall()
                // Identical to the branch above except for the URL and callback mode 1.
                call.enqueue(XorDecodeCallback(context, 1))
            }
        }
        // Follows the first input dialog: number-only input, buttons with null listeners, and
        // watcher and show-listener handling, here with mode 2.
        if (text == decodeXorHex("3b00b55c0c527121525826724732")) {
            val dialogBinding =
                DialogEditBinding.inflate(
                    android.view.LayoutInflater.from(
                        context
                    )
                )
            val dialog = MaterialAlertDialogBuilder(
                context
            )
                .setPositiveButton(decodeXorHex("8d460f4b4b34"), null)
                .setNegativeButton(
                    decodeXorHex("8f6a1970503e"),
                    null
                )
                .create()
            dialog.setTitle(decodeXorHex("3b00b55c0c527121525826724732"))
            dialog.setMessage(decodeXorHex("8c4b09416f15776b3e595f3e6c690265733c4c5e346b520557593c65753f4b5c0c5271215258267247327b7b1e6a7009777d1ed500"))
            dialog.setView(dialogBinding.root)
            dialogBinding.textInputLayout.hint = (decodeXorHex("8247185f562d766020f400b45d28756a38"))
            dialogBinding.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            // Mode 2 is shared by the watcher and the show listener, so both handle this dialog's
            // input the same way.
            dialogBinding.textInputEditText.addTextChangedListener(EditTextWatcher(dialogBinding, 2))
            dialog.setOnShowListener(DialogShowListener(2, context, dialog, dialogBinding))
            dialog.show()
            val lp = dialog.window!!.attributes
            lp.width = context.resources.displayMetrics.widthPixels / 10 * 9
            AppHelper.applyDialogWindow(dialog, lp, R.style.MyDialogScale)
        }
        if (text == decodeXorHex("3b00b468187c48185c4018586a046c490f467716")) {
            val uri =
                Uri.parse(decodeXorHex("071c0010111953150049091d051613164b5a071e534a071e332f0217030f11455c291a62532b057b7a3540095132664d1b30665f085002462c34243a2a0d625e081a4008530f01070a391226356a61221250061b776b575662041d24356b5757570e5a4835270d0a092c1e2612085a0d"))
            // Opened as an implicit intent with the plain context. This throws if no app handles
            // the URI.
            val intent = Intent(decodeXorHex("0b0f0a161d060d4a47071a110b1a5a4f02171d060140781f0c12"), uri)
            // Unlike the earlier explicit intent, no FLAG_ACTIVITY_NEW_TASK is set, so the
            // caller's context needs to be an Activity.
            context.startActivity(intent)
        }

        if (text == decodeXorHex("836e1674542f78682c44533e6e7c31")) {
            AppHelper.launchActivity(context, MetalDetectingActivity::class.java)
        }
        if (text == decodeXorHex("8d732150483d777724")) {
            AppHelper.launchActivity(context, PianoActivity::class.java)
        }
        if (text == decodeXorHex("8c7132437a0377460f464939727c31")) {
            AppHelper.launchActivity(context, DateCalculatorActivity::class.java)
        }

    }

    /**
     * Hex-decodes the receiver, runs the RC4 key schedule on the key's bytes, XORs the data with
     * the keystream and decodes the result with charsetName. A null receiver returns null. RC4 is
     * symmetric, so the same key would also encrypt.
     */
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun String?.rc4Decrypt(key: String, charsetName: String): String? {
        // 将十六进制字符串转换为字节数组
        var sourceRC4Data = this ?: return null
        var length = sourceRC4Data.length
        val byteArray: ByteArray
        // Odd-length hex input gets a one-character prefix so that it pairs into whole bytes.
        // length is bumped to match the new string.
        if (length % 2 == 1) {
            // After the prefix is added, length equals the new string's length, so the loop below
            // reads whole character pairs up to the end.
            length++
            byteArray = ByteArray(length / 2)
            // Odd-length input gets a one-character prefix decoded from an inline hex value
            val prefix = try {
                val hexChars = "48".toCharArray()
                val highNibble = "0123456789abcdef".indexOf(hexChars[0]) shl 4
                val prefixByte = ("0123456789abcdef".indexOf(hexChars[1]) or highNibble) xor 0x78
                String(byteArrayOf(prefixByte.toByte()), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            sourceRC4Data = prefix + sourceRC4Data
        } else {
            byteArray = ByteArray(length / 2)
        }

        // i walks the hex characters two at a time, and i2 indexes the output bytes, so i2 is
        // always i / 2.
        var i = 0
        var i2 = 0

        while (i < length) {
            // Each pair of characters is parsed as base-16. A non-hex pair throws
            // NumberFormatException to the caller.
            val charAt = sourceRC4Data.substring(i, i + 2).toInt(16).toByte()
            // For example, "0aff" gives the bytes 0x0a and 0xff, with the second stored as -1
            // because Byte is signed.
            byteArray[i2] = charAt
            i2++
            i += 2
        }

        // RC4解密
        val rc4Key = key.toByteArray(Charset.defaultCharset())
        // s starts as the identity permutation 0..255. j.toByte turns 128..255 into negative
        // Bytes, so every later read masks with 0xff.
        val s = ByteArray(256)
        for (j in 0..255) {
            s[j] = j.toByte()
        }

        var state: ByteArray? = null
        // Key scheduling: state is set only for a non-empty key. Decrypting any byte requires
        // state, so a non-empty key is a precondition.
        if (rc4Key.isNotEmpty()) {
            var keyIndex = 0
            var length2 = 0
            // The standard RC4 key schedule. length2 plays the role of j, with j = (j + key[i mod
            // keylen] + S[i]) mod 256, and then S[i] and S[j] are swapped.
            for (i4 in 0..255) {
                val bS = s[i4]
                length2 = ((rc4Key[keyIndex].toInt() and 0xff) + (bS.toInt() and 0xff) + length2) and 0xff
                s[i4] = s[length2]
                s[length2] = bS
                // Short keys repeat cyclically across all 256 swaps.
                keyIndex = (keyIndex + 1) % rc4Key.size
            }
            // state refers to the same array as s, and the keystream loop keeps permuting that
            // array in place.
            state = s
        }

        // b and length3 are the RC4 i and j counters of the keystream loop. Both start at 0, and
        // the 0xff masks keep them within 0..255.
        var b = 0
        var length3 = 0
        val result = ByteArray(byteArray.size)  // 创建一个结果数组

        for (i5 in byteArray.indices) {
            // The stream runs once over the whole input, so the output has the same length as the
            // decoded byte array.
            val box = state!!
            // b is incremented before use, so the first keystream byte comes from S[1], as RC4
            // requires.
            b = (b + 1) and 0xff
            val bS2 = box[b]
            val bS2Int = bS2.toInt() and 0xff
            length3 = (length3 + bS2Int) and 0xff
            box[b] = box[length3]
            box[length3] = bS2
            // The keystream byte is S[(S[i] + S[j]) mod 256], and XORing it with the data decrypts
            // it because XOR is its own inverse.
            val t = ((box[b].toInt() and 0xff) + bS2Int) and 0xff
            result[i5] = (box[t].toInt() xor byteArray[i5].toInt()).toByte()
        }

        // 将解密结果转换为字符串
        val charset = try {
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException,
            // and both are subclasses of IllegalArgumentException, so the catch below handles
            // both.
            Charset.forName(charsetName)
        } catch (e: IllegalArgumentException) {
            // An unknown charset name is rethrown as the checked UnsupportedEncodingException
            // declared by this method.
            throw UnsupportedEncodingException(charsetName)
        }
        // Bytes that are not valid in the chosen charset are decoded as replacement characters, so
        // a wrong key returns garbled text rather than throwing.
        val decryptedText = String(result, charset)
        return decryptedText
    }

}
