package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.opengl.GLES20
import android.os.IBinder
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import cache.ResourceReference
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.dradadex.app.activity.tools.MusicKgActivity
import com.dradadex.app.activity.tools.MusicNeteaseActivity
import com.dradadex.app.activity.tools.MusicQqActivity
import com.dradadex.xk.databinding.ActivityMusicKgBinding
import com.dradadex.xk.databinding.ActivityMusicNeteaseBinding
import com.dradadex.xk.databinding.ActivityMusicQqBinding
import com.dradadex.app.fragment.HlxAppFragment
import com.dradadex.app.fragment.HlxSqAppFragment
import com.dradadex.app.fragment.MusicOneFragment
import com.dradadex.app.fragment.MusicTwoFragment
import com.dradadex.app.fragment.SniffAudioFragment
import com.dradadex.xk.music.activity.MusicActivity
import com.dradadex.xk.music.notification.MusicNotificationHandler
import concurrent.ScheduledTask
import concurrent.TaskGroup
import concurrent.TaskScheduler
import download.DownloadStartTask
import drawable.MorphDrawable
import drawable.SeekBarThumb
import gl.GlTexture
import indicator.IndicatorFloater
import indicator.IndicatorPopup
import info.AppInfoPrinter
import me.wcy.lrcview.LrcView
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import org.adw.library.widgets.discreteseekbar.internal.Marker
import org.json.JSONObject
import popup.PopupUtils
import tracking.AutoTrackerLoader
import tracking.CollectViewTask
import app.exposure.SendScheduler as DispatchManager
import tracking.EnvUtils
import tracking.ExposureSettings
import tracking.FileUtils
import tracking.HttpUtils
import app.exposure.SendRunnable as ManagerTask
import tracking.ViewRecord as TimeRecord
import tracking.ViewPathUtils
import app.exposure.WebSocketClient
import worker.WorkerTask
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * ثيغه selects which action run performs, and ﺙلﺩج is the target object, cast to the type that
 * action expects.
 */
