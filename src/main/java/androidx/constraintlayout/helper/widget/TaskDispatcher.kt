/*
 * Runs one of many small UI jobs chosen by an integer id, so a single Runnable type can be posted
 * to a handler or timer for every screen. Each branch casts the payload to the one type it needs,
 * and most branches hand that object to a static helper on the same class. Two countdown branches
 * shorten a stored duration on each run and open MainActivity once it drops below 2. Other
 * branches refresh clock text, show message dialogs, hide a list, load a web page, or report an
 * overlay-permission result to a stored callback.
 */
package androidx.constraintlayout.helper.widget

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.view.View
import com.bumptech.glide.CommonUtils
import com.google.android.material.slider.Slider
import com.dradadex.app.AppHelper
import com.dradadex.app.BuyerWeifareActivity
import com.dradadex.app.DelayedUiTask
import com.dradadex.app.FirstActivity
import com.dradadex.app.MainActivity
import com.dradadex.app.ShortVideoActivity
import com.dradadex.app.ShortVideoCallback
import com.dradadex.app.StartActivity
import com.dradadex.app.UrlListCallback
import com.dradadex.app.activity.tools.ClockActivity
import com.dradadex.app.activity.tools.GameSearchActivity
import com.dradadex.app.activity.tools.ImageProcessThread
import com.dradadex.app.activity.tools.PictureBlurActivity
import com.dradadex.app.activity.tools.PictureColorMakeActivity
import com.dradadex.app.activity.tools.PictureGreyActivity
import com.dradadex.app.activity.tools.PictureHideActivity
import com.dradadex.app.activity.tools.PictureSketchActivity
import com.dradadex.app.activity.tools.PictureWaterActivity
import com.dradadex.app.activity.tools.ShortVideoWebActivity
import com.dradadex.xk.databinding.ActivityClockBinding
import com.dradadex.xk.databinding.ActivityFirstBinding
import com.dradadex.xk.databinding.ActivityStartBinding
import com.dradadex.xk.databinding.FragmentOneBinding
import com.dradadex.app.fragment.AppListFragment
import com.dradadex.app.fragment.MusicPlayCallback
import com.dradadex.app.fragment.OneFragment
import com.dradadex.app.fragment.OneFragmentLoadCallback
import com.dradadex.xk.music.notification.MusicNotificationHandler
import com.dradadex.app.utils.AppUtils
import com.dradadex.xk.widget.KWebView
import countdown.CountdownController
import dialogs.PermissionDialogs
import java.text.SimpleDateFormat
import java.util.Date
import permission.ActivityHost

/**
 * The branch for taskId decides what payload must be, and a wrong type throws ClassCastException
 * inside run. Ids 0 to 5, 7 and 26 do nothing, and any id above 28 or below 0 falls to the else
 * branch, which expects a CountdownController and marks it completed.
 */
