/*
 * Handles the response for a folder listing and rebuilds the list screen from it. onSuccess stops
 * the pull-to-refresh and parses the JSON into the host activity's map. It takes one entry from
 * that map as a list of maps, adds it to activity.listmap, and sets a new AppListAdapter over
 * listmap with a layout chosen by a stored preference. onFailure only ends the refresh as failed.
 * decodeHex turns hex strings into the map key and the preference key used here.
 */
package com.dradadex.app;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.dradadex.app.utils.ResponseReader;

// 蓝奏文件夹列表的加载回调
public final class LanzouFolderCallback2 extends ResponseReader {
    /**
     * Gives both callbacks the activity whose fields map, list, listmap and binding they update.
     */
    public final LanzouFolderCallback host;
    public LanzouFolderCallback2(LanzouFolderCallback host) {
        super(1);
        this.host = host;
    }
    // ========================= 十六进制解码并异或还原字符串 =========================
    public static String decodeHex(String hex) {
        try {
            // Each pair of hex characters forms one byte, so an odd trailing character is ignored.
            // A character outside lowercase 0-9a-f gives indexOf -1 and spoils the byte without
            // throwing. For example, "7e" gives high 7<<4 = 112 and low 14, which is byte 126.
            int len = hex.length() / 2;
            byte[] bytes = new byte[len];
            char[] hexChars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte secret = (byte) 126;
            // Empty input gives len 0, so this index throws. The exception is caught and the
            // method returns the empty string.
            bytes[0] = (byte) (bytes[0] ^ (byte) 107);
            // Each later byte is XORed with the previous byte, already restored in place, and with
            // 126, so the bytes must be restored left to right.
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ secret);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
@Override
               public final void onSuccess(Object data) {
                   // The data must be the raw JSON text, since the cast sits outside the try.
                   String str_json = (String) data;
                   LanzouFolderActivity activity = host.activity;
                   try {
                       // 停止刷新动画
                       activity.binding.srl.finishRefresh(true);
                       activity.map = new com.google.gson.Gson().fromJson(str_json, new TypeToken<HashMap<String, Object>>() {
                       }.getType());  //解析数据生成 map
                       // The entry is turned back into JSON and parsed again so Gson yields typed
                       // HashMaps instead of its default generic maps.
                       activity.list = new Gson().fromJson(new Gson().toJson(activity.map.get(decodeHex("1f6f6372"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()); //解析数据生成 list
                       // Items are added rather than replacing the list, so each success adds to
                       // what listmap already holds.
                       activity.listmap.addAll(activity.list); //将map添加进临时列表中
                   } catch (
                           JsonSyntaxException | NullPointerException e) {
                       // On bad JSON or a missing entry the error is printed and the adapter is
                       // still rebuilt over the current listmap.
                       e.printStackTrace();
                   }


                   // 初始化 adapter
                   AppListAdapter adapter = new AppListAdapter(activity.listmap);
                   // 设置列表布局
                   adapter.setLinear(Application.preferences.getBoolean(decodeHex("0264415b79757a6d"), false));
                   // The item click listener is built with code 5 and this callback.
                   adapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(5, this));
                   // 设置 RecyclerView 的适配器和 LayoutManager
                   if (Application.preferences.getBoolean(decodeHex("0264415b79757a6d"), false)) {
                       activity.binding.rv.setLayoutManager(new LinearLayoutManager(activity.context));
                   } else {
                       StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                       layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); // 关闭间隙处理
                       activity.binding.rv.setLayoutManager(layoutManager);
                   }
                   activity.binding.rv.setAdapter(adapter);

               }

               @Override
               public final void onFailure(Exception e) {
                   // 停止刷新动画
                   host.activity.binding.srl.finishRefresh(false);
               }
}