class u63au637u62fu633_2(
    @JvmField val ثيغه: Int,
    @JvmField val ﺙلﺩج: Any?
) : Runnable {
    override fun run() {
        when (ثيغه) {
            0 -> {
                val param = ﺙلﺩج as ufecdu63au62cufea1
                param.ﻝجﻭق.بﺙذن(param)
            }

            1 -> {
                val param = ﺙلﺩج as LoadingPopupView
                // The first show skips the animated transition, so the initial layout appears
                // without a fade or bounds change.
                if (!param.firstShow) {
                    val transitionSet = TransitionSet().setDuration(param.animationDuration.toLong())
                        .addTransition(Fade()).addTransition(ChangeBounds())
                    TransitionManager.beginDelayedTransition(param.centerPopupContainer, transitionSet)
                }
                if (!param.title.isNullOrEmpty()) {
                    PopupUtils.setVisible(param.tv_title, true)
                    param.tv_title?.text = param.title
                } else {
                    PopupUtils.setVisible(param.tv_title, false)
                }
                // Exactly one of the progress bar and the spinner is visible, chosen by the
                // loading style.
                if (param.loadingStyle == com.lxj.xpopup.impl.u62bu64au63au647.Spinner) {
                    PopupUtils.setVisible(param.progressBar, false)
                    PopupUtils.setVisible(param.spinnerView, true)
                } else {
                    PopupUtils.setVisible(param.progressBar, true)
                    PopupUtils.setVisible(param.spinnerView, false)
                }
            }

            2 -> {
                val param = ﺙلﺩج as MusicKgActivity
                if (MusicKgActivity.getMediaPlayer(param).isPlaying) {
                    val position = MusicKgActivity.getMediaPlayer(param).currentPosition.toLong()
                    val progressBar: LinearProgressIndicator = (param.binding as ActivityMusicKgBinding).progressBar
                    // The player position in milliseconds drives the progress bar, the lyrics and
                    // the seek bar alike.
                    progressBar.setProgressCompat(position.toInt(), true)
                    if (MusicKgActivity.getLrcView(param) != null) {
                        MusicKgActivity.getLrcView(param).updateTime(position)
                    }
                    // The seek bar is left alone while canUpdateSeekBar is false, so a drag in
                    // progress is not overwritten.
                    if (MusicKgActivity.canUpdateSeekBar(param) && MusicKgActivity.getSeekBar(param) != null) {
                        MusicKgActivity.getSeekBar(param).setValue(position.toInt())
                    }
                }
                // Reposting happens even while paused, so the one-second ticker keeps running and
                // picks up again when playback resumes.
                MusicKgActivity.getHandler(param).postDelayed(this, 1000L)
            }

            3 -> {
                val param = ﺙلﺩج as MusicNeteaseActivity
                if (MusicNeteaseActivity.getMediaPlayer(param).isPlaying) {
                    val position = MusicNeteaseActivity.getMediaPlayer(param).currentPosition.toLong()
                    val progressBar: LinearProgressIndicator = (param.binding as ActivityMusicNeteaseBinding).progressBar
                    progressBar.setProgressCompat(position.toInt(), true)
                    if (MusicNeteaseActivity.getLrcView(param) != null) {
                        MusicNeteaseActivity.getLrcView(param).updateTime(position)
                    }
                    if (MusicNeteaseActivity.canUpdateSeekBar(param) && MusicNeteaseActivity.getSeekBar(param) != null) {
                        MusicNeteaseActivity.getSeekBar(param).setValue(position.toInt())
                    }
                }
                MusicNeteaseActivity.getHandler(param).postDelayed(this, 1000L)
            }

            4 -> {
                val param = ﺙلﺩج as MusicQqActivity
                if (MusicQqActivity.getMediaPlayer(param).isPlaying) {
                    val position = MusicQqActivity.getMediaPlayer(param).currentPosition.toLong()
                    val progressBar: LinearProgressIndicator = (param.binding as ActivityMusicQqBinding).progressBar
                    progressBar.setProgressCompat(position.toInt(), true)
                    if (MusicQqActivity.getLrcView(param) != null) {
                        MusicQqActivity.getLrcView(param).updateTime(position)
                    }
                    if (MusicQqActivity.canUpdateSeekBar(param) && MusicQqActivity.getSeekBar(param) != null) {
                        MusicQqActivity.getSeekBar(param).setValue(position.toInt())
                    }
                }
                MusicQqActivity.getHandler(param).postDelayed(this, 1000L)
            }


            5 -> {
                val param = ﺙلﺩج as HlxAppFragment
                if (HlxAppFragment.getMediaPlayer(param).isPlaying) {
                    val position = HlxAppFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (HlxAppFragment.isPlaying(param)) {
                        HlxAppFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                // Reposted every second whether or not audio is playing.
                HlxAppFragment.getHandler(param).postDelayed(this, 1000L)
            }

            6 -> {
                val param = ﺙلﺩج as HlxSqAppFragment
                if (HlxSqAppFragment.getMediaPlayer(param).isPlaying) {
                    val position = HlxSqAppFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (HlxSqAppFragment.isPlaying(param)) {
                        HlxSqAppFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                HlxSqAppFragment.getHandler(param).postDelayed(this, 1000L)
            }

            7 -> {
                val param = ﺙلﺩج as MusicOneFragment
                if (MusicOneFragment.getMediaPlayer(param).isPlaying) {
                    val position = MusicOneFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (MusicOneFragment.isReady(param)) {
                        MusicOneFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                MusicOneFragment.getHandler(param).postDelayed(this, 1000L)
            }

            8 -> {
                val param = ﺙلﺩج as MusicTwoFragment
                if (MusicTwoFragment.getMediaPlayer(param).isPlaying) {
                    val position = MusicTwoFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (MusicTwoFragment.getHasMore(param)) {
                        MusicTwoFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                MusicTwoFragment.getHandler(param).postDelayed(this, 1000L)
            }

            9 -> {
                val param = ﺙلﺩج as SniffAudioFragment
                if (SniffAudioFragment.getMediaPlayer(param).isPlaying) {
                    val position = SniffAudioFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (SniffAudioFragment.isPlaying(param)) {
                        SniffAudioFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                SniffAudioFragment.getHandler(param).postDelayed(this, 1000L)
            }

            10 -> {
                (ﺙلﺩج as LrcView).ثيغه()
            }

            11 -> {
                (ﺙلﺩج as WorkerTask).execute()
            }

            12 -> {
                val param = ﺙلﺩج as MusicActivity
                val handler = MusicNotificationHandler.getInstance()
                val progress = handler.mediaController.playbackState.position
                MusicActivity.updateProgress(param, progress)
                // Progress is read from the media session controller and pushed to the activity
                // once per second.
                MusicActivity.getHandler(param).postDelayed(this, 1000L)
            }

            13 -> {
                var i = PopupUtils.keyboardHeight
                val param = ﺙلﺩج as BasePopupView
                val param2 = param.popupInfo
                // Attach and position popups are anchored to a view or fixed point, so they are
                // never moved for the keyboard.
                val isMoveUpToKeyboard = param2 != null && param !is PositionPopupView && param !is AttachPopupView && param !is BubbleAttachPopupView
                if (isMoveUpToKeyboard) {
                    val allEditText = ArrayList<EditText>()
                    PopupUtils.findAllEditText(allEditText, param)

                    val iterator = allEditText.iterator()
                    var foucusView: View? = null
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.isFocused) {
                            foucusView = next
                            break
                        }
                    }
                    var height = param.popupContentView.height
                    var popupWidth = param.popupContentView.width
                    if (param.popupImplView != null) {
                        // The smaller of the content size and the measured implementation size is
                        // used, so padding around the implementation view does not inflate the
                        // lift.
                        height = height.coerceAtMost(param.popupImplView.measuredHeight)
                        popupWidth = popupWidth.coerceAtMost(param.popupImplView.measuredWidth)
                    }

                    val popupHeight = param.measuredHeight
                    val focusInputLocation = IntArray(2)
                    val contentY: Int = if (foucusView != null) {
                        foucusView.getLocationInWindow(focusInputLocation)
                        focusInputLocation[1] + foucusView.measuredHeight
                    } else {
                        0
                    }
                    // Center popups ignore the focus position and lift by half the gap. With
                    // content 600, popup 1800 and keyboard 800, the lift is (600 + 1800) / 2 + 800
                    // - 1800 = 200, floored at 0.
                    i = when (param) {
                        is FullScreenPopupView, is DrawerPopupView -> {
                            // Worked example: the focused field's bottom is at 1500, the keyboard
                            // is 800, the popup is 1800 and there is no translation, giving 1500 +
                            // 800 - 1800 = 500 px of lift. With no focused field, or a result of
                            // zero or less, the popup stays put.
                            val moveY = (contentY + i - popupHeight - param.popupContentView.translationY).toInt()
                            if (foucusView == null || moveY <= 0) 0 else moveY
                        }
                        is CenterPopupView -> {
                            ((height + popupHeight) / 2 + i - popupHeight).coerceAtLeast(0)
                        }
                        // bottom popups move up by the full keyboard height
                        is BottomPopupView -> i
                        is PartShadowPopupView -> {
                            val moveY = (contentY + i - popupHeight - param.popupContentView.translationY).toInt()
                            if (foucusView == null || moveY <= 0) 0 else moveY
                        }
                        else -> 0
                    }

                    // A negative translation moves the content up by the computed amount over 180
                    // ms.
                    param.popupContentView.animate().translationY((-i).toFloat())
                        .setDuration(180)
                        .setInterpolator(LinearOutSlowInInterpolator())
                        .start()
                }
            }

            14 -> throw NullPointerException()

            15 -> {
                val param = ﺙلﺩج as TextInputLayout
                val materialTextInput = param.ﻝجﻭق
                val textInputClearBtn: View = materialTextInput.ﺹﻅﻍز
                textInputClearBtn.performClick()
                // Jumping the drawables skips the press or ripple animation that the synthetic
                // click would otherwise leave visible.
                textInputClearBtn.jumpDrawablesToCurrentState()
            }

            16 -> {
                val param = ﺙلﺩج as DiscreteSeekBar
                val scrubber: SeekBarThumb = param.ثيغه
                if (!param.isInEditMode) {
                    // The thumb's open runnable is scheduled 100 ms ahead, so a quick tap that
                    // releases sooner can cancel it.
                    val pendingInvalidate = SystemClock.uptimeMillis() + 100L
                    scrubber.scheduleSelf(scrubber.openRunnable, pendingInvalidate)
                    scrubber.running = true
                    val indicator: IndicatorPopup = param.ﺵكـﻅ
                    val invalidate: Rect = scrubber.bounds
                    val floater: IndicatorFloater = indicator.floater
                    // An indicator already on screen is only re-animated. Adding the floater a
                    // second time is never attempted.
                    if (indicator.showing) {
                        floater.marker.بﺙذن()
                    } else {
                        val windowToken: IBinder? = param.getWindowToken()
                        // Without a window token the view is not attached, so nothing is added to
                        // the window manager.
                        if (windowToken != null) {
                            val windowParams = WindowManager.LayoutParams().apply {
                                gravity = Gravity.TOP or Gravity.START
                                width = -1
                                height = -1
                                format = -3
                                flags = (flags and 0x68218.inv()) or 0x8218
                                type = 1000
                                token = windowToken
                                softInputMode = 3
                            }
                            windowParams.setTitle("DiscreteSeekBar Indicator:" + Integer.toHexString(indicator.hashCode()))
                            windowParams.gravity = Gravity.TOP or Gravity.START

                            val bottom = invalidate.bottom
                            val metrics: DisplayMetrics = param.getResources().getDisplayMetrics()
                            val size: Point = indicator.screenSize
                            size.set(metrics.widthPixels, metrics.heightPixels)
                            // The width spec is exact and the height is capped at the screen
                            // height (MeasureSpec EXACTLY and AT_MOST), so the floater spans the
                            // screen and reports its natural height.
                            floater.measure(View.MeasureSpec.makeMeasureSpec(size.x, 1073741824), View.MeasureSpec.makeMeasureSpec(size.y, Integer.MIN_VALUE))
                            val marker: Marker = floater.marker
                            val markerHeight = floater.getMeasuredHeight()
                            val paddingBottom = marker.getPaddingBottom()
                            val start = indicator.location
                            param.getLocationInWindow(start)
                            windowParams.x = 0
                            // Worked example: the bar's window top at 400, a marker 120 high, a
                            // thumb bottom of 48 and a bottom padding of 10 give y = 400 - 120 +
                            // 48 + 10 = 338, so the marker's padded tail sits on the thumb.
                            windowParams.y = start[1] - markerHeight + bottom + paddingBottom
                            windowParams.width = size.x
                            windowParams.height = markerHeight
                            indicator.showing = true
                            indicator.translateToX(invalidate.centerX())
                            indicator.windowManager.addView(floater, windowParams)
                            marker.بﺙذن()
                        }
                    }
                }
            }

            17 -> {
                val param = ﺙلﺩج as GlTexture
                // The id is set to -1 after deletion so the texture is recognizably released. This
                // must run on the thread that owns the GL context.
                GLES20.glDeleteTextures(1, intArrayOf(param.textureId), 0)
                param.textureId = -1
            }

            18 -> {
                val param = ﺙلﺩج as ManagerTask
                val manager: DispatchManager = param.owner
                val context: Context = param.context
                // A restricted manager posts its follow-up task only when the environment check
                // passes.
                if (!manager.onlyWifi || EnvUtils.isAllowed(context)) {
                    manager.handler.post(ManagerTask(manager, context, 1))
                }
            }

            19 -> {
                val bubbleSettings = ExposureSettings.instance
                val param = ﺙلﺩج as String?
                if (!TextUtils.isEmpty(param)) {
                    try {
                        val obj = JSONObject(param).opt("sv") as JSONObject?
                        if (obj != null) {
                            // A missing or zero "close" value leaves the settings open.
                            val open = obj.optInt("close")
                            val paramView = obj.optString("area")
                            val paramView2 = obj.optString("duration")
                            bubbleSettings.closed = open != 0
                            if (!TextUtils.isEmpty(paramView)) {
                                try {
                                    // A malformed area is ignored on its own. A malformed duration
                                    // instead falls to the outer catch, leaving closed and area
                                    // already applied.
                                    bubbleSettings.area = paramView.toFloat()
                                } catch (e: Exception) {
                                }
                            }
                            if (!TextUtils.isEmpty(paramView2)) {
                                bubbleSettings.duration = paramView2.toLong()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            20 -> {
                val param = ﺙلﺩج as CollectViewTask
                val timeStamp = param.timestamp
                val tracker = param.tracker
                val trackedViews = tracker.trackedViews
                if (trackedViews != null && trackedViews.size != 0) {
                    // Dead entries are collected first and removed afterwards, so the list is not
                    // changed while it is being indexed. Null slots and views whose tree observer
                    // is gone are dropped too.
                    val listRemove = ArrayList<WeakReference<View>?>()
                    for (i in 0 until trackedViews.size) {
                        var view2: WeakReference<View>? = null
                        try {
                            view2 = trackedViews[i] as WeakReference<View>?
                        } catch (e: Exception) {
                        }
                        if (view2 == null) {
                            listRemove.add(view2)
                        } else {
                            val foundView = view2.get()
                            if (foundView == null) {
                                listRemove.add(view2)
                            } else {
                                val viewTreeObserver = foundView.viewTreeObserver
                                if (viewTreeObserver == null || !viewTreeObserver.isAlive) {
                                    listRemove.add(view2)
                                }
                            }
                        }
                    }
                    trackedViews.removeAll(listRemove)
                }
                if (tracker.pendingResume) {
                    val reference = tracker.activityRef
                    if (reference != null) {
                        val activity = reference.get() as Activity?
                        if (activity != null) {
                            tracker.startTracking(activity, timeStamp)
                        }
                    }
                    // The flag is cleared even when the activity reference is empty or already
                    // collected, so a resume is attempted only once.
                    tracker.pendingResume = false
                }
                val records = tracker.recordMap
                if (records != null && records.size != 0) {
                    for (entry in records.entries) {
                        val trackBeans = entry.value as ArrayList<TimeRecord>?
                        if (trackBeans == null || trackBeans.size == 0) continue
                        for (trackingBean in trackBeans) {
                            // Records whose remove and entry times are equal restart their entry
                            // time at this pass's timestamp.
                            if (trackingBean.removeTime == trackingBean.entryTime) {
                                trackingBean.entryTime = timeStamp
                            }
                        }
                    }
                }
                val array = param.views as ArrayList<View?>
                for (view4 in array) {
                    val activityParam = param.activity as Activity
                    if (view4 != null && ViewPathUtils.isVisibleOnScreen(view4)) {
                        val path = ViewPathUtils.getViewPath(view4, ViewPathUtils.getPageName(activityParam))
                        val yPosition = ViewPathUtils.isInListView(view4)
                        // A new record opens with first, entry and remove time all equal to the
                        // current timestamp.
                        val data = TimeRecord()
                        data.path = path
                        data.firstTime = timeStamp
                        data.entryTime = timeStamp
                        data.removeTime = timeStamp
                        data.inListView = yPosition
                        val viewBean = tracker.recordMap
                        if (!TextUtils.isEmpty(path)) {
                            var foundMap: LinkedHashMap<WeakReference<View>, ArrayList<TimeRecord>?>? = null
                            for (entry in viewBean.entries) {
                                val weakReference = entry.key as WeakReference<View>? ?: continue
                                val obj = weakReference.get()
                                if (obj != null && obj === view4) {
                                    foundMap = LinkedHashMap(1)
                                    foundMap[weakReference] = entry.value as ArrayList<TimeRecord>?
                                    break
                                }
                            }
                            var trackList: ArrayList<TimeRecord>?
                            var foundRef: WeakReference<View>? = null
                            if (foundMap != null && foundMap.size > 0 && foundMap.entries.iterator().hasNext()) {
                                val next = foundMap.entries.iterator().next()
                                foundRef = next.key
                                trackList = next.value
                            } else {
                                trackList = null
                            }
                            val it = trackList?.iterator()
                            var bean: TimeRecord? = null
                            while (it?.hasNext() == true) {
                                val next = it.next()
                                val visitKey = next.path
                                val entryTime = next.entryTime
                                val removeTime = next.removeTime
                                val vlaue = next.inListView
                                val equalKey = path == visitKey
                                val yForTrackPointEqual = yPosition == vlaue
                                val bothTrue = equalKey && yForTrackPointEqual
                                // A stored record is reused only if it has the same path and list
                                // flag, and it is either already closed (removeTime at or after
                                // entryTime) or was entered at this same timestamp. Otherwise a
                                // new record is appended.
                                val rhs = removeTime >= entryTime || entryTime == timeStamp
                                if (bothTrue && rhs) {
                                    bean = next
                                    break
                                }
                            }
                            if (bean == null) {
                                val foundList = trackList ?: ArrayList<TimeRecord>()
                                foundList.add(data)
                                // Reusing the existing key matters because WeakReference compares
                                // by identity, so a fresh WeakReference for the same view would
                                // add a second entry instead of replacing the list.
                                viewBean[foundRef ?: WeakReference<View>(view4)] = foundList
                            } else {
                                // Setting both times to the current timestamp marks the existing
                                // record as seen again in this pass, without creating a duplicate.
                                bean.entryTime = timeStamp
                                bean.removeTime = timeStamp
                            }
                        }
                    }
                }
            }

            21 -> {
                val param = ﺙلﺩج as AutoTrackerLoader
                if (!param.requested) {
                    val request = HttpUtils.downloadFile(param.context, param.url, 1)
                    // The request is marked done even if the download fails, so it is never
                    // retried. The script is read only after a successful download.
                    param.requested = true
                    if (request) {
                        param.script = FileUtils.readFile(param.context, "mtj_autoTracker.js")
                    }
                }
            }

            22 -> {
                val param = ﺙلﺩج as AppInfoPrinter
                param.print()
            }

            23 -> {
                val param = ﺙلﺩج as WebSocketClient
                val webSocketImpl = param.engine
                Thread.currentThread().name = "WebsocketWriteThread"
                try {
                    // The loop runs until the thread is interrupted. An IOException is passed to
                    // the engine's write error handler, and an interrupt ends the thread silently.
                    while (!Thread.interrupted()) {
                        val buffer = webSocketImpl.outQueue.take() as ByteBuffer
                        // Bytes 0 to limit of the backing array are written whatever the buffer's
                        // position, so queued buffers must start their data at index 0 and be
                        // array backed.
                        param.output.write(buffer.array(), 0, buffer.limit())
                        param.output.flush()
                    }
                } catch (e: IOException) {
                    webSocketImpl.handleWriteError()
                } catch (e: InterruptedException) {
                }
            }

            24 -> {
                val scheduler = ﺙلﺩج as TaskScheduler
                while (true) {
                    val task: ScheduledTask = synchronized(scheduler) {
                        // The next task is taken under the scheduler's lock. A null result ends
                        // this worker loop.
                        scheduler.nextTask()
                    } ?: return
                    // A task taken from the scheduler is expected to belong to a group. A null
                    // group throws here before the task runs.
                    val group: TaskGroup = task.group!!
                    val isLoggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    val nanos: Long
                    if (isLoggable) {
                        nanos = System.nanoTime()
                        logFine(task, group, "starting")
                    } else {
                        // The start time is read only when FINE logging is on. Otherwise it stays
                        // -1 and is never used.
                        nanos = -1L
                    }
                    try {
                        TaskScheduler.runTask(scheduler, task)
                    } catch (e: Throwable) {
                        // keep the worker alive on another thread before rethrowing
                        try {
                            (scheduler.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // The failure is logged with its duration whether or not the resubmit
                            // succeeded.
                            if (isLoggable) {
                                logFine(
                                    task,
                                    group,
                                    "failed a run in " + (System.nanoTime() - nanos).formatDuration()
                                )
                            }
                        }
                    }
                    if (isLoggable) {
                        logFine(
                            task,
                            group,
                            "finished run in " + (System.nanoTime() - nanos).formatDuration()
                        )
                    }
                }
            }

            25 -> {
                // Positive values lower the thread's priority, so the wrapped work runs behind
                // interactive threads.
                android.os.Process.setThreadPriority(10)
                (ﺙلﺩج as Runnable).run()
            }

            26 -> {
                val param = ﺙلﺩج as com.google.android.material.floatingactionbutton.ufe99u644ufea9u62c_2
                while (true) {
                    try {
                        while (true) {
                            param.ﺝﺏﺩﺡ((param.ﻝجﻭق as ReferenceQueue<*>).remove() as ResourceReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            27 -> {
                val param = ﺙلﺩج as DownloadStartTask
                param.listener.onStart(param.url, param.userAgent, param.contentDisposition, param.mimeType, param.contentLength, param)
            }


            else -> {
                val uptime = SystemClock.uptimeMillis()
                val param = ﺙلﺩج as MorphDrawable
                val updater = param.updater
                val elapsed = uptime - param.startTime
                val duration = param.duration
                // A zero duration goes straight to the final branch, so the division never sees
                // zero. Worked example: 50 ms into a 200 ms morph, the interpolator gets 0.25, and
                // the next frame is queued 16 ms later.
                if (elapsed < duration) {
                    val interpolation = param.interpolator.getInterpolation(elapsed.toFloat() / duration)
                    param.scheduleSelf(updater, uptime + 16L)
                    MorphDrawable.setAnimationProgress(param, interpolation)
                } else {
                    // At the end the progress is pinned to exactly 1.0, whatever the last
                    // interpolated frame reached. The marker is then told which direction
                    // finished.
                    param.unscheduleSelf(updater)
                    param.running = false
                    MorphDrawable.setAnimationProgress(param, 1.0f)
                    val marker: Marker? = param.marker
                    if (marker != null) {
                        if (param.reversed) {
                            marker.ﻝبـق()
                        } else {
                            marker.ﺯﺵتﻝ()
                        }
                    }
                }
            }
        }
    }
    constructor(
        context: Context,
        configuration: Any?
    ) : this(14, configuration)

}
