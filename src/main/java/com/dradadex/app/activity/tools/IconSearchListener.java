package com.dradadex.app.activity.tools;

public final class IconSearchListener implements Callbacks.ResultHandler, Callbacks.ClickListener {  
   /**
    * Passes both the result callback and the item click on to static methods of the same activity.
    */
   public final IconSearchActivity activity;  
     
   public IconSearchListener(IconSearchActivity activity) {  
   this.activity = activity;  
   }

	@Override
	public void onResult(Wallpapers.RefreshLayout refreshLayout) {
		IconSearchActivity.loadResults(activity, refreshLayout);
	}

	@Override
	public void onItemClick(Wallpapers.RefreshLayout refreshLayout) {
		IconSearchActivity.openIcon(activity, refreshLayout);
	}
}