class TaskDispatcher(@JvmField val taskId: Int, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
            }
            5 -> {
            }
            6 -> {
                // Only forces the slider to redraw, so this can run after slider state is changed
                // elsewhere.
                val slider = payload as Slider
                slider.invalidate()
            }
            7 -> {
            }
            8 -> {
                BuyerWeifareActivity.saveBitmapAndScan(payload as BuyerWeifareActivity)
            }
            9 -> {
                // Each run lowers the duration by one and shows the new value on the button. From
                // 3, a run shows 2 and keeps going, and the next run reaches 1, which is below 2,
                // so the timer is cancelled and MainActivity starts.
                val timerTask = payload as DelayedUiTask
                val activity = timerTask.activity as FirstActivity
                FirstActivity.setDuration(activity, FirstActivity.getDuration(activity) - 1)
                val countText = StringBuilder().append(FirstActivity.getDuration(activity))
                var suffix = ""
                // hex text turned into bytes, then xor-chained into the appended suffix
                try {
                    // Each hex pair gives one byte: the first digit is shifted left by 4 and ORed
                    // with the second, so "a2" gives 160 + 2 = 162.
                    val hex = "6b38f03b603f335c".toCharArray()
                    val bytes = ByteArray(8)
                    for (index in 0 until 8) {
                        val pos = index * 2
                        val high = "0123456789abcdef".indexOf(hex[pos]) shl 4
                        bytes[index] = ("0123456789abcdef".indexOf(hex[pos + 1]) or high).toByte()
                    }
                    val key: Byte = 100
                    // The first byte is XORed with a fixed constant, and each later byte is XORed
                    // with the byte just decoded and with key. The loop must run left to right
                    // because every step reads the result of the step before.
                    var previous = (bytes[0].toInt() xor 0x4b).toByte()
                    bytes[0] = previous
                    for (index in 1 until 8) {
                        previous = (bytes[index].toInt() xor previous.toInt() xor key.toInt()).toByte()
                        bytes[index] = previous
                    }
                    // If decoding throws, suffix stays empty and the button shows only the number.
                    suffix = String(bytes, charset("UTF-8"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.binding.materialbutton1.text =
                    countText.append(suffix).toString()
                if (FirstActivity.getDuration(activity) < 2) {
                    FirstActivity.getTimer(activity).cancel()
                    val intent = Intent(activity.context, MainActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            10 -> {
                // The URL comes from the activity held by the callback. Whatever the parser
                // delivers goes to a UrlListCallback that wraps this same callback object.
                val activity = payload as ShortVideoCallback
                val url = ShortVideoActivity.getVideoUrl2(activity.activity)
                val parser = AppHelper.createParser(url, null, null)
                parser.enqueue(UrlListCallback(activity))
            }
            11 -> {
                // Same countdown as id 9, but with no suffix, and the value goes to skipText on
                // StartActivity.
                val timerTask = payload as DelayedUiTask
                val activity = timerTask.activity as StartActivity

                StartActivity.setDuration(activity, StartActivity.getDuration(activity) - 1)
                activity.binding.skipText.text = "${StartActivity.getDuration(activity)}"
                if (StartActivity.getDuration(activity) < 2) {
                    StartActivity.getTimer(activity).cancel()
                    val intent = Intent(activity.context, MainActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            12 -> {
                val timerTask = payload as DelayedUiTask
                // Both clock texts take the current time, using two patterns decoded at run time.
                // A new SimpleDateFormat is made on every run, so no formatter is shared between
                // runs.
                val activity = timerTask.activity as ClockActivity
                activity.binding.tickerView.text =
                    SimpleDateFormat(DelayedUiTask.decode("191f6d481f48561f")).format(
                        Date()
                    )
                activity.binding.textView.text =
                    SimpleDateFormat(DelayedUiTask.decode("281f1f1f834312e61fb4650bf31f9d6e2d")).format(
                        Date()
                    )
            }
            13 -> {
                GameSearchActivity.setupAdapter(payload as GameSearchActivity)
            }
            14 -> {
                PictureBlurActivity.saveBitmapToGallery(payload as PictureBlurActivity)
            }
            15 -> {
                PictureColorMakeActivity.saveBitmap(payload as PictureColorMakeActivity)
            }
            16 -> {
                PictureGreyActivity.saveBitmap(payload as PictureGreyActivity)
            }
            17 -> {
                // Here the payload is an ImageProcessThread, and its own payload must be the
                // PictureHideActivity.
                val activity = (payload as ImageProcessThread).payload as PictureHideActivity
                val context = activity.context
                PermissionDialogs.make(context,
                    ImageProcessThread.decryptString("ff61196b7c0a6753074b4e03")
                ).show()
            }
            18 -> {
                PictureSketchActivity.saveBitmap(payload as PictureSketchActivity)
            }
            19 -> {
                PictureWaterActivity.saveImage(payload as PictureWaterActivity)
            }
            20 -> {
                val handler = payload as MusicNotificationHandler
                // The shared loading dialog is closed before the message dialog opens over the
                // ShortVideoWebActivity held by the handler.
                AppUtils.loadingDialog.dismiss()
                PermissionDialogs.makeForActivity(
                    handler.target as ShortVideoWebActivity,
                    MusicNotificationHandler.decode("e25a11506d1b6054004c4904")
                ).show()
            }
            21 -> {
                // Delegates to the fragment, which is passed as payload.
                AppListFragment.applyLayoutManager(payload as AppListFragment)
            }
            22 -> {
                OneFragment.invokeRecentlyUpdated(payload as OneFragment)
            }
            // Ids 23 and 24 hide the same recently-updated list. They reach OneFragment through
            // two different callback wrappers.
            23 -> {
                (((payload as MusicPlayCallback).owner as OneFragment).binding as FragmentOneBinding)
                    .rvRecentlyUpdatedList.visibility = View.GONE
            }
            24 -> {
                (((payload as OneFragmentLoadCallback).holder.owner as OneFragment).binding as FragmentOneBinding)
                    .rvRecentlyUpdatedList.visibility = View.GONE
            }
            25 -> {
                // The address is decoded at run time before it is loaded.
                val webView = payload as KWebView
                webView.loadUrl(KWebView.decode("05564a4a4f4d4c4644591310435a5756450419564a4a636d505519145f4c7a61475a4c5b105246095059580744511256514b4555564707145f4c6c7454555556475a6c6670685b7472515510521241445c16532f36302e1a5a5d564a6741445c3a51464e1a5059580744534f"))
            }
            26 -> {
            }
            27 -> {
                // The ActivityHost is used as a platform Fragment. If it has no activity, run
                // returns at once, so the callback is not notified or cleared and the fragment
                // stays attached.
                val fragment: Fragment = payload as ActivityHost
                val activity: Activity = fragment.activity ?: return
                val hasOverlayPermission: Boolean = CommonUtils.hasOverlayPermission(activity)
                // A stored callback hears only one outcome: onSuccess if overlay permission is
                // held, otherwise onFail with a message.
                ActivityHost.callback?.let {
                    if (hasOverlayPermission) {
                        it.onSuccess()
                    } else {
                        it.onFail("No permission exception. You need to turn on overlay permissions.")
                    }
                }
                // Clearing the callback ensures a later run of this branch cannot notify the same
                // listener again. The fragment then removes itself, and commitAllowingStateLoss
                // lets the removal go through even after the activity state is saved.
                ActivityHost.callback = null
                fragment.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            // Runs the wrapped Runnable on this thread, and a null payload does nothing.
            28 -> {
                (payload as Runnable?)?.run()
            }
            else -> {
                (payload as CountdownController).setCompleted(true)
            }
        }
    }
}
