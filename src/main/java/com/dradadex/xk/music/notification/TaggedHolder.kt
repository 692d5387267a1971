/*
 * Bundles one callback object for several tool screens and picks its behaviour from an integer tag
 * fixed at construction. Each seek bar and permission callback switches on the tag and casts
 * payload to the screen it expects, so the payload must be the matching activity or the cast
 * throws. Other constructors fill payload with an empty collection or a configured
 * PictureCompressor instead. A shared instance with tag 0 and no payload comes from getInstance.
 */
package com.dradadex.xk.music.notification

import android.content.Intent
import android.graphics.Bitmap
import android.view.View

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.dradadex.app.activity.tools.FontSizeActivity
import com.dradadex.app.activity.tools.PictureBlurActivity
import com.dradadex.app.activity.tools.PictureCompressActivity
import com.dradadex.app.activity.tools.PictureCompressor
import com.dradadex.app.activity.tools.PictureWaterActivity
import com.dradadex.app.activity.tools.SimulateLiuHaiPingActivity
import com.dradadex.xk.databinding.ActivityFontSizeBinding
import com.dradadex.xk.databinding.ActivityPictureBlurBinding

import java.io.File
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashSet

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

import blur.BlurOptions

import permission.ActivityLauncher
import permission.ContextStarter
import permission.PermissionCallback
import permission.PermissionIntents
import permission.PermissionSettings

import seekbar.SeekBarListener

import widget.Toaster

class TaggedHolder : SeekBarListener, PermissionCallback {
    /**
     * Set once per instance; every callback branches on it.
     */
    @JvmField
    val tag: Int
    /**
     * Holds a screen, a collection or a compressor, depending on which constructor ran.
     */
    @JvmField
    var payload: Any? = null
    @JvmField
    var instance: Any? = null
    @JvmField
    var handler: Any? = null

    constructor(tag: Int, payload: Any?) {
        this.tag = tag
        this.payload = payload
    }

    /**
     * Sets only the tag; the flag is not read and payload stays null.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Picks the payload container from the tag: 13 gets a bare Object, 15 an insertion-ordered set
     * and 29 a list.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            13 -> payload = Any()
            15 -> {
                payload = LinkedHashSet<Any?>()
            }
            29 -> {
                payload = ArrayList<Any?>()
            }
            else -> {
                // Tags with no case of their own get an empty deque.
                payload = ArrayDeque<Any?>(0)
            }
        }
    }

    /**
     * Builds a tag 8 holder whose payload is a compressor. The compressor limits images to 720 by
     * 960, writes JPEG at quality 80 with ARGB_8888, and saves under the activity's cache
     * directory.
     */
    constructor(activity: PictureCompressActivity) {
        this.tag = 8
        val compressor = PictureCompressor()
        compressor.maxWidth = 720.0f
        compressor.maxHeight = 960.0f
        compressor.format = Bitmap.CompressFormat.JPEG
        compressor.config = Bitmap.Config.ARGB_8888
        compressor.quality = 80
        compressor.activity = activity
        val builder = StringBuilder().append(activity.cacheDir.path).append(File.separator)
        var folderName: String
        try {
            // Obfuscated string: hex pairs decoded, then chained XOR
            val chars = "70664857485d5c4a716743565f5d".toCharArray()
            val bytes = ByteArray(14)
            // Each pair of hex digits becomes one byte, with the high digit shifted left four
            // bits; for example "4a" gives 4 shl 4 or 10, which is 74.
            for (i in 0 until 14) {
                val pos = i * 2
                val high = "0123456789abcdef".indexOf(chars[pos]) shl 4
                bytes[i] = ("0123456789abcdef".indexOf(chars[pos + 1]) or high).toByte()
            }
            val key: Byte = 74
            // The first byte is XORed with 0x33 alone. Every later byte is XORed with the previous
            // decoded byte and the key, so the bytes must be decoded in order.
            var previous = (bytes[0].toInt() xor 0x33).toByte()
            bytes[0] = previous
            for (i in 1 until 14) {
                previous = (previous.toInt() xor bytes[i].toInt() xor key.toInt()).toByte()
                bytes[i] = previous
            }
            folderName = String(bytes, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the name is empty, so outputDir falls back to the cache path plus a
            // separator.
            folderName = ""
        }
        compressor.outputDir = builder.append(folderName).toString()
        this.payload = compressor
    }

    private fun noop() {}

    override fun onStartTrackingTouch(bar: DiscreteSeekBar) {}

    /**
     * Tag 7 ignores this. Every other tag expects a PictureWaterActivity payload and refreshes its
     * watermark.
     */
    override fun onActivityStart() {
        when (tag) {
            7 -> {}
            else -> PictureWaterActivity.updateWatermark(payload as PictureWaterActivity)
        }
    }

    /**
     * Only tag 7 reacts. When the user releases the bar, the blur is rerun on the activity's
     * bitmap with the bar's current progress as the radius, and it is skipped when no bitmap is
     * loaded.
     */
    override fun onStopTrackingTouch(bar: DiscreteSeekBar) {
        when (tag) {
            7 -> {
                val activity = payload as PictureBlurActivity
                if (PictureBlurActivity.getBitmap2(activity) != null) {
                    View(activity).setTag("\ufedd\u062c\ufeed\u0642")
                    val transformation = BlurOptions()
                    transformation.radius = 25
                    transformation.radius = activity.binding.seekbar.progress
                    val bitmap = PictureBlurActivity.getBitmap2(activity)
                    // Blurs the loaded bitmap into the binding's image view.
                    com.google.android.material.floatingactionbutton.BlurTask(activity, bitmap, transformation, 21)
                        .blurInto(activity.binding.img)
                }
            }
            else -> {}
        }
    }

    /**
     * Acts only when result is true. Tag 6 launches the settings intent for the items from
     * FontSizeActivity, and other tags open permission settings from SimulateLiuHaiPingActivity's
     * context.
     */
    override fun onItemsSelected(items: ArrayList<*>, result: Boolean) {
        when (tag) {
            6 -> {
                if (result) {
                    val activity = payload as FontSizeActivity
                    val intent: Intent = PermissionIntents.settingsIntent(activity, items)
                    ActivityLauncher.start(ContextStarter(activity), intent)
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
                if (verifyPaths) {
                    // The transition must begin before the visibility change so that the card's
                    // removal is animated.
                    TransitionManager.beginDelayedTransition(
                        activity.binding.root,
                        AutoTransition()
                    )
                    activity.binding.qxCard.visibility = View.GONE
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
                        // A failed decode still shows a toast, with empty text.
                        message = ""
                    }
                    val toast = Toaster.make(activity, message)
                    toast.show()
                }
            }
        }
    }

    companion object {
        private var holder: TaggedHolder? = null

        @JvmStatic
        fun getInstance(): TaggedHolder {
            // Lazily creates the shared tag 0 holder while holding the class lock.
            synchronized(TaggedHolder::class.java) {
                if (holder == null) {
                    holder = TaggedHolder(0, false)
                }
            }
            return holder!!
        }

    }
}
