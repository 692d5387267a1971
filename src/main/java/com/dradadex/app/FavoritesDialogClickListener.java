package com.dradadex.app;

import android.content.DialogInterface;

/**
 * OnClickListener forwarding dialog result handling for favorites.
 */
public final class FavoritesDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * Has no state; every click is forwarded with the dialog and the index of the button pressed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FavoritesActivity.onDialogDismiss(dialog, which);
	}
}
