/*
 * Runs one step of per-activity exposure tracking, chosen by type: cases 0 to 3 act on a
 * ViewTracker owner and an Activity held through a WeakReference target, and any other type hands
 * a Context to the ExposureTracker of a TrackerHolder. Case 2 records the visit start and decides
 * whether the tracker stays active across a page switch. Case 0 collects views, may capture a
 * snapshot of them, and hands its results to an ImpressionTask on the UI thread. Case 1 forwards
 * to onPause. Case 3 closes the page: it measures the snapshot's root view, reports the visit,
 * stamps open records with the resume time, uploads, and then clears the tracker's viewMap and
 * pageMap. Every report and upload is posted to the EventStore.INSTANCE handler only when
 * SdkConfig's enabled is false and DebugFlags.enabled is true.
 */
package app.exposure;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The four fields are set once, and what owner and target hold depends on type, so a mismatched
 * pair fails with a ClassCastException inside run.
 */
public final class ExposureTask implements Runnable {
    /**
     * Type 0 collects, 1 pauses, 2 starts and 3 closes the page; every other value takes the
     * default branch.
     */
    public final int type;
    /**
     * Holds a ViewTracker for types 0 to 3 and a TrackerHolder for other types; run reads and
     * writes that tracker's shared fields.
     */
    public final Object owner;
    /**
     * For types 0 to 3 this is a WeakReference to an Activity, so the task does nothing once the
     * activity has been collected; for other types it is a plain Context.
     */
    public final Object target;
    /**
     * Event timestamp, in the same unit as the tracker's startTime and lastEnterTime, since those
     * are subtracted from it.
     */
    public final long time;

