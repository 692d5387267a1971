/*
 * A single click listener type shared by the tool entries on the home tools screen. Each instance
 * carries a fixed index, chosen when it is built. On click, that index picks which static
 * HomeToolsFragment handler runs, and the handler receives the fragment and the clicked view.
 */
package com.dradadex.app.fragment;

import android.view.View;

public final class HomeToolsClickListener implements View.OnClickListener {
    public final int clickIndex;
    public final HomeToolsFragment toolsFragment;

    /**
     * The index never changes after construction, so each tool view needs its own instance.
     */
    public HomeToolsClickListener(HomeToolsFragment fragment, int clickIndex) {
        this.clickIndex = clickIndex;
        this.toolsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Indices 0 to 8 each map to one handler. Any other value, including negatives or 9 and
        // above, falls through to onIptvClick.
        switch (clickIndex) {
            case 0:
                HomeToolsFragment.onHoroscopeClick(toolsFragment, v);
                break;
            case 1:
                HomeToolsFragment.onBrowserClick(toolsFragment, v);
                break;
            case 2:
                HomeToolsFragment.onVideoWallpaperClick(toolsFragment, v);
                break;
            case 3:
                HomeToolsFragment.onToolsClick(toolsFragment, v);
                break;
            case 4:
                HomeToolsFragment.onVideoSearchClick(toolsFragment, v);
                break;
            case 5:
                HomeToolsFragment.onAvatarClick(toolsFragment, v);
                break;
            case 6:
                HomeToolsFragment.onGameSearchClick(toolsFragment, v);
                break;
            case 7:
                HomeToolsFragment.onWallpaperClick(toolsFragment, v);
                break;
            case 8:
                HomeToolsFragment.onShortVideoClick(toolsFragment, v);
                break;
            default:
                HomeToolsFragment.onIptvClick(toolsFragment, v);
                break;
        }
    }
}
