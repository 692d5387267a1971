/*
 * Plays one video full screen from a URL carried in the launching Intent. initActivity makes the
 * bars transparent and gives the video view an Exo-based player factory. It then builds a
 * StandardVideoController from completion, error, prepare, gesture and title components, plus live
 * or on-demand controls chosen by a boolean extra. Last, it attaches the controller and starts
 * playback. The lifecycle overrides pause, resume and release the player in step with the
 * activity.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPlayerBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/** @noinspection DataFlowIssue*/
public class VideoWallpaperPlayerActivity extends BaseActivity<ActivityPlayerBinding> {

	private StandardVideoController controller;
	private String speed =  stringDecrypt("", 4);
	private String proportion = stringDecrypt("", 4);
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar holder = ImmersionBar.with(this);
		holder.transparentBar();
		holder.init();

		// The factory is set before the URL and start so that playback uses this player.
		binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
		binding.videoView.startFullScreen();
		binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 4)));
		controller = new StandardVideoController(this);
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		// When this boolean extra is true, the stream gets scale type 1 and live controls;
		// otherwise on-demand controls are added.
		if (getIntent().getBooleanExtra(stringDecrypt("", 4), false)) {
			binding.videoView.setScreenScaleType(1);
			controller.addControlComponent(new LiveControlView(this));
		} else {
			VodControlView vodControlView = new VodControlView(this);
			controller.addControlComponent(vodControlView);
		}
		controller.addControlComponent(new GestureView(this));
		// Position changes by gesture are disabled whenever this boolean extra is true.
		controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 4), false));
		TitleView titleView = new TitleView(this);
		// The title view's back button finishes the activity directly instead of going through
		// onBackPressed.
		titleView.findViewById(R.id.back).setOnClickListener(_view -> onBackClick(_view));
		titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 4)));
		controller.addControlComponent(titleView);
		// Every component is added before the controller is attached, and start comes last.
		binding.videoView.setVideoController(controller);
		binding.videoView.start();
	}

	private void onBackClick(View v) {
		finish();
	}
	
	/**
	 * Each character pair yields one byte through lookup-string indexes. The first byte is XORed
	 * with a constant, and each later byte with the previous output and a key-derived byte. The
	 * result is decoded with the named charset, and on any exception the method prints the trace
	 * and returns the empty string.
	 */
	public static String stringDecrypt( String code, int key) {
		    	try {
		    		int length = code.length() / 2;
		        char[] charArray = code.toCharArray();
		        byte[] bytes1 = new byte[length];
		        for (int i = 0; i < length; i++) {
		        		bytes1[i] = (byte) (( "".indexOf(charArray[2 * i]) << 4) | "".indexOf(charArray[2 * i + 1]));
		        }
		        byte b = (byte) (key ^ (byte) 57);
		        byte b1 = (byte) (bytes1[0] ^ (byte) 120);
		        bytes1[0] = b1;
		        for (int i = 1; i < length; i++) {
		        		b1 = (byte) (b1 ^ bytes1[i] ^ b);
		            bytes1[i] = b1;
		        }
		        return new String(bytes1, "");
		    } catch (Exception e) {
		    		e.printStackTrace();}
		    return "";
		}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player when the activity is destroyed.
		binding.videoView.release();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Playback follows the activity, pausing when it leaves the foreground and resuming when
		// it returns.
		binding.videoView.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoView.resume();
	}

	public static void onBackClick(VideoWallpaperPlayerActivity activity, View view) {
		activity.onBackClick(view);
	}
}
