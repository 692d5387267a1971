/*
 * Queries an account's privileges from the text in the input field. Tapping the end icon runs
 * query, which checks the input and the VPN state, shows the loading dialog and sends one request
 * to API followed by the typed text. The result is handled outside this class, through a
 * QqPrivilegeResponseCallback given this activity. The map and listmap fields are reached only
 * through the static setters and getters below, which swap whole references. The static
 * onPrivilegeClick and onBackClick let the listener class call the private query and
 * onBackPressed.
 */
package com.dradadex.app.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityQqPrivilegeBinding;

import java.util.ArrayList;
import java.util.HashMap;

import dialogs.PermissionDialogs;

/**
 * Looks up the privileges of the QQ account typed in the text field: the search icon sends the
 * request, and QqPrivilegeResponseCallback shows the account's picture, name and privilege list.
 * <p>
 * The program hides this screen's address and messages; they are blank here, as the hidden strings
 * of the other screens are at run time.
 */
public class QqPrivilegeActivity extends BaseActivity<ActivityQqPrivilegeBinding> {

    /**
     * The request address is this prefix followed by the typed text exactly as entered, with
     * nothing added between them.
     */
    private static final String API = "";

    /**
     * One record and a list of records; both start empty and are replaced whole through
     * setUserInfo and setItemList, never filled in place here.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new QqPrivilegeClick(this, 1));
        // The toolbar's navigation icon and the field's end icon each get a QqPrivilegeClick bound
        // to this activity, with a different number passed to each.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(new QqPrivilegeClick(this, 0));
    }

    private void query(View view) {
        // An empty field shows an alert and stops, so no request is ever sent without text.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            PermissionDialogs.showAlertDialog(context, "").show();
            return;
        }
        // When a VPN is connected the method returns with no dialog and no request, and the user
        // gets no message.
        if (!AppUtils.isVpnConnected()) {
            AppUtils.showLoadingDialog(context);
            AppHelper.createParser(API + binding.textInputEditText.getText(), null, null).enqueue(new QqPrivilegeResponseCallback(this));
        }
    }

    public static void onPrivilegeClick(QqPrivilegeActivity activity, View view) {
        activity.query(view);
    }

    public static void onBackClick(QqPrivilegeActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * The given map is kept by reference, so getDataMap later returns that same object; the raw
     * type lets any map through unchecked.
     */
    public static void setUserInfo(QqPrivilegeActivity activity, HashMap map) {
        activity.map = map;
    }

    public static HashMap getDataMap(QqPrivilegeActivity activity) {
        return activity.map;
    }

    /**
     * Like setUserInfo, this keeps the caller's list itself, and getAdapterList hands back that
     * same list.
     */
    public static void setItemList(QqPrivilegeActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static ArrayList getAdapterList(QqPrivilegeActivity activity) {
        return activity.listmap;
    }
}
