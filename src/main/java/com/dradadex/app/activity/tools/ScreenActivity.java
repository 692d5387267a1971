/*
 * Full-screen colour test that fills the screen with one solid colour per tap and closes on the
 * tap after the last colour.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityScreenBinding;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {
	
	private int position = 0;
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.fullScreen(true);
		immersionBar.init();
		
		binding.linear1.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// The checks run from the highest position down, so each tap advances exactly one
				// step. In the opposite order a single tap would fall through every branch at
				// once. Trace: 0 shows green and sets 1, then blue and 2, then white and 3, and
				// the next tap finishes the activity.
				if (position == 3) {
					finish();
				}
				if (position == 2) {
					binding.linear1.setBackgroundColor(0xFFFFFFFF);
					position++;
				}
				if (position == 1) {
					binding.linear1.setBackgroundColor(0xFF0000FE);
					position++;
				}
				if (position == 0) {
					binding.linear1.setBackgroundColor(0xFF00FF01);
					position++;
				}
				
			}
		});
	}
}
