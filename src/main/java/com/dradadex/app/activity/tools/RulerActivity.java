/*
 * Shows a ruler view under transparent system bars, setting unit type 1 on the ruler when the
 * activity starts.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRulerBinding;

public class RulerActivity extends BaseActivity<ActivityRulerBinding> {
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.init();
		
		binding.rulerView.setUnitType(1);
		
	}
}
