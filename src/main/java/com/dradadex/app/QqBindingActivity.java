package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityQqBindingBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.HashMap;

public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {
    private String api = "";

    private int position = 0; //记录上次选择的接口位置

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar); //设置标题栏

        binding.ctl.setTitle(stringDecrypt("", 115)); //设置标题

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed()); //设置返回键点击后退的监听事件

        try {

            api = String.valueOf(StartActivity.qq_query_binding_api.get(0).get(stringDecrypt("", 115)));

            api = stringDecrypt("", 115);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        //提交按钮被点击后的动作
        binding.fab.setOnClickListener(new QqBindingClickListener(this, 1));
        binding.copy.setOnClickListener(new QqBindingClickListener(this, 2));
    }

    private void onSecondaryClick(View view) {
            if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
                Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
                return;
            }

            if (AppUtils.isVpnConnected()) return;

            AppUtils.showLoadingDialog(context); //弹出加载进度框

            HashMap params = new HashMap<>(); //新建一个MAP

            if (api.contains(stringDecrypt("", 115))) {
                params.put(stringDecrypt("", 115), stringDecrypt("", 115));
            }

            //开始调用API
            HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
            builder.url = api + binding.textInputEditText1.getText();
            builder.setHeader(stringDecrypt("", 115), WebSettings.getDefaultUserAgent(this));
            builder.params = params;
            builder.build().enqueue(new ResponseCallback(2, this));
    }

        //复制按钮被点击后的动作
    private void onOtherClick(View view) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 115));

            clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 115), binding.textview.getText().toString()));

            Toast.makeText(context, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, stringDecrypt("", 115)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS); //添加切换接口的菜单项

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //初始化接口列表数据源
        if (item.getItemId() == 0) {
            String[] items = new String[StartActivity.qq_query_binding_api.size()];
            for (int i = 0; i < StartActivity.qq_query_binding_api.size(); i++) {
                items[i] = String.valueOf(StartActivity.qq_query_binding_api.get(i).get(stringDecrypt("", 115)));
            }

            //弹出选择框
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 115), new DialogClickListener(2, this)) //设置积极监听
                    .setNegativeButton(stringDecrypt("", 115), null) //设置取消按钮
                    .setSingleChoiceItems(items, position, null) //设置选择项目
                    .create();

            alertDialog.setTitle(stringDecrypt("", 115)); //设置标题
            alertDialog.show();
        }

        if (item.getItemId() == 1) {
            startActivity(new Intent(this, DownActivity.class)); //进入下载页
        }

        return super.onOptionsItemSelected(item);
    }

    public static String stringDecrypt(final String s, final int n) {
        try {
            final int length = s.length();
            final int n2 = length / 2;
            final char[] charArray = s.toCharArray();
            final byte[] array = new byte[n2];
            for (int i = 0; i < n2; ++i) {
                final int n3 = i * 2;
                array[i] = (byte)("".indexOf(charArray[n3]) << 4 | "".indexOf(charArray[n3 + 1]));
            }
            final byte b = (byte)(n ^ 0x6C);
            array[0] = (byte)(0x32 ^ array[0]);
            for (int j = 1; j < n2; ++j) {
                array[j] = (byte)(array[j] ^ array[j - 1] ^ b);
            }
            return new String(array, "");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private void onApiChoiceSelected(DialogInterface dialog, int which) {
                        int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if (checkedItemPosition != -1) {
                            api = String.valueOf(StartActivity.qq_query_binding_api.get(checkedItemPosition)
                                    .get(stringDecrypt("", 115)));
                            position = checkedItemPosition;
                            Toast.makeText(this, stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
                        }
    }

    public static void onPrimaryClick(QqBindingActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onSecondaryClick(QqBindingActivity activity, View view) {
        activity.onSecondaryClick(view);
    }

    public static void onOtherClick(QqBindingActivity activity, View view) {
        activity.onOtherClick(view);
    }

    public static void onApiChoiceSelected(QqBindingActivity activity, DialogInterface dialog, int which) {
        activity.onApiChoiceSelected(dialog, which);
    }
}
