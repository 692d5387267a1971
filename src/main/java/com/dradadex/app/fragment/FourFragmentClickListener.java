package com.dradadex.app.fragment;

import android.view.View;

/**
 * Maps menu indexes 0 to 8 to fragment actions; any other index shares the app.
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
                FourFragment.openDownloads(fragment, v);
                break;
            case 1:
                FourFragment.shareConfig(fragment, v);
                break;
            case 2:
                FourFragment.startDownloadTask(fragment, v);
                break;
            case 3:
                FourFragment.openItemOne(fragment, v);
                break;
            case 4:
                FourFragment.openItemTwo(fragment, v);
                break;
            case 5:
                FourFragment.openItemThree(fragment, v);
                break;
            case 6:
                FourFragment.openItemFour(fragment, v);
                break;
            case 7:
                FourFragment.openFavorites(fragment, v);
                break;
            case 8:
                FourFragment.openIconSelector(fragment, v);
                break;
            default:
                FourFragment.shareApp(fragment, v);
        }
    }
}
