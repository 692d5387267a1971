/*
 * Handles a load-more page for the video wallpaper list. The reply is parsed with Gson through a
 * nested map, using keys from stringDecrypt, into a page list stored on VideoWallpaperTwoActivity.
 * That page is appended to the activity's accumulated list, and only the inserted range is
 * reported to the existing adapter. The load-more footer is finished first, marked true or false.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.ActivityVideoWallpaperTwoBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class VideoWallpaperCallback extends ResponseReader {

	public final VideoWallpaperTwoActivity activity;

	public VideoWallpaperCallback(VideoWallpaperTwoActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final Object object) {
		String response = (String) object;
		this.activity.binding.srl.finishLoadMore(true);
		try{
			VideoWallpaperTwoActivity.setMap(this.activity, new Gson().fromJson(response, new TypeToken <HashMap<String, Object>>() {}.getType()));
			VideoWallpaperTwoActivity.setMap(this.activity, new Gson().fromJson(new Gson().toJson(VideoWallpaperTwoActivity.getMap(this.activity).get(stringDecrypt(""))), new TypeToken <HashMap<String, Object>>() {}.getType()));
			// The current page goes into listmap1 and stays separate from the accumulated listmap,
			// so the notify range below can be computed.
			VideoWallpaperTwoActivity.setListmap1(this.activity, new Gson().fromJson(new Gson().toJson(VideoWallpaperTwoActivity.getMap(this.activity).get(stringDecrypt(""))), new TypeToken <ArrayList<HashMap<String, Object>>>() {}.getType()));
			// The page is appended to the existing items; earlier pages are kept.
			VideoWallpaperTwoActivity.getListmap(this.activity).addAll(VideoWallpaperTwoActivity.getListmap1(this.activity));
			TransitionManager.beginDelayedTransition(this.activity.binding.rv, new AutoTransition()); 
			// The start index is the new total minus the page size. For example, 20 existing items
			// plus a page of 10 gives a total of 30, so the range starts at 20 with a count of 10.
			// The adapter must already be set, or requireNonNull throws.
			Objects.requireNonNull(this.activity.binding.rv.getAdapter()).notifyItemRangeInserted(VideoWallpaperTwoActivity.getListmap(this.activity).size() - VideoWallpaperTwoActivity.getListmap1(this.activity).size(), VideoWallpaperTwoActivity.getListmap1(this.activity).size());
		}catch(JsonSyntaxException e){
			e.printStackTrace();
			
		}
  }
	
	/**
	 * Decodes hex-pair text into bytes, using a lookup string for each character's value, then
	 * unchains them with XOR using this file's key. It returns "" on any exception.
	 */
	public static String stringDecrypt(String encryptedString) {
		    try {
		        // 每个字节占16进制表示的2个字符
		        int byteCount = encryptedString.length() / 2;

		        // 将16进制字符串解释为字节数组
		        char[] charArray = encryptedString.toCharArray();
		        byte[] byteArray = new byte[byteCount];
		        int index = 0;
		        for (int i = 0; i < byteCount; i++) {
		            index = i * 2;
		            // 高四位
		            int firstDigitValue = (("").indexOf(charArray[index]) << 4);
		            // 低四位
		            int secondDigitValue = ("").indexOf(charArray[index + 1]);
		            // 合并高四位和低四位
		            byteArray[i] = (byte) (firstDigitValue | secondDigitValue);
		        }

		        // 对十六进制字节数组进行解密
		        byte keyByte = (byte) 0x1A; // 密钥
		        byte previousByte = (byte) (byteArray[0] ^ 0x0F); // 初始化异或运算
		        byteArray[0] = previousByte;
		        for (int i = 1; i < byteCount; i++) {
		            // Each output byte chains on the one before it, so corrupting one raw byte
		            // changes every byte after it.
		            previousByte = (byte) (previousByte ^ byteArray[i] ^ keyByte);
		            byteArray[i] = previousByte;
		        }

		        // 将解密后的字节数组转换为字符串并输出
		        return new String(byteArray, "");
		    } catch (Exception e) {
		        e.printStackTrace();
		        return "";
		    }
		}
	@Override
	public final void onFailure(Exception exception) {
		// The footer ends marked as failed, and the list is not touched.
		this.activity.binding.srl.finishLoadMore(false);
	}

}
