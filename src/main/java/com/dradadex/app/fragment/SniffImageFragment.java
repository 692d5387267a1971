/*
 * Shows sniffed image entries in a RecyclerView whose adapter wraps listmap. Callers add or clear
 * entries through addImages and removeDataAll once onInitView has built the adapter. Clicks go to
 * a listener built from a number alone, and the static onItemClick bridge takes no fragment, so it
 * cannot reach instance state.
 */
package com.dradadex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.xk.adapter.ImageSniffAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ImageSniffAdapter imageSniffAdapter;

    @SuppressLint("NotifyDataSetChanged")
    public void addImages(HashMap<String, Object> hashMap) {
        // The adapter exists only after onInitView; calling earlier fails on a null adapter.
        imageSniffAdapter.addData(hashMap);
    }

    public void removeDataAll() {
        imageSniffAdapter.removeDataAll();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity context) {
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        // Rows slide in from below over 200 ms, half the time used by the audio list.
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        // A cache of 9999 keeps nearly every off-screen row bound rather than recycled.
        binding.rv.setItemViewCacheSize(9999);
        imageSniffAdapter = new ImageSniffAdapter(listmap);
        imageSniffAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.OwnerlessListener(20));
        binding.rv.setAdapter(imageSniffAdapter);
    }

    private static void handleItemClick(View view, HashMap hashMap, int position) {
    }

    // Static bridge used by the item click listener class.
    public static void onItemClick(View view, HashMap hashMap, int position) {
        // Static, with no fragment argument, so whatever handles the click here sees only the
        // view, the entry map and its position.
        handleItemClick(view, hashMap, position);
    }


    @Override
    public void lazyLoad() {

    }

}
