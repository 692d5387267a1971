/*
 * Builds a collapsing-toolbar screen with six tabs, each backed by a GameFragment that receives
 * its own address in its arguments, plus a search action that opens GameSearchActivity.
 * initActivity fills titles and urls in step and pairs them by index. urls decides how many
 * fragments exist, and titles labels their tabs through TabLayoutMediator. The title, tab labels,
 * addresses, argument key and menu label all come from stringDecrypt.
 */
package com.dradadex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.activity.tools.GameSearchActivity;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityGameBinding;
import com.dradadex.app.fragment.GameFragment;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity<ActivityGameBinding> {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    /**
     * Uses the same pair-to-byte decoding as FirstActivity.stringDecrypt but with different
     * constants: the first byte is XORed with 4 and keyByte is algorithm ^ 45. With 62, as used
     * here, keyByte = 62 ^ 45 = 19. Failures, including empty input, print the stack trace and
     * return an empty string.
     */
    public static String stringDecrypt(String encryptedData, int algorithm) {
        try {
            int length = encryptedData.length() / 2;
            char[] encryptedChars = encryptedData.toCharArray();
            byte[] decryptedData = new byte[length];
            for (int i = 0; i < length; i++) {
                int firstDigit = "".indexOf(encryptedChars[i * 2]);
                int secondDigit = "".indexOf(encryptedChars[i * 2 + 1]);
                decryptedData[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
//          递增扩散解密
            decryptedData[0] ^= (byte) 0b0000100;
            byte keyByte = (byte) (algorithm ^ 0b0101101);
            for (int i = 1; i < length; i++) {
                decryptedData[i] ^= decryptedData[i - 1] ^ keyByte;
            }
            return new String(decryptedData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f); // 设置 状态栏字体颜色
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f); // 设置 导航栏图标颜色
        immersionBar.init();

        // Making the toolbar the action bar is what lets the search item from onCreateOptionsMenu
        // appear in it.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(GameActivity.stringDecrypt("",62));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        // titles needs at least as many entries as urls, because configureTabTitle looks up titles
        // by each fragment's tab position.
        titles.add(stringDecrypt("", 62));
        titles.add(stringDecrypt("", 62));
        titles.add(stringDecrypt("", 62));
        titles.add(stringDecrypt("", 62));
        titles.add(stringDecrypt("", 62));
        titles.add(stringDecrypt("", 62));
        urls.add(stringDecrypt("", 62));
        urls.add(stringDecrypt("", 62));
        urls.add(stringDecrypt("", 62));
        urls.add(stringDecrypt("", 62));
        urls.add(stringDecrypt("", 62));
        urls.add(stringDecrypt("", 62));

        // One fragment is created per address. The address travels in the arguments Bundle under
        // the decoded key, so the fragment can read it back by that key.
        for (int i = 0; i < urls.size(); i++) {
            Bundle args = new Bundle();
            args.putString(GameActivity.stringDecrypt("", 62), urls.get(i));
            Fragment fragment = new GameFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // The offscreen limit equals the page count, so once built, all six fragments stay alive
        // instead of being recreated as pages scroll out of view.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(viewPager2Adapter);
       /* 绑定 TabLayout 和 ViewPager2 */
        new com.google.android.material.tabs.TabLayoutMediator(binding.tab, binding.viewpager, (tab, position) -> configureTabTitle(tab, position)).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected checks for item id 0 to open search. SHOW_AS_ACTION_ALWAYS keeps
        // the icon on the toolbar rather than in the overflow menu.
        MenuItem menuItem = menu.add(0, 0, 0, GameActivity.stringDecrypt("", 62));
        menuItem.setIcon(R.drawable.icon_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            startActivity(new Intent(this, GameSearchActivity.class));
        }
        // The superclass is still called for every item, including the search item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The toolbar's navigation icon behaves like the back button.
     */
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void configureTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));//设置TabLayout名称
    }

    /**
     * This static bridge lets other code set a tab's label from this activity's titles.
     */
    public static void configureTabTitle(GameActivity activity, TabLayout.Tab tab, int position) {
        activity.configureTabTitle(tab, position);
    }
}
