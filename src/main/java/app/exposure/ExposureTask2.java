/*
 * Runs one of two exposure steps on a ViewTracker, chosen by the constructor used. Mode 0 resolves
 * a view inside a weakly held activity and takes that view's parent. If the parent carries an id
 * and is not yet tracked, it fills the tracker's start time, page name, title, path and session
 * key, and marks the parent as exposed. Mode 1 attaches the tracker's shared ScrollListener once
 * to each view in a list, records weak references so no view is registered twice, and then posts a
 * follow-up to the tracker's handler.
 */
package app.exposure;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.bumptech.glide.DispatchRunnable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExposureTask2 implements Runnable {
   public final ViewTracker tracker;
   public final Object source;
   public final Object viewRef;
   public final KeyEvent.Callback view;
   public final long time;
   /**
    * 0 selects the single-view exposure step; 1 selects the scroll-listener registration.
    */
   public final int mode;

   public ExposureTask2(final ViewTracker tracker, final WeakReference source, final WeakReference viewRef, final View view, final long time) {
      this.mode = 0;
      this.tracker = tracker;
      this.source = source;
      this.viewRef = viewRef;
      this.view = view;
      this.time = time;
   }

   /**
    * The list of views to register goes in source. The run method reads only source, so the list
    * and activity stored in viewRef and view go unused there.
    */
   public ExposureTask2(final ViewTracker tracker, final ArrayList nodes, final long time, final ArrayList list, final Activity activity) {
      this.mode = 1;
      this.tracker = tracker;
      this.source = nodes;
      this.time = time;
      this.viewRef = list;
      this.view = activity;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         final ViewTracker tracker = this.tracker;
         final Activity activity = (Activity)((WeakReference)this.source).get();
         View target;
         // Both the activity and the referenced view must still be alive; otherwise nothing on the
         // tracker changes.
         if (activity != null && (target = (View)((WeakReference)this.viewRef).get()) != null) {
            target = null;
            final View candidate = PathEncoder.findView(activity, (View)this.view);
            if (candidate == null) {
               target = null;
            } else {
               // The exposure target is the parent of the located view, not the view itself, and
               // only when that parent is a View.
               final ViewParent v = candidate.getParent();
               if(v instanceof View){
                   target = (View)v;
               } else {
                   target = null;
               }
            }

            // A target without an id cannot be tracked, so the tracker is reset instead, unless it
            // is locked.
            if (target == null || !PathEncoder.hasFId(target)) {
               if (!tracker.locked) {
                  tracker.reset();
               }
               return;
            }

            final View v = target;
            // A target that is already tracked also resets the tracker, which keeps one exposure
            // from being recorded twice.
            if (tracker.isTracked(v)) {
               if (!tracker.locked) {
                  tracker.reset();
               }
               return;
            }

            this.tracker.startTime = this.time;
            this.tracker.pageName = PathEncoder.getPageName(activity);
            this.tracker.title = "";
            final HashMap viewinfo = PathEncoder.getViewInfo(candidate, true);
            // The title stays empty unless the view info holds a non-empty "title" entry.
            if (viewinfo.size() > 0 && !TextUtils.isEmpty((CharSequence)viewinfo.get("title"))) {
               this.tracker.title = (String)viewinfo.get("title");
            }

            this.tracker.viewPath = PathEncoder.buildPath(target, this.tracker.pageName);
            PathEncoder.markExposed(target);
            // The key is built from the activity, the located view and its parent, so these three
            // identify the session.
            this.tracker.sessionKey = ViewTracker.buildKey(activity, candidate, v);
         }
         break;
      default:
         final ArrayList scrolled = (ArrayList)this.source;
         final ViewTracker tracker2 = this.tracker;
         final int size = scrolled.size();

         for(int i = 0; i < size; ++i) {
            View child = (View)scrolled.get(i);
            // The listener is created lazily and shared by every view, so all views report to the
            // same object.
            if (tracker2.scrollListener == null) {
               tracker2.scrollListener = new ScrollListener(tracker2);
            }

            final ScrollListener scrollListener = tracker2.scrollListener;
            final List viewRefs = tracker2.viewRefs;
            boolean childInList = false;
            if (child == null) {
               continue;
            }

            if (viewRefs != null && viewRefs.size() > 0) {
               final int length = viewRefs.size();

               for(int j = 0; j < length; ++j) {
                  Reference ref = null;

                  try {
                     ref = (WeakReference)viewRefs.get(j);
                  } catch (Exception e) {
                  }

                  // Matching is by identity against each live weak reference; cleared references
                  // never match.
                  if (ref != null && child == ref.get()) {
                     childInList = true;
                     break;
                  }
               }
            }

            if (!childInList) {
               if (!tracker2.isTracked(child)) {
                  final ViewTreeObserver observer = child.getViewTreeObserver();
                  // The listener is added only to a live observer, and the view is recorded only
                  // after adding succeeds.
                  if (observer != null && observer.isAlive() && scrollListener != null && viewRefs != null) {
                     try {
                        observer.addOnScrollChangedListener(scrollListener);
                        viewRefs.add(new WeakReference(child));
                     } catch (Exception e) {
                     }

                  }
               }
            }
         }

         tracker2.handler.post(new DispatchRunnable(20, this));
      }
   }
}
