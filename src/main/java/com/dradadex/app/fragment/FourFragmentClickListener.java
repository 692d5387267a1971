package com.dradadex.app.fragment;

import android.view.View;

/**
 * Maps the indexes FourFragment gives its views to fragment actions: 0 (the icon card) shares the
 * app, 1 to 8 open downloads, share the config, clear the cache, open items one to four and the
 * favourites; any other index opens the launcher-icon selector.
 */
public final class FourFragmentClickListener implements View.OnClickListener {

    public final int index;

    public final FourFragment fragment;

    public FourFragmentClickListener(FourFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                FourFragment.callShareApp(fragment, v);
                break;
            case 1:
                FourFragment.callOpenDownloads(fragment, v);
                break;
            case 2:
                FourFragment.callShareConfig(fragment, v);
                break;
            case 3:
                FourFragment.callStartDownloadTask(fragment, v);
                break;
            case 4:
                FourFragment.callOpenItemOne(fragment, v);
                break;
            case 5:
                FourFragment.callOpenItemTwo(fragment, v);
                break;
            case 6:
                FourFragment.callOpenItemThree(fragment, v);
                break;
            case 7:
                FourFragment.callOpenItemFour(fragment, v);
                break;
            case 8:
                FourFragment.callOpenFavorites(fragment, v);
                break;
            default:
                FourFragment.callOpenIconSelector(fragment, v);
        }
    }
}
