/*
 * Packs many unrelated small tasks into one Runnable. run switches on kind and casts target to the
 * type that branch needs, so a wrong pairing of kind and target fails with ClassCastException only
 * when it runs. Kinds 2 to 9 and 12 are one-second UI tickers that post themselves again to their
 * screen's handler. Kinds 20 and 21 serve view-exposure tracking, kind 24 is a scheduler worker
 * loop, and kind 26 drains cleared cache references. The remaining kinds forward to one call, and
 * a kind with no branch does nothing.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.opengl.GLES20
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import cache.ResourceReference
import com.google.android.material.progressindicator.LinearProgressIndicator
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
import gl.GlTexture
import info.AppInfoPrinter
import org.json.JSONObject
import tracking.AutoTrackerLoader
import tracking.CollectViewTask
import tracking.ExposureSettings
import tracking.FileUtils
import tracking.HttpUtils
import tracking.ViewRecord as TimeRecord
import tracking.ViewPathUtils
import worker.WorkerTask
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * kind selects which action run performs, and target is the target object, cast to the type that
 * action expects.
 */
class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // Calls onRun on the work's owner and passes the work itself, so the owner decides
            // what running means.
            0 -> {
                val param = target as OwnedWork
                param.owner.onRun(param)
            }

            // Kinds 2 to 4 tick the three music tool screens: the progress bar, lyrics view and
            // seek bar follow the player once per second.
            2 -> {
                val param = target as MusicKgActivity
                // Nothing is read while the player is paused, so the bar and lyrics keep their
                // last position until playback resumes.
                if (MusicKgActivity.getMediaPlayer(param).isPlaying) {
                    // currentPosition is in milliseconds; it is widened to Long for updateTime and
                    // narrowed back to Int for the progress bar.
                    val position = MusicKgActivity.getMediaPlayer(param).currentPosition.toLong()
                    val progressBar: LinearProgressIndicator = param.binding.progressBar
                    // The player position in milliseconds drives the progress bar, the lyrics and
                    // the seek bar alike.
                    progressBar.setProgressCompat(position.toInt(), true)
                    // A null lyrics view is skipped; the progress bar gets no such check.
                    if (MusicKgActivity.getLrcView(param) != null) {
                        MusicKgActivity.getLrcView(param).updateTime(position)
                    }
                    // The seek bar is left alone while canUpdateSeekBar is false, so a drag in
                    // progress is not overwritten.
                    if (MusicKgActivity.canUpdateSeekBar(param) && MusicKgActivity.getSeekBar(param) != null) {
                        MusicKgActivity.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                // Reposting happens even while paused, so the one-second ticker keeps running and
                // picks up again when playback resumes.
                MusicKgActivity.getHandler(param).postDelayed(this, 1000L)
            }

            // The same ticker as kind 2 for the second music tool screen. No branch here stops the
            // reposting.
            3 -> {
                val param = target as MusicNeteaseActivity
                if (MusicNeteaseActivity.getMediaPlayer(param).isPlaying) {
                    val position = MusicNeteaseActivity.getMediaPlayer(param).currentPosition.toLong()
                    val progressBar: LinearProgressIndicator = param.binding.progressBar
                    progressBar.setProgressCompat(position.toInt(), true)
                    if (MusicNeteaseActivity.getLrcView(param) != null) {
                        MusicNeteaseActivity.getLrcView(param).updateTime(position)
                    }
                    if (MusicNeteaseActivity.canUpdateSeekBar(param) && MusicNeteaseActivity.getSeekBar(param) != null) {
                        MusicNeteaseActivity.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                MusicNeteaseActivity.getHandler(param).postDelayed(this, 1000L)
            }

            // The same ticker as kinds 2 and 3 for the third music tool screen.
            4 -> {
                val param = target as MusicQqActivity
                if (MusicQqActivity.getMediaPlayer(param).isPlaying) {
                    val position = MusicQqActivity.getMediaPlayer(param).currentPosition.toLong()
                    val progressBar: LinearProgressIndicator = param.binding.progressBar
                    progressBar.setProgressCompat(position.toInt(), true)
                    if (MusicQqActivity.getLrcView(param) != null) {
                        MusicQqActivity.getLrcView(param).updateTime(position)
                    }
                    if (MusicQqActivity.canUpdateSeekBar(param) && MusicQqActivity.getSeekBar(param) != null) {
                        MusicQqActivity.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                MusicQqActivity.getHandler(param).postDelayed(this, 1000L)
            }


            // Fragment tickers move only the seek bar, and only while the player is playing and
            // the fragment's own flag allows it; here the flag is isPlaying.
            5 -> {
                val param = target as HlxAppFragment
                if (HlxAppFragment.getMediaPlayer(param).isPlaying) {
                    val position = HlxAppFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (HlxAppFragment.isPlaying(param)) {
                        HlxAppFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                // Reposted every second whether or not audio is playing.
                HlxAppFragment.getHandler(param).postDelayed(this, 1000L)
            }

            // Works like kind 5: both checks must pass before the seek bar moves.
            6 -> {
                val param = target as HlxSqAppFragment
                if (HlxSqAppFragment.getMediaPlayer(param).isPlaying) {
                    val position = HlxSqAppFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (HlxSqAppFragment.isPlaying(param)) {
                        HlxSqAppFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                HlxSqAppFragment.getHandler(param).postDelayed(this, 1000L)
            }

            // Here the flag that gates the seek bar is isReady.
            7 -> {
                val param = target as MusicOneFragment
                if (MusicOneFragment.getMediaPlayer(param).isPlaying) {
                    val position = MusicOneFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (MusicOneFragment.isReady(param)) {
                        MusicOneFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                MusicOneFragment.getHandler(param).postDelayed(this, 1000L)
            }

            // Here the flag that gates the seek bar is getHasMore.
            8 -> {
                val param = target as MusicTwoFragment
                if (MusicTwoFragment.getMediaPlayer(param).isPlaying) {
                    val position = MusicTwoFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (MusicTwoFragment.getHasMore(param)) {
                        MusicTwoFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                MusicTwoFragment.getHandler(param).postDelayed(this, 1000L)
            }

            // Works like kind 5, gated by isPlaying.
            9 -> {
                val param = target as SniffAudioFragment
                if (SniffAudioFragment.getMediaPlayer(param).isPlaying) {
                    val position = SniffAudioFragment.getMediaPlayer(param).currentPosition.toLong()
                    if (SniffAudioFragment.isPlaying(param)) {
                        SniffAudioFragment.getSeekBar(param).setValue(position.toFloat())
                    }
                }
                SniffAudioFragment.getHandler(param).postDelayed(this, 1000L)
            }

            // Runs the worker task right here, on whatever thread runs this runnable.
            11 -> {
                (target as WorkerTask).execute()
            }

            // Unlike the other tickers, this one reads the media controller's position without
            // checking whether playback is running.
            12 -> {
                val param = target as MusicActivity
                val handler = MusicNotificationHandler.getInstance()
                // PlaybackState.position is the position from the last state update, not projected
                // forward to the current time.
                val progress = handler.mediaController.playbackState.position
                MusicActivity.updateProgress(param, progress)
                // Progress is read from the media session controller and pushed to the activity
                // once per second.
                MusicActivity.getHandler(param).postDelayed(this, 1000L)
            }

            14 -> throw NullPointerException()

            // Deletes one GL texture by its id.
            17 -> {
                val param = target as GlTexture
                // The id is set to -1 after deletion so the texture is recognizably released. This
                // must run on the thread that owns the GL context.
                GLES20.glDeleteTextures(1, intArrayOf(param.textureId), 0)
                param.textureId = -1
            }

            // Applies the "sv" object of a JSON configuration string to the shared exposure
            // settings. A null or empty string, bad JSON or a missing "sv" leaves the settings as
            // they were.
            19 -> {
                val bubbleSettings = ExposureSettings.instance
                val param = target as String?
                if (!TextUtils.isEmpty(param)) {
                    try {
                        // opt returns null for a missing key, while an "sv" that is not an object
                        // fails the cast and lands in the outer catch.
                        val obj = JSONObject(param).opt("sv") as JSONObject?
                        if (obj != null) {
                            // A missing or zero "close" value leaves the settings open.
                            val open = obj.optInt("close")
                            val paramView = obj.optString("area")
                            val paramView2 = obj.optString("duration")
                            // Example: close 1 sets closed to true, while close 0 or no close at
                            // all sets it to false, so such a configuration reopens settings that
                            // were closed.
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
                                // toLong rejects a decimal text such as "1.5".
                                bubbleSettings.duration = paramView2.toLong()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // One exposure pass at param.timestamp, in four steps: prune dead tracked views,
            // resume a pending tracker, restart records whose entry and remove times are equal,
            // then record or refresh each visible view in param.views.
            20 -> {
                val param = target as CollectViewTask
                val timeStamp = param.timestamp
                val tracker = param.tracker
                val trackedViews = tracker.trackedViews
                // A null or empty list skips pruning.
                if (trackedViews != null && trackedViews.size != 0) {
                    // Dead entries are collected first and removed afterwards, so the list is not
                    // changed while it is being indexed. Null slots and views whose tree observer
                    // is gone are dropped too.
                    val listRemove = ArrayList<WeakReference<View>?>()
                    for (i in 0 until trackedViews.size) {
                        var view2: WeakReference<View>? = null
                        try {
                            // A slot that is not a WeakReference fails the cast and stays null, so
                            // it is removed like a null slot.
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
                    // Because listRemove can hold null, removeAll also removes the null slots.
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
                        // Example at timestamp 500: a record with entry 300 and remove 300 gets
                        // entry 500 while remove stays 300, which leaves it entered at this pass's
                        // timestamp for the matching below.
                        for (trackingBean in trackBeans) {
                            // Records whose remove and entry times are equal restart their entry
                            // time at this pass's timestamp.
                            if (trackingBean.removeTime == trackingBean.entryTime) {
                                trackingBean.entryTime = timeStamp
                            }
                        }
                    }
                }
                // param.views is cast without a check; only null entries are filtered out below.
                val array = param.views as ArrayList<View?>
                for (view4 in array) {
                    val activityParam = param.activity as Activity
                    // Views that are null or not visible on screen get no record in this pass.
                    if (view4 != null && ViewPathUtils.isVisibleOnScreen(view4)) {
                        val path = ViewPathUtils.getViewPath(view4, ViewPathUtils.getPageName(activityParam))
                        // The list flag below is part of a record's identity, together with the
                        // path.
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
                        // An empty path records nothing for that view.
                        if (!TextUtils.isEmpty(path)) {
                            var foundMap: LinkedHashMap<WeakReference<View>, ArrayList<TimeRecord>?>? = null
                            // Keys are WeakReferences compared by identity, so the map is searched
                            // by referent. The matching key and its list are copied into a
                            // one-entry map.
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
                            // foundRef stays null when the view has no entry yet, so a new key is
                            // made when the list is stored.
                            if (foundMap != null && foundMap.size > 0 && foundMap.entries.iterator().hasNext()) {
                                val next = foundMap.entries.iterator().next()
                                foundRef = next.key
                                trackList = next.value
                            } else {
                                trackList = null
                            }
                            val it = trackList?.iterator()
                            var bean: TimeRecord? = null
                            // Example at timestamp 500: a record with entry 300 and remove 200 is
                            // skipped, while one with entry 300 and remove 400 is reused and both
                            // its times become 500.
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
                                // A view without a list gets a fresh one that holds only the new
                                // record.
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
                // Downloads the tracker script at most once per loader and reads it from the named
                // file only when downloadFile reports success.
                val param = target as AutoTrackerLoader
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
                val param = target as AppInfoPrinter
                param.print()
            }

            // Worker loop: takes tasks one at a time until the scheduler has none left, and times
            // and logs each one at FINE.
            24 -> {
                val scheduler = target as TaskScheduler
                while (true) {
                    val task: ScheduledTask = synchronized(scheduler) {
                        // The next task is taken under the scheduler's lock. A null result ends
                        // this worker loop.
                        scheduler.nextTask()
                    } ?: return
                    // A task taken from the scheduler is expected to belong to a group. A null
                    // group throws here before the task runs.
                    val group: TaskGroup = task.group!!
                    // The FINE check is made once per task, so the start and end logs of one task
                    // always agree.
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
                        // runTask is called outside the scheduler's lock, so other workers can
                        // take tasks while this one runs.
                        TaskScheduler.runTask(scheduler, task)
                    } catch (e: Throwable) {
                        // keep the worker alive on another thread before rethrowing
                        try {
                            (scheduler.backend.executor as ThreadPoolExecutor).execute(this)
                            // The rethrow ends this worker's run after its replacement was
                            // submitted. If execute itself throws, that exception propagates in
                            // place of e.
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
                    // Success is logged only when runTask returned normally.
                    if (isLoggable) {
                        logFine(
                            task,
                            group,
                            "finished run in " + (System.nanoTime() - nanos).formatDuration()
                        )
                    }
                }
            }

            // The lowered priority stays on the calling thread after the wrapped work ends.
            25 -> {
                // Positive values lower the thread's priority, so the wrapped work runs behind
                // interactive threads.
                android.os.Process.setThreadPriority(10)
                (target as Runnable).run()
            }

            // Blocks on the reference queue and makes param forget each cleared resource through
            // its key. remove waits with no timeout, so only an interrupt ends the loop, and the
            // thread's interrupt flag is restored before returning.
            26 -> {
                val param = target as com.google.android.material.floatingactionbutton.BlurTask
                while (true) {
                    try {
                        while (true) {
                            param.forget((param.clearedReferences as ReferenceQueue<*>).remove() as ResourceReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            // Forwards the download's details to its listener and passes the task itself as the
            // last argument.
            27 -> {
                val param = target as DownloadStartTask
                param.listener.onStart(param.url, param.userAgent, param.contentDisposition, param.mimeType, param.contentLength, param)
            }


            else -> {}
        }
    }
    /**
     * The context argument is not kept; this builds a kind-14 action whose target is
     * configuration.
     */
    constructor(
        context: Context,
        configuration: Any?
    ) : this(14, configuration)

}
