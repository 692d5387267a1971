/*
 * Plays one video full screen through an ExoPlayer-backed video view, set up from launch intent
 * extras: a URL, a title, and boolean flags. The flags choose live or on-demand controls and
 * whether seeking is allowed. initActivity builds a StandardVideoController from completion,
 * error, prepare, playback, gesture and title components, attaches it and starts playback. The
 * lifecycle overrides pause, resume and release the player so playback follows the activity.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;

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

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
	private String speed = stringDecrypt("", 35);
	private String proportion = stringDecrypt("", 35);
	
	/**
	 * Created once in initActivity; all its components are added before it is attached to the
	 * view.
	 */
	private StandardVideoController controller;

	@Override
	public void initActivity(Bundle b) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.init();
		// The factory is set before the URL and start so playback goes through ExoPlayer.
		binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
		binding.videoView.startFullScreen();
		binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 35)));
		controller = new StandardVideoController(this);
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		// When this flag is true, a fixed screen scale type and live controls are used; otherwise
		// the on-demand control bar is added.
		if (getIntent().getBooleanExtra(stringDecrypt("", 35), false)) {
			binding.videoView.setScreenScaleType(1);
			controller.addControlComponent(new LiveControlView(this));
		} else {
			VodControlView componentV = new VodControlView(this);
			controller.addControlComponent(componentV);
		}
		controller.addControlComponent(new GestureView(this));
		// Seeking is allowed unless this extra is true; a missing extra defaults to false, which
		// leaves seeking on.
		controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 35), false));
		TitleView titleView = new TitleView(this);
		// The title bar's back button finishes the activity directly.
		titleView.findViewById(R.id.back).setOnClickListener(v -> {
			finish();
		});
		titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 35)));
		controller.addControlComponent(titleView);
		// Attached only after every component is in place, then playback starts.
		binding.videoView.setVideoController(controller);
		binding.videoView.start();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the player's resources when the screen is destroyed.
		binding.videoView.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing with the activity stops playback while the screen is hidden.
		binding.videoView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes playback when the activity returns to the foreground.
		binding.videoView.resume();
	}
	// Decodes a string constant stored as character pairs with a chained XOR
	public static String stringDecrypt(String s, int key) {
		try {
			// Two input characters form one byte, so an odd trailing character is ignored.
			int length = s.length()/2;
			char[] chars = s.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i<length; i++) {
				bytes[i]=(byte) (("".indexOf(chars[i*2])<<4)|"".indexOf(chars[i*2+1]));
			}
			// Same scheme as PictureWaterActivity.stringDecrypt, but with different constants for
			// the mask and the first byte.
			byte mask = (byte) (key ^ 0x29);
			byte previous = (byte) (bytes[0] ^ 0x11);
			bytes[0] = previous;
			for (int i = 1; i<length; i++){
				// Each byte depends on the previously decoded one, so decoding must run left to
				// right.
				previous = (byte) (previous ^ bytes[i] ^ mask);
				bytes[i] = previous;
			}
			return new String(bytes, "");
		}catch (Exception e){
			// Any exception is logged and turned into an empty result.
			e.printStackTrace();
			return "";
		}
	}
}
