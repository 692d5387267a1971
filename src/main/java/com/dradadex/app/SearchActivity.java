/*
 * Runs a search screen: the user picks a category from a switch list, types a keyword, and sees
 * the results as tabbed pages in a ViewPager2. initActivity wires the listeners. The initial call,
 * a category pick, a search-text click and the keyboard search action all end in switchTab, which
 * rebuilds the page and title lists for the current tag and attaches a new TabLayoutMediator that
 * labels tabs from titles. onBackPressed lets the web sniff page step back through its WebView
 * history before finishing, and onDestroy destroys that WebView. The static methods route listener
 * events into the same instance logic, and all string constants come from stringDecrypt at run
 * time.
 */
package com.dradadex.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivitySearchBinding;
import com.dradadex.app.fragment.HlxAppFragment;
import com.dradadex.app.fragment.HlxSqAppFragment;
import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicTwoFragment;
import com.dradadex.app.fragment.SniffAudioFragment;
import com.dradadex.app.fragment.SniffImageFragment;
import com.dradadex.app.fragment.SniffVideoFragment;
import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.fragment.StickerFragment;
import com.dradadex.app.fragment.VxatAppFragment;
import com.dradadex.app.fragment.WallFragment;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 搜索界面
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * The page fragment fields are replaced each time switchTab builds their set and stay set
     * afterwards; onBackPressed and onDestroy only check whether sniffWebFragment is null, not
     * whether the sniff set is the one currently showing.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    /**
     * fragments and titles are parallel lists: titles.get(i) labels the page fragments.get(i).
     * Both are cleared at the start of every switchTab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Rebuilds the result pages for the category tag and keyword, or hides the tabs and pager when
     * the keyword is empty. Only a branch whose tag matches adds pages, so an unmatched tag leaves
     * both lists empty. For example, if the second branch matches, titles and fragments each get
     * two entries, the offscreen limit becomes 2, and the mediator labels tab 1 with
     * titles.get(1).
     */
    private void switchTab(String tag, String keyword) {
        titles.clear();
        fragments.clear();
        // TextUtils.isEmpty covers both null and "", so no pages are built before the user has
        // typed anything.
        if (TextUtils.isEmpty(keyword)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);

            // Each of the four branches is a separate if that compares the tag with its own
            // decoded constant and builds its own page set and title callback.
            if (tag.equals(stringDecrypt("", 86))) {
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                sniffWebFragment = new SniffWebFragment(keyword);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();
                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                // Setting the offscreen limit to the page count keeps every page alive while the
                // user moves between tabs, so each page keeps its loaded state.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                // Swiping is turned off for this set, so pages change only when a tab is tapped.
                // The other sets allow swiping.
                binding.viewpager.setUserInputEnabled(false);
                // The mediator creates one tab per adapter page and calls the title callback with
                // each position. This only works if titles has been filled to the same length as
                // fragments before attach.
                com.google.android.material.tabs.TabLayoutMediator tabViewPagerMediator = new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager,
                        (tab, position) -> setTabTitleOne(tab, position));
                tabViewPagerMediator.attach();
            }
            if (tag.equals(stringDecrypt("", 86))) {
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                musicOneFragment = new MusicOneFragment(keyword);
                musicTwoFragment = new MusicTwoFragment(keyword);
                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                binding.viewpager.setUserInputEnabled(true);
                com.google.android.material.tabs.TabLayoutMediator tabViewPagerMediator = new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager,
                        (tab, position) -> setTabTitleTwo(tab, position));
                tabViewPagerMediator.attach();
            }

            if (tag.equals(stringDecrypt("", 86))) {
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                // Both wall pages take the same keyword and differ only in the boolean flag passed
                // to WallFragment.
                wallFragment1 = new WallFragment(keyword, false);
                wallFragment2 = new WallFragment(keyword, true);
                stickerFragment = new StickerFragment(keyword);
                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                binding.viewpager.setUserInputEnabled(true);
                com.google.android.material.tabs.TabLayoutMediator tabViewPagerMediator = new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager,
                        (tab, position) -> setTabTitleThree(tab, position));
                tabViewPagerMediator.attach();
            }

            if (tag.equals(stringDecrypt("", 86))) {
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                titles.add(stringDecrypt("", 86));
                vxatAppFragment = new VxatAppFragment(keyword);
                hlxAppFragment = new HlxAppFragment(keyword);
                hlxSqAppFragment = new HlxSqAppFragment(keyword);
                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(viewPager2Adapter);
                binding.viewpager.setUserInputEnabled(true);
                com.google.android.material.tabs.TabLayoutMediator tabViewPagerMediator = new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager,
                        (tab, position) -> setTabTitleFour(tab, position));
                tabViewPagerMediator.attach();
            }
        }
    }

    public ActivitySearchBinding getBinding() {
        return binding;
    }

    /**
     * Styles the system bars, builds the category list from three parallel arrays, wires the
     * switch, search and editor listeners, and runs a first switchTab using the switch button's
     * current text and the edit box's text.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarColor(R.color.color_background);
        immersionBar.navigationBarColor(R.color.color_background);
        // 33 = normal UI type with night mode on
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        // The text watcher is registered before the first switchTab call at the end of this
        // method.
        binding.searchEdit.addTextChangedListener(new SearchTextWatcher(this, 0));

        // names, tips and tags must be the same length, because the loop below indexes all three
        // with names.length, which is six here.
        String[] names = {
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86)
        };

        String[] tips = {
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86)
        };

        String[] tags = {
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86),
                stringDecrypt("", 86)
        };

        // Each map holds one category under three decoded keys: its name, its tip and its tag. The
        // position of a map in the list is the position the adapter uses for selection.
        ArrayList<HashMap<String, Object>> mSirColor = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(stringDecrypt("", 86), names[i]);
            item.put(stringDecrypt("", 86), tips[i]);
            item.put(stringDecrypt("", 86), tags[i]);
            mSirColor.add(item);
        }

        BaseAdapter<HashMap<String, Object>> switchListAdapter = new SwitchListAdapter(mSirColor);
        // Picking a category closes the switch card, shows the item's values on the switch button
        // and as the edit hint, marks the selection, and rebuilds the pages with the item's tag
        // and the current text.
        switchListAdapter.setOnItemClickListener((view, item, position) -> {
            binding.switchLayout.setVisibility(View.INVISIBLE);
            AppUtils.transitionView(binding.getRoot(), binding.switchCard, binding.switchButton);
            binding.switchButton.setText(String.valueOf(item.get(stringDecrypt("", 86))));
            binding.searchEdit.setHint(String.valueOf(item.get(stringDecrypt("", 86))));
            ((SwitchListAdapter) switchListAdapter).setSelection(position);
            switchTab(String.valueOf(item.get(stringDecrypt("", 86))), String.valueOf(binding.searchEdit.getText()));
        });
        binding.switchRv.setAdapter(switchListAdapter);

        // Tapping the dimmed switch layout closes the card without changing the selection.
        binding.switchLayout.setOnClickListener(v -> {
            binding.switchLayout.setVisibility(View.INVISIBLE);
            AppUtils.transitionView(binding.getRoot(), binding.switchCard, binding.switchButton);
        });
        // The keyboard is hidden before the switch card opens, so the card is not covered by the
        // keyboard. transitionView animates from the button to the card.
        binding.switchButton.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 86));
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            binding.switchLayout.setVisibility(View.VISIBLE);
            AppUtils.transitionView(binding.getRoot(), binding.switchButton, binding.switchCard);
        });
        // The same view acts as a search button or a back button, depending on whether its text
        // equals the decoded label.
        binding.searchText.setOnClickListener(v -> {
            if (binding.searchText.getText().equals(stringDecrypt("", 86))) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchEdit.getText()))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 86));
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    // Later searches pass the switch button's text as the tag, so that text must
                    // equal one of the tags compared in switchTab for any pages to be built.
                    switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                }
            } else {
                onBackPressed();
            }
        });
        // Only IME_ACTION_SEARCH is consumed. It returns true even when the text is empty, so the
        // keyboard takes no default action. Other actions return false and are handled normally.
        binding.searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchEdit.getText()))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 86));
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                }
                return true;
            }
            return false;
        });

        // The edit box is normally empty at this point, so this first call usually just hides the
        // tabs and pager.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));

        initData();
    }

    private void initData() {

    }

    /**
     * If the switch button shows the sniff category label and the web sniff page exists and is on
     * tab 0 with back history, back navigates inside the WebView. Otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (binding.switchButton.getText().equals(stringDecrypt("", 86)) && sniffWebFragment != null) {
            if (binding.viewpager.getCurrentItem() == 0 && sniffWebFragment.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The sniff WebView is destroyed before super.onDestroy, while the fragment and its mAgentWeb
     * reference are still reachable.
     */
    @Override
    public void onDestroy() {
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }


    /**
     * Decodes ciphertext made of two-character groups. Each character is looked up in an alphabet
     * string to give a nibble, and each pair makes one byte. The bytes are then unchained with
     * XOR, and the result is built into a String with a named charset. Any exception is printed,
     * and the method returns "".
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            byte[] encrypt = new byte[ciphertext.length() / 2];
            char[] cs = ciphertext.toCharArray();
            for (int i = 0; i < encrypt.length; i++) {
                // The first character of each pair gives the high four bits and the second the low
                // four bits. An odd trailing character is dropped by the integer division above.
                encrypt[i] = (byte) (("".indexOf(cs[(i * 2) + 0]) << 4) | "".indexOf(cs[(i * 2) + 1]));
            }

            // The key is folded with 0x40 to give the per-byte mask k.
            byte k = (byte) (key ^ 0x40);
            // The first byte is XORed with 's' only. Every later byte depends on the byte decoded
            // just before it.
            byte d = (byte) (encrypt[0] ^ 's');
            encrypt[0] = d;
            // Each output byte is (cipher ^ k ^ previousPlain), so bytes must be decoded in order
            // from index 1 upward.
            for (int i = 1; i < encrypt.length; i++) {
                byte c = encrypt[i];
                encrypt[i] = d = (byte) ((c ^ k) ^ d);
            }
            return new String(encrypt, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The four title callbacks have the same body. All of them read titles by the tab position, so
     * they depend on switchTab having filled titles before attaching the mediator.
     */
    private void setTabTitleFour(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setTabTitleThree(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setTabTitleTwo(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void setTabTitleOne(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    // Bridges for SearchTabListener, SearchClickListener and SearchEditorListener.
    static void setTabTitleOne(SearchActivity activity, TabLayout.Tab tab, int position) {
        // The static bridges forward to the private instance methods of the activity they are
        // given, so code outside an instance can reach that behavior.
        activity.setTabTitleOne(tab, position);
    }

    static void setTabTitleTwo(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleTwo(tab, position);
    }

    static void setTabTitleThree(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleThree(tab, position);
    }

    static void setTabTitleFour(SearchActivity activity, TabLayout.Tab tab, int position) {
        activity.setTabTitleFour(tab, position);
    }

    /**
     * Same close-card behavior as the switch layout's inline click listener.
     */
    static void onSwitchLayoutClick(SearchActivity activity, View v) {
        activity.binding.switchLayout.setVisibility(View.INVISIBLE);
        AppUtils.transitionView(activity.binding.getRoot(), activity.binding.switchCard, activity.binding.switchButton);
    }

    /**
     * Same open-card behavior as the switch button's inline listener, using hideKeyboard for the
     * keyboard step.
     */
    static void onSwitchButtonClick(SearchActivity activity, View v) {
        hideKeyboard(v);
        activity.binding.switchLayout.setVisibility(View.VISIBLE);
        AppUtils.transitionView(activity.binding.getRoot(), activity.binding.switchButton, activity.binding.switchCard);
    }

    /**
     * Same label test as the inline searchText listener: if the text matches the label it
     * searches, otherwise it goes back.
     */
    static void onSearchTextClick(SearchActivity activity, View v) {
        if (activity.binding.searchText.getText().equals(stringDecrypt("", 86))) {
            activity.search(v);
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Returns false for any action other than search, so the default handling still runs. A search
     * action is consumed even when search does nothing because the text is empty.
     */
    static boolean onEditorAction(SearchActivity activity, TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.search(v);
        return true;
    }

    /**
     * Runs a search only when the edit box has text. The keyboard is hidden first, and the tag
     * comes from the switch button's text.
     */
    private void search(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.searchEdit.getText()))) {
            hideKeyboard(v);
            binding.tabs.setVisibility(View.VISIBLE);
            switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        }
    }

    /**
     * isActive is checked first, so hideSoftInputFromWindow is only called when an input method is
     * active. Flag 0 means no extra hide options.
     */
    private static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 86));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    // Bridge for SortComparator kind 2, the switch list's item click in listener form.
    public static void onSwitchItemClick(SearchActivity a, SwitchListAdapter adapter, View view, HashMap item, int position) {
        // Same steps as the adapter's inline click listener, except that the selection is set on
        // the adapter passed in.
        a.binding.switchLayout.setVisibility(View.INVISIBLE);
        AppUtils.transitionView(a.binding.getRoot(), a.binding.switchCard, a.binding.switchButton);
        a.binding.switchButton.setText(String.valueOf(item.get(stringDecrypt("", 86))));
        a.binding.searchEdit.setHint(String.valueOf(item.get(stringDecrypt("", 86))));
        adapter.setSelection(position);
        a.switchTab(String.valueOf(item.get(stringDecrypt("", 86))), String.valueOf(a.binding.searchEdit.getText()));
    }
}
