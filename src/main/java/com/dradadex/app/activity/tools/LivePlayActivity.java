/*
 * Plays a single stream or video whose URL and title come from intent extras. It uses videoView
 * with an Exo-based player factory and a StandardVideoController assembled from control
 * components. A boolean extra selects live mode: that adds the live control bar instead of the
 * on-demand one and turns off position changes. Playback follows the activity lifecycle: it pauses
 * in onPause, resumes in onResume and is released in onDestroy.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLivePlayBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class LivePlayActivity extends BaseActivity<ActivityLivePlayBinding> {
    private StandardVideoController controller;
    private String speed = stringDecrypt("",53),proportion = stringDecrypt("",53);
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().init();
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        // All extra keys here come from stringDecrypt with key 53.
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("",53)));
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        // The same boolean extra is read again for setCanChangePosition. When it is absent, both
        // reads default to false, giving on-demand controls with position changes allowed.
        if(getIntent().getBooleanExtra(stringDecrypt("",53),false)){
            controller.addControlComponent(new LiveControlView(this));
        }else{
            VodControlView view = new VodControlView(this);
            controller.addControlComponent(view);
        }
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("",53),false));
        TitleView titleView = new TitleView(this);
        // The back control inside the title bar finishes the activity directly instead of going
        // through onBackPressed.
        titleView.findViewById(R.id.back).setOnClickListener(v -> finish());
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("",53)));
        controller.addControlComponent(titleView);
        // The controller is attached only after every component has been added, and playback then
        // starts at once.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release happens only here, so pause and resume in between keep the same player alive.
        binding.videoView.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    // Decodes a hex string and undoes a chained XOR derived from the key.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length();
            len /= 2;
            char[] chars = str.toCharArray();
            byte[] bt = new byte[len];

            for (int i = 0; i < len; ++i) {
                int p = (i << 1); //2*i
                // Each pair of characters becomes one byte, high nibble first, so a 6-character
                // input gives 3 bytes.
                bt[i] = (byte) (("".indexOf(chars[p]) << 4) | "".indexOf(chars[p + 1]));
            }

            byte pwd = (byte) key;
            byte r = (byte) (pwd ^ (byte) 0x08);
            // Unlike the other steps, the first byte is kept without any fixed mask. Later bytes
            // are XORed with r = key ^ 0x08 and then with the previous output byte.
            byte b0 = (byte) (bt[0]);
            bt[0] = b0;
            for (int i = 1; i < bt.length; i++) {
                byte b = (byte) (bt[i] ^ r);
                b0 = (byte) (b0 ^ b);
                bt[i] = b0;
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
