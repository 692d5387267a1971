/*
 * Shows a bitmap that other code hands in; the fragment has no setup or lazy loading of its own.
 */
package com.dradadex.xk.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentImageBinding binding, FragmentActivity activity) {

    }

    public void setImage(Bitmap m) {
        // Writes through the view binding held by BaseFragment.
        binding.image.setImageBitmap(m);
    }

    @Override
    public void lazyLoad() {}
}
