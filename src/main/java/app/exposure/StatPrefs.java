/*
 * Chooses which SharedPreferences file to use from a fixed label. Two shared instances cover the
 * two labels.
 */
package app.exposure;

import android.content.Context;
import android.content.SharedPreferences;

public final class StatPrefs extends StatStorage {
	
	public final int label;
	
	public static final StatPrefs mtjRecord = new StatPrefs(0);
	public static final StatPrefs sendRemember = new StatPrefs(1);

	public StatPrefs(int lab) { super(); label = lab; }

	@Override
	public final SharedPreferences getPreferences(final Context context) {
		// Label 0 opens the record file; any other label opens the send-remember file. Both use
		// mode 0, which is private mode.
		switch (label) {
		case 0: return context.getSharedPreferences("baidu_mtj_sdk_record", 0);
		default: return context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0);
		}
	}
}
