/*
 * Connects an IconSearchActivity to the smart refresh layout. Pull-to-refresh calls loadResults,
 * and load-more calls openIcon; each call passes the activity and the layout that fired.
 */
package com.dradadex.app.activity.tools;

public final class IconSearchListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {  
   public final IconSearchActivity activity;  
     
   public IconSearchListener(IconSearchActivity activity) {  
   this.activity = activity;  
   }

	@Override
	public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		IconSearchActivity.loadResults(activity, refreshLayout);
	}

	@Override
	public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
		IconSearchActivity.openIcon(activity, refreshLayout);
	}
}