    public ExposureTask(Object owner, Object target, long time, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // If the activity has been collected, nothing is collected and no ImpressionTask
                // is posted.
                Activity activity1 = (Activity) ((WeakReference) target).get();
                if (activity1 != null) {
                    ViewTracker tracker1 = (ViewTracker) owner;
                    long eventTime1 = time;
                    // collect fills event, key and value; the entries of event give the snapshot
                    // order, while key and value go on to the ImpressionTask.
                    HashMap event = new HashMap<>();
                    ArrayList key = new ArrayList<>();
                    ArrayList value = new ArrayList<>();
                    View view1 = PathEncoder.findContentView(activity1);
                    tracker1.collect(activity1, view1, event, key, value);
                    // A snapshot is taken at most once per visit and only while the tracker is
                    // active, because snapshotTaken stays true until case 3 clears it.
                    if (tracker1.active && !tracker1.snapshotTaken) {
                        long duration = eventTime1 - tracker1.startTime;
                        // Only duration > 50 decides here. For example, startTime 1000 and time
                        // 1040 give 40 and no snapshot, while time 1100 gives 100 and a snapshot
                        // is taken.
                        if (duration > 0 && duration > 50L) {
                            // Entries are ordered by SortComparator(5) and only their keys are
                            // kept. They are held as weak references so the snapshot does not keep
                            // them alive, and case 3 reads them back as Views.
                            ArrayList list = new ArrayList<>(event.entrySet());
                            Collections.sort(list, new SortComparator(5));
                            ArrayList refs = new ArrayList<>(list.size());
                            int count1 = list.size();
                            int i = 0;
                            while (i < count1) {
                                Object obj = list.get(i);
                                i++;
                                Map.Entry entry = (Map.Entry) obj;
                                refs.add(new WeakReference(entry.getKey()));
                            }
                            // The content view goes last, so case 3 falls back to it only when
                            // every earlier view has been collected.
                            refs.add(new WeakReference(view1));
                            tracker1.snapshot = refs;
                            tracker1.snapshotTaken = true;
                        }
                    }
                    // This runs whether or not a snapshot was taken; the ImpressionTask receives
                    // the lists filled by collect and the event time.
                    activity1.runOnUiThread(new ImpressionTask(tracker1, value, eventTime1, key, activity1));
                }
                return;
            }
            case 1: {
                // onPause is called with the activity and the event time only while the activity
                // is still reachable.
                Activity activity = (Activity) ((WeakReference) this.target).get();
                if (activity != null) {
                    ViewTracker viewTracker = (ViewTracker) this.owner;
                    viewTracker.onPause(activity, this.time);
                }
                return;
            }
            case 2: {
                final ViewTracker tracker0 = (ViewTracker) owner;
                // ready is set before the activity check, so it becomes true even when the
                // activity is gone.
                tracker0.ready = true;
                Activity activity0 = (Activity) ((WeakReference) target).get();
                if (activity0 != null) {
                    long eventTime = time;
                    // The application context is kept, and the activity only weakly, so later
                    // cases can use the context without holding the activity alive.
                    tracker0.context = activity0.getApplicationContext();
                    tracker0.activityRef = new WeakReference<Activity>(activity0);
                    // startTime marks the visit start. Case 0 measures its 50 ms delay from it,
                    // and case 3 measures the reported duration from it.
                    tracker0.startTime = eventTime;
                    String currentPageKey = PathEncoder.getPageKey(activity0);
                    boolean isDifferent = false;

                    // A page key that is empty, or equal to the stored pageKey, leaves active
                    // unchanged.
                    boolean keyValid = !TextUtils.isEmpty(currentPageKey);
                    if (keyValid) {
                        isDifferent = !currentPageKey.equals(tracker0.pageKey);
                    }

                    // A new page turns tracking off unless it is a quick switch away from the page
                    // recorded in lastKey.
                    if (isDifferent) {
                        tracker0.active = false;
                        String loggedKey = tracker0.lastKey;
                        String pageKey = tracker0.pageKey;
                        long lastStartTime = tracker0.lastEnterTime;
                        long currentStartTime = tracker0.startTime;
                        boolean isSwitch = false;

                        // Switch rule: all three keys are non-empty, the new key differs from
                        // lastKey, lastKey equals pageKey, and the gap since lastEnterTime is
                        // between 1 and 4999.
                        if (!TextUtils.isEmpty(currentPageKey) && !TextUtils.isEmpty(loggedKey) &&
                                !TextUtils.isEmpty(pageKey)) {
                            if (!currentPageKey.equals(loggedKey) && loggedKey.equals(pageKey)) {
                                long duration = currentStartTime - lastStartTime;
                                // Example: pageKey and lastKey are A, the new key is B and
                                // lastEnterTime is 1000. Time 3000 gives 2000, so active becomes
                                // true again; time 7000 gives 6000, so it stays false.
                                if (duration > 0 && duration < 5000L) {
                                    isSwitch = true;
                                }
                            }
                        }

                        if (isSwitch) {
                            tracker0.active = true;
                        }
                    }
                }
                return;
            }
            case 3: {
                ((ViewTracker) this.owner).ready = false;
                // ready was cleared just above, before this check and regardless of its outcome;
                // the remaining work needs the activity to still be reachable.
                Activity newFragmentActivity = (Activity) ((WeakReference) this.target).get();
                if (newFragmentActivity != null) {
                    ViewTracker fragTracker = (ViewTracker) this.owner;
                    long resumeTime = this.time;
                    // pageKey is overwritten with this activity's key, and case 2 later compares
                    // the next page against it.
                    String currentPageKey = fragTracker.pageKey = PathEncoder.getPageKey(newFragmentActivity);
                    // Leaving a page other than lastKey resets lastEnterTime to 0, which is the
                    // value the switch test in case 2 then subtracts.
                    if (!TextUtils.isEmpty(fragTracker.lastKey) && !fragTracker.lastKey.equals(currentPageKey)) {
                        fragTracker.lastEnterTime = 0L;
                    }
                    // Only an active tracker reports the visit and resets its snapshot; the
                    // stamping, uploads and clearing below run either way.
                    if (fragTracker.active) {
                        long startTime0 = fragTracker.startTime;
                        ArrayList snapshot = fragTracker.snapshot;
                        Integer zero = 0;
                        if (snapshot != null) {
                            // With an empty snapshot, for example after an earlier case 3 cleared
                            // it, the current content view becomes the only candidate.
                            if (snapshot.size() == 0) {
                                View contentView = PathEncoder.findContentView(newFragmentActivity);
                                snapshot.add(new WeakReference(contentView));
                            }
                            int count = snapshot.size();
                            int index = 0;
                            View root;
                            // first view of the snapshot that is still alive
                            while (true) {
                                // root ends as null when every reference is null or cleared; both
                                // size measurements then hold zeros.
                                if (index >= count) {
                                    root = null;
                                    break;
                                }
                                Object obj = snapshot.get(index);
                                index++;
                                Reference ref = (WeakReference) obj;
                                if (ref == null) {
                                    continue;
                                }
                                root = (View) ref.get();
                                if (root != null) {
                                    break;
                                }
                            }

                            // The visit report needs both sourceKey and pathKey; without them only
                            // the snapshot is reset.
                            if (!TextUtils.isEmpty(fragTracker.sourceKey)) {
                                String pathKey = fragTracker.pathKey;
                                if (!TextUtils.isEmpty(pathKey)) {
                                    String pageUrl = PathEncoder.getPageKey(newFragmentActivity);
                                    String reportPath = "";
                                    // The activity title becomes the report title; it is empty
                                    // when the title is null and cut to its first 256 characters.
                                    CharSequence title = newFragmentActivity.getTitle();
                                    String titleText = title != null ? title.toString() : "";
                                    if (!TextUtils.isEmpty(titleText)) {
                                        reportPath = titleText;
                                    }
                                    String pagePath = (reportPath.length() > 256) ? reportPath.substring(0, 256) : reportPath;

                                    // full content size of the root view
                                    ArrayList<Integer> rootMetrics = new ArrayList<Integer>();
                                    // Each view type supplies its own content size. A non-zero
                                    // content size replaces the view's width or height, and
                                    // negative results become 0.
                                    if (root != null) {
                                        int rootWidth = root.getWidth();
                                        int rootHeight = root.getHeight();
                                        int contentWidth;
                                        int contentHeight;
                                        if (root instanceof WebView) {
                                            WebView webView = (WebView) root;
                                            // WebHeightTask goes to the UI thread with the tracker
                                            // and the WebView. This thread waits on lock for at
                                            // most 5000 ms, ignores any exception from the wait,
                                            // and then reads pageScale times density as the height
                                            // whether or not those fields changed.
                                            synchronized (fragTracker.lock) {
                                                // the content height is measured on the UI thread; wait up to 5s for it
                                                newFragmentActivity.runOnUiThread(new WebHeightTask(0, fragTracker, webView));
                                                try {
                                                    fragTracker.lock.wait(5000L);
                                                } catch (Exception e) {
                                                }
                                                contentHeight = (int) (fragTracker.pageScale * fragTracker.density);
                                            }
                                            // Only the height is measured for a WebView, so its
                                            // width stays the view's own width.
                                            contentWidth = 0;
                                        } else if (root instanceof ScrollView) {
                                            ScrollView scrollView = (ScrollView) root;
                                            // A ScrollView's content is its first child; with no
                                            // child both values stay 0, and the view's own size is
                                            // used instead.
                                            if (scrollView.getChildCount() > 0) {
                                                contentWidth = scrollView.getChildAt(0).getWidth();
                                                contentHeight = scrollView.getChildAt(0).getHeight();
                                            } else {
                                                contentHeight = 0;
                                                contentWidth = 0;
                                            }
                                        } else if (root instanceof ListView) {
                                            ListView listView = (ListView) root;
                                            contentHeight = 0;
                                            try {
                                                contentHeight = listView.getHeight();
                                                if (listView.getChildCount() > 0) {
                                                    // The height estimate is the first item's height
                                                    // times the item count, or times 1 without an
                                                    // adapter, and never below the list's height.
                                                    // Example: 30 items 100 high in a list 1800 high
                                                    // give 3000.
                                                    int itemHeight = listView.getChildAt(0).getHeight();
                                                    Adapter adapter = listView.getAdapter();
                                                    int contentHeightValue = itemHeight * (adapter != null ? adapter.getCount() : 1);
                                                    if (contentHeightValue < contentHeight) {
                                                        contentHeightValue = contentHeight;
                                                    }
                                                    contentHeight = contentHeightValue;
                                                }
                                            } catch (Exception e) {
                                                // Any exception keeps the height read so far, and
                                                // the width stays 0.
                                                e.printStackTrace();
                                            }
                                            contentWidth = 0;
                                        } else if (root instanceof GridView) {
                                            GridView gridView = (GridView) root;
                                            contentHeight = gridView.getHeight();
                                            if (gridView.getChildCount() > 0) {
                                                int itemHeight = gridView.getChildAt(0).getHeight();
                                                Adapter adapter = gridView.getAdapter();
                                                int columns = gridView.getNumColumns();
                                                int rows = 1;
                                                if (adapter != null && columns != 0) {
                                                    // Rows round up: 25 items in 4 columns give 7 rows,
                                                    // so items 200 high give 1400, raised to the grid's
                                                    // height if that is larger. With no adapter or 0
                                                    // columns, one row is assumed.
                                                    rows = (int) Math.ceil((double) adapter.getCount() / columns);
                                                }

                                                int contentHeightValue = itemHeight * rows;
                                                if (contentHeightValue < contentHeight) {
                                                    contentHeightValue = contentHeight;
                                                }
                                                contentHeight = contentHeightValue;
                                            }
                                            contentWidth = 0;
                                        } else if (PathEncoder.isRecyclerView(root)) {
                                            contentWidth = 0;
                                            try {
                                                RecyclerView recyclerView = (RecyclerView) root;
                                                // A RecyclerView reports its content size through
                                                // its scroll ranges. On an exception the height is 0
                                                // and the width keeps any value already read.
                                                contentWidth = recyclerView.computeHorizontalScrollRange();
                                                contentHeight = recyclerView.computeVerticalScrollRange();
                                            } catch (Exception e) {
                                                contentHeight = 0;
                                            }
                                        } else {
                                            contentHeight = 0;
                                            contentWidth = 0;
                                        }

                                        if (contentWidth != 0) {
                                            rootWidth = contentWidth;
                                        }
                                        if (contentHeight != 0) {
                                            rootHeight = contentHeight;
                                        }
                                        rootMetrics.add((rootWidth <= 0) ? 0 : rootWidth);
                                        rootMetrics.add((rootHeight <= 0) ? 0 : rootHeight);
                                    } else {
                                        rootMetrics.add(zero);
                                        rootMetrics.add(zero);
                                    }

                                    // Both sizes go through CodecUtil.toPx with the stored context
                                    // before they are compared with the visible edge.
                                    int pageWidth = CodecUtil.toPx(fragTracker.context, rootMetrics.get(0));
                                    int pageHeight = CodecUtil.toPx(fragTracker.context, rootMetrics.get(1));

                                    // visible edge of the root view including its scroll offset
                                    ArrayList<Integer> scrollMetrics = new ArrayList<Integer>();
                                    if (root == null) {
                                        scrollMetrics.add(zero);
                                        scrollMetrics.add(zero);
                                    } else {
                                        int viewWidth = root.getWidth();
                                        int viewHeight = root.getHeight();
                                        int scrollX;
                                        int scrollY;
                                        if (root instanceof WebView) {
                                            // WebView and ScrollView offsets come straight from
                                            // the view's own scroll position.
                                            scrollX = root.getScrollX();
                                            scrollY = root.getScrollY();
                                        } else if (root instanceof ScrollView) {
                                            if (((ScrollView) root).getChildCount() > 0) {
                                                scrollX = root.getScrollX();
                                                scrollY = root.getScrollY();
                                            } else {
                                                scrollY = 0;
                                                scrollX = 0;
                                            }
                                        } else if (root instanceof ListView) {
                                            ListView list = (ListView) root;
                                            if (list.getChildCount() > 0) {
                                                View head = list.getChildAt(0);
                                                // The ListView offset assumes rows of equal height.
                                                // For items 100 high, first visible position 5 and a
                                                // first child top of -30, scrollY is 30 + 500 = 530.
                                                int top = -head.getTop();
                                                int firstVisiblePosition = list.getFirstVisiblePosition();
                                                scrollY = top + head.getHeight() * firstVisiblePosition;
                                            } else {
                                                scrollY = 0;
                                            }
                                            scrollX = 0;
                                        } else if (root instanceof GridView) {
                                            GridView grid = (GridView) root;
                                            if (grid.getChildCount() > 0) {
                                                View head0 = grid.getChildAt(0);
                                                int columns = grid.getNumColumns();
                                                // The grid row is the first visible position divided
                                                // by the column count; with 0 columns rowIndex is 1.
                                                int rowIndex = columns != 0 ? grid.getFirstVisiblePosition() / columns : 1;
                                                int top = -head0.getTop();
                                                scrollY = head0.getHeight() * rowIndex + top;
                                            } else {
                                                scrollY = 0;
                                            }
                                            scrollX = 0;
                                        } else if (PathEncoder.isRecyclerView(root)) {
                                            scrollX = 0;
                                            try {
                                                RecyclerView recyclerView = (RecyclerView) root;
                                                // On an exception scrollY is 0, and scrollX keeps
                                                // any value already read.
                                                scrollX = recyclerView.computeHorizontalScrollOffset();
                                                scrollY = recyclerView.computeVerticalScrollOffset();
                                            } catch (Exception e) {
                                                scrollY = 0;
                                            }
                                        } else {
                                            scrollX = 0;
                                            scrollY = 0;
                                        }

                                        // right and bottom are the far visible edges. For example,
                                        // width 1080 with scrollX 0 and height 1920 with scrollY
                                        // 530 give 1080 and 2450; negative results become 0.
                                        int right = viewWidth + scrollX;
                                        int bottom = viewHeight + scrollY;
                                        scrollMetrics.add((right <= 0) ? 0 : right);
                                        scrollMetrics.add((bottom <= 0) ? 0 : bottom);
                                    }

                                    int visibleRight = CodecUtil.toPx(fragTracker.context, scrollMetrics.get(0));
                                    int visibleBottom = CodecUtil.toPx(fragTracker.context, scrollMetrics.get(1));
                                    // The page size is raised to at least the visible edge, so the
                                    // reported page is never smaller than what was on screen.
                                    if (visibleRight > pageWidth) {
                                        pageWidth = visibleRight;
                                    }
                                    if (visibleBottom > pageHeight) {
                                        pageHeight = visibleBottom;
                                    }

                                    // A zero width or height means nothing was measured, and then
                                    // no visit report is posted.
                                    if (pageWidth != 0 && pageHeight != 0) {
                                        String sourcePathValue = fragTracker.pathString;
                                        EventRecord eventRecord = new EventRecord();
                                        eventRecord.url = pageUrl;
                                        eventRecord.title = pagePath;
                                        // duration runs from the startTime set in case 2 to this
                                        // resume time; for example, 1000 to 4500 gives 3500.
                                        eventRecord.duration = resumeTime - startTime0;
                                        eventRecord.timestamp = startTime0;
                                        eventRecord.visibleRight = visibleRight;
                                        eventRecord.visibleBottom = visibleBottom;
                                        eventRecord.width = pageWidth;
                                        eventRecord.height = pageHeight;
                                        eventRecord.pathKey = pathKey;
                                        eventRecord.pathString = sourcePathValue;

                                        Context reportContext = fragTracker.context;
                                        EventStore eventStore = EventStore.INSTANCE;
                                        // DebugFlags.get() is called before DebugFlags.enabled is
                                        // read, here and before both uploads below.
                                        if (!SdkConfig.getInstance().enabled) {
                                            DebugFlags.get();
                                            if (DebugFlags.enabled) {
                                                eventStore.handler.post(new ReportTask(eventStore, reportContext, eventRecord, 1));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Emptying the snapshot and clearing snapshotTaken lets case 0 take a
                        // fresh snapshot on the next visit; the list object itself is kept.
                        fragTracker.snapshot.clear();
                        fragTracker.snapshotTaken = false;
                    }

                    // Despite the local names, the first map is the tracker's viewMap of
                    // TimeRecord lists, and the second is its pageMap of per-page maps of
                    // ExposureRecord lists.
                    HashMap pageMap = fragTracker.viewMap;
                    HashMap pageEntryMap = fragTracker.pageMap;
                    for (Map.Entry viewEntryMap : (Set<Map.Entry>) pageMap.entrySet()) {
                        ArrayList views = (ArrayList) viewEntryMap.getValue();
                        if (views != null && views.size() != 0) {
                            int count = views.size();
                            int i = 0;
                            while (i < count) {
                                Object viewItem = views.get(i);
                                i++;
                                TimeRecord record = (TimeRecord) viewItem;
                                // A TimeRecord whose fetchTime still equals fetchInterval gets
                                // this resume time as its fetchTime; other records are left alone.
                                if (record.fetchInterval == record.fetchTime) {
                                    record.fetchTime = resumeTime;
                                }
                            }
                        }
                    }

                    for (Map.Entry pageMapEntry : (Set<Map.Entry>) pageEntryMap.entrySet()) {
                        HashMap pageViewMap = (HashMap) pageMapEntry.getValue();
                        if (pageViewMap != null && pageViewMap.size() != 0) {
                            for (Map.Entry pageViewEntry : (Set<Map.Entry>) pageViewMap.entrySet()) {
                                ArrayList exposureCards = (ArrayList) pageViewEntry.getValue();
                                if (exposureCards != null && exposureCards.size() != 0) {
                                    int count = exposureCards.size();
                                    int i = 0;
                                    while (i < count) {
                                        Object cardItem = exposureCards.get(i);
                                        i++;
                                        ExposureRecord recordItem = (ExposureRecord) cardItem;
                                        // A record whose endTime still equals openMarker is closed
                                        // at the resume time, and its timeText becomes the elapsed
                                        // time as a decimal string; startTime 1000 and resume 4500
                                        // give 3500.
                                        if (recordItem.openMarker == recordItem.endTime) {
                                            recordItem.endTime = resumeTime;
                                            recordItem.timeText = String.valueOf(resumeTime - recordItem.startTime);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // viewCards is a new list of the same TimeRecord objects, so clearing the
                    // source lists below does not empty the batch handed to UploadTask.
                    ArrayList viewCards = new ArrayList<>();
                    for (Map.Entry cardEntry : (Set<Map.Entry>) fragTracker.viewMap.entrySet()) {
                        ArrayList value0 = (ArrayList) cardEntry.getValue();
                        if (value0 != null && value0.size() != 0) {
                            viewCards.addAll(value0);
                        }
                    }

                    // The batch is sorted by SortComparator(6) before upload; UploadTask gets 0
                    // here and 1 for the page batch below.
                    Collections.sort(viewCards, new SortComparator(6));
                    EventStore viewStore = EventStore.INSTANCE;
                    Context context = fragTracker.context;
                    if (!SdkConfig.getInstance().enabled) {
                        DebugFlags.get();
                        if (DebugFlags.enabled) {
                            viewStore.handler.post(new UploadTask(viewStore, context, viewCards, 0));
                        }
                    }

                    // Each list is cleared and then the map, so the next visit starts with an
                    // empty viewMap.
                    HashMap viewMap = fragTracker.viewMap;
                    for (Map.Entry pageViewEntry : (Set<Map.Entry>) viewMap.entrySet()) {
                        ArrayList exposureCards = (ArrayList) pageViewEntry.getValue();
                        if (exposureCards != null) {
                            exposureCards.clear();
                        }
                    }
                    viewMap.clear();

                    // one record per view: the first record carries the joined times, offsets and view count
                    HashMap pageViewMap = fragTracker.pageMap;
                    ArrayList exposureCards = new ArrayList<>();
                    for (Map.Entry pageViewEntry : (Set<Map.Entry>) pageViewMap.entrySet()) {
                        HashMap pageViews = (HashMap) pageViewEntry.getValue();
                        ArrayList pageCards = new ArrayList<>();
                        for (Map.Entry viewEntry : (Set<Map.Entry>) pageViews.entrySet()) {
                            ArrayList cardItems = (ArrayList) viewEntry.getValue();
                            ExposureRecord firstRecord;
                            if (cardItems != null && cardItems.size() != 0) {
                                // Records are ordered by SortComparator(8), so the first kept
                                // record sets the base time for the offsets.
                                Collections.sort(cardItems, new SortComparator(8));
                                StringBuilder durations = new StringBuilder();
                                StringBuilder times = new StringBuilder();
                                int size = cardItems.size();
                                long totalDuration = 0L;
                                int viewCount = 0;
                                int index = 0;
                                firstRecord = null;
                                while (index < size) {
                                    Object obj = cardItems.get(index);
                                    index++;
                                    ExposureRecord recordItem = (ExposureRecord) obj;
                                    long itemStartTime = recordItem.startTime;
                                    String textValue = recordItem.timeText;

                                    // A record whose timeText parses below ThresholdConfig's
                                    // minDuration is dropped from the merge entirely, along with
                                    // its view count.
                                    try {
                                        long parsedText = Long.valueOf(textValue);
                                        ThresholdConfig thresholds = ThresholdConfig.INSTANCE;
                                        if (parsedText < thresholds.minDuration) {
                                            continue;
                                        }
                                    } catch (Exception ex) {
                                        // records whose time cannot be checked are kept
                                    }

                                    // totalDuration holds the base start time, not a sum. If the
                                    // chosen record's startTime is 0, the base stays 0 and the
                                    // next kept record replaces it as firstRecord.
                                    if (totalDuration == 0L) {
                                        firstRecord = recordItem;
                                        totalDuration = itemStartTime;
                                    }

                                    // Offsets are relative to the base and never negative. Example
                                    // with minDuration 200: records started at 1000 and 1500 with
                                    // times 300 and 800 give times 300|800 and offsets 0|500,
                                    // while a record with time 150 is skipped.
                                    long elapsed = itemStartTime - totalDuration;
                                    if (elapsed < 0L) {
                                        elapsed = 0L;
                                    }

                                    // The first value is written bare, and each later value is
                                    // prefixed with |.
                                    if (TextUtils.isEmpty(times.toString())) {
                                        times.append(textValue);
                                    } else {
                                        times.append("|" + textValue);
                                    }

                                    if (TextUtils.isEmpty(durations.toString())) {
                                        durations.append("" + elapsed);
                                    } else {
                                        durations.append("|" + elapsed);
                                    }

                                    viewCount += recordItem.viewCount;
                                }

                                // When every record of a view was dropped, nothing is written back
                                // and that view adds no record; the view's other records are not
                                // sent.
                                if (firstRecord != null) {
                                    firstRecord.timeText = times.toString();
                                    firstRecord.durationText = durations.toString();
                                    firstRecord.viewCount = viewCount;
                                }
                            } else {
                                firstRecord = null;
                            }

                            if (firstRecord != null) {
                                pageCards.add(firstRecord);
                            }
                        }

                        // Records from all pages are pooled into one batch and then sorted by
                        // SortComparator(7).
                        exposureCards.addAll(pageCards);
                    }

                    Collections.sort(exposureCards, new SortComparator(7));
                    EventStore pageStore = EventStore.INSTANCE;
                    Context pageContext = fragTracker.context;
                    if (!SdkConfig.getInstance().enabled) {
                        DebugFlags.get();
                        if (DebugFlags.enabled) {
                            pageStore.handler.post(new UploadTask(pageStore, pageContext, exposureCards, 1));
                        }
                    }

                    // The nested lists, each page map and finally pageMap are cleared only after
                    // the batch has been built, leaving the tracker empty for the next visit.
                    HashMap pageCardMap = fragTracker.pageMap;
                    for (Map.Entry pageEntry : (Set<Map.Entry>) pageCardMap.entrySet()) {
                        HashMap pageViews = (HashMap) pageEntry.getValue();
                        if (pageViews == null) {
                            continue;
                        }
                        for (Map.Entry viewEntry : (Set<Map.Entry>) pageViews.entrySet()) {
                            ((ArrayList) viewEntry.getValue()).clear();
                        }
                        pageViews.clear();
                    }
                    pageCardMap.clear();

                    // TrackerAction with 1 runs on the UI thread as the last step, after both maps
                    // are empty.
                    newFragmentActivity.runOnUiThread(new TrackerAction(fragTracker, 1));
                }
                return;
            }
            default: {
                // In the default branch, owner is a TrackerHolder and target is a plain Context
                // rather than a WeakReference.
                TrackerHolder holder = (TrackerHolder) this.owner;
                ExposureTracker tracker = holder.tracker;
                Context context = (Context) this.target;
                long resumeTime = this.time;
                // With a null context only tracker.getClass() runs; it throws a
                // NullPointerException if holder.tracker is null and otherwise has no effect.
                if (context == null) {
                    tracker.getClass();
                } else {
                    // The resume time is stored in timeRecord.ready before track is called with
                    // the context.
                    tracker.timeRecord.ready = resumeTime;
                    tracker.track(context);
                }
                return;
            }
        }
    }
}
