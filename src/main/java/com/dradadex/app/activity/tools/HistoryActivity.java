/*
 * Shows history entries for a date, starting with today. On start, unless a VPN is connected, it
 * shows a loading dialog and starts a parser on a fixed URL whose results go to
 * HistoryLoadCallback. The floating button opens a Material date picker whose confirm listener
 * calls onDateSelected. That updates the subtitle and, again only without a VPN, loads a URL
 * containing the chosen date through HistoryRefreshCallback. The callbacks reach listmap and map
 * through the static accessors.
 */
package com.dradadex.app.activity.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityHistoryBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.sdlypro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {

  /**
   * Replaced through setMap and read through getMap by the load callbacks.
   */
  private HashMap<String, Object> map = new HashMap<>();
  /**
   * Final, so callbacks fill this one list instance through getListmap rather than swapping it.
   */
  private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

  @SuppressLint("SimpleDateFormat")
  @Override
  public void initActivity(Bundle savedInstanceState) {

    var lhStyle = ImmersionBar.with(this);
    lhStyle.titleBar(binding.toolbar);
    lhStyle.statusBarColor(android.R.color.transparent);
    lhStyle.navigationBarColor(R.color.md_theme_background);
    lhStyle.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21, 0.2f);
    lhStyle.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21, 0.2f);
    lhStyle.init();

    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("", 86
    ));
    // SuppressLint covers this locale-default SimpleDateFormat used to show today's date.
    binding.ctl.setSubtitle(new SimpleDateFormat(stringDecrypt("", 86
    )).format(new Date()));

    binding.toolbar.setNavigationOnClickListener(this::onBackClick);

    binding.rv.setItemViewCacheSize(999);

    // With a VPN connected, no request is made and no dialog appears, so the list stays as it is.
    if (!AppUtils.isVpnConnected()) {
      AppUtils.showLoadingDialog(context);
      var url = stringDecrypt("", 86);
      AppHelper.createParser(url,null,null).setCallback(new HistoryLoadCallback(this));
    }

    binding.fab.setOnClickListener(this::onDatePickClick);
  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  private void onDatePickClick(View view) {
    var _dateTimeConstraintsBuilder = new CalendarConstraints.Builder();
    // From Long.MIN_VALUE forward admits every date, so the picker disables none.
    _dateTimeConstraintsBuilder.setValidator(DateValidatorPointForward.from(Long.MIN_VALUE));

    var picker = MaterialDatePicker.Builder.datePicker();
    picker.setTitleText(stringDecrypt("", 86
            ));
    // Preselects today in UTC milliseconds, the unit MaterialDatePicker uses for selections.
    picker.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
    picker.setCalendarConstraints(_dateTimeConstraintsBuilder.build());

    var datePicker = picker.build();

    datePicker.show(getSupportFragmentManager(),stringDecrypt("", 86
                        ));
    // Added after show; the listener still receives the selection when the positive button is
    // tapped later.
    datePicker.addOnPositiveButtonClickListener(new HistoryDatePickerListener(this));
  }

  /**
   * time is the picker's UTC millisecond selection; one pattern formats the subtitle and another
   * the date inside the URL.
   */
  void onDateSelected(Long time) {
    binding.ctl.setSubtitle(
            DateFormat.format(stringDecrypt("", 86
                    ), time));
    if(!AppUtils.isVpnConnected()) {
      AppUtils.showLoadingDialog(context);
      String url = stringDecrypt("", 86)
              + DateFormat.format(stringDecrypt("", 86
              ), time) + stringDecrypt("", 86
      );
      // Date changes use HistoryRefreshCallback, not the HistoryLoadCallback used for the first
      // load.
      AppHelper.createParser(url, null, null).setCallback(new HistoryRefreshCallback(this));
    }
  }

  // Decodes a hex-encoded, XOR-chained string.
  public static String stringDecrypt(String _s, int _mode) {
    // Same hex-pair and XOR chain as the search screen, with keys 0x41 and 0x4f; mode 86 (0x56)
    // gives 0x56 ^ 0x41 = 0x17.
    try {
      int length = _s.length() / 2;
      char[] src = _s.toCharArray();
      byte[] tmp = new byte[length];
      for (int i = 0; i < length; i++) {
        int j = i * 2;
        int high = "".indexOf(src[j]) << 4;
        tmp[i] = (byte) ("".indexOf(src[j + 1]) | high);
      }
      byte a = (byte) (_mode ^ 0x41);
      byte c = (byte) (tmp[0] ^ 0x4f);
      tmp[0] = c;
      for (int i = 1; i < length; i++) {
        c = (byte) (c ^ tmp[i] ^ a);
        tmp[i] = c;
      }
      return new String(tmp, "");
    } catch (Exception _e) {
      _e.printStackTrace();
    }
    return "";
  }

  // Accessors used by the history load callbacks.
  public static ArrayList getListmap(HistoryActivity activity) {
    // Returns the activity's own list, so callers' changes land directly in it.
    return activity.listmap;
  }

  public static void setMap(HistoryActivity activity, HashMap map) {
    activity.map = map;
  }

  public static HashMap getMap(HistoryActivity activity) {
    return activity.map;
  }

  /**
   * Static forwarders to the private click handlers.
   */
  public static void onBackClick(HistoryActivity activity, View view) {
    activity.onBackClick(view);
  }

  public static void onDatePickClick(HistoryActivity activity, View view) {
    activity.onDatePickClick(view);
  }
}
