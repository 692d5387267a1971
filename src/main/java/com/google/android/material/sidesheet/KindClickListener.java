/*
 * Click listener whose integer kind selects the action and whose owner object supplies the
 * activity to act on. Each case casts the owner to the type that case expects and walks its fields
 * to reach an activity or binding. A mismatched kind and owner fails with a ClassCastException at
 * click time.
 */
package com.google.android.material.sidesheet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradadex.app.AtlasResultHandler;
import com.dradadex.app.DownActivity;
import com.dradadex.app.RefreshListener;
import com.dradadex.app.ShortVideoCallback;
import com.dradadex.app.activity.tools.MusicNeteaseLoadCallback;
import com.dradadex.xk.databinding.ActivityAtlasBinding;

/**
 * Click listener whose kind says what the click does: 3 and 4 take the atlas list back to its
 * top (owner: AtlasResultHandler); 9 and 10 open the download list from the sniffing screen
 * (owner: RefreshListener); 22 opens the download list from the music screen (owner:
 * MusicNeteaseLoadCallback); every other kind is a toolbar's back arrow (owner: the activity).
 */
public final class KindClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public KindClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
            case 4:
                ((ActivityAtlasBinding) ((AtlasResultHandler) owner).activity.binding).rv.smoothScrollToPosition(0);
                break;
            case 9:
            case 10: {
                // The owner's target must be a ShortVideoCallback; its activity is used as the
                // context that starts the download screen.
                Activity activity = ((ShortVideoCallback) ((RefreshListener) owner).target).activity;
                activity.startActivity(new Intent(activity, DownActivity.class));
                break;
            }
            case 22: {
                Activity activity = ((MusicNeteaseLoadCallback) owner).activity;
                activity.startActivity(new Intent(activity, DownActivity.class));
                break;
            }
            default:
                ((Activity) owner).onBackPressed();
                break;
        }
    }
}
