/*
 * Supplies a fixed list of fragments as pager pages, with optional tab titles taken from a
 * parallel list.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 简易版FragmentPager的适配器
 */
public class PagerAdapter extends FragmentPagerAdapter {

  private final List<Fragment> fragments;
  /**
   * Optional titles; when given, every page index must have an entry.
   */
  private List<String> tab;

  public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
      this(fm, fragments, null);
  }

  public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> tab) {
      super(fm);
      this.fragments = fragments;
      this.tab = tab;
  }

  @Override
  public @NonNull
  Fragment getItem(int position) {
      return fragments.get(position);
  }

  /**
   * Leaving out the super call keeps the fragment attached after its page leaves the screen,
   * instead of detaching it.
   */
  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // 页面移出时不销毁 Fragment
  }

  @Override
  public int getCount() {
      return fragments.size();
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
      if (tab != null) {
          return tab.get(position);
      }
      // Without titles, the base adapter's default title is used.
      return super.getPageTitle(position);
  }
}
