/*
 * Sets up each tab of a TabLayoutMediator by calling one of four SearchActivity title setters. The
 * setter is chosen by the kind given at construction, and the mediator supplies the tab and its
 * position.
 */
package com.dradadex.app;

public final class SearchTabListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final SearchActivity activity;

    public SearchTabListener(SearchActivity searchActivity, int i) {
        this.kind = i;
        this.activity = searchActivity;
    }

    @Override // TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        // Kinds 0 to 2 each have their own setter; any other value, including a negative one, uses
        // the fourth.
        switch (this.kind) {
            case 0:
                SearchActivity.setTabTitleOne(this.activity, tab, i);
                break;
            case 1:
                SearchActivity.setTabTitleTwo(this.activity, tab, i);
                break;
            case 2:
                SearchActivity.setTabTitleThree(this.activity, tab, i);
                break;
            default:
                SearchActivity.setTabTitleFour(this.activity, tab, i);
                break;
        }
    }
}
