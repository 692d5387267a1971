/*
 * Dispatches clicks on the translation screen's controls to TranslationActivity handlers, one per
 * kind. Kind 0 goes to source, 1 to target, 2 to swap, 3 to clear, 4 to copy, 5 to speak and any
 * other value to translate. Each call passes the activity and the clicked view.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class TranslationClickListener implements View.OnClickListener {  
	public final int kind;
	public final TranslationActivity activity;  
	  
	public TranslationClickListener(TranslationActivity activity, int val) {  
	this.kind = val;
	this.activity = activity;  
	}  
	  
	@Override  
	public final void onClick(View view) {  
	switch (kind) {  
	case 0: TranslationActivity.onSourceClick(activity, view); break;  
	case 1: TranslationActivity.onTargetClick(activity, view); break;  
	case 2: TranslationActivity.onSwapClick(activity, view); break;  
	case 3: TranslationActivity.onClearClick(activity, view); break;  
	case 4: TranslationActivity.onCopyClick(activity, view); break;  
	case 5: TranslationActivity.onSpeakClick(activity, view); break;  
	default: TranslationActivity.onTranslateClick(activity, view); break;  
	}  
	}  
}
