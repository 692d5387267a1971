/*
 * Handles the reply to the avatar screen's network request. Gson parses the response string into a
 * map, then reads a nested object and a list of maps out of it; each stage is stored back on the
 * AvatarActivity through its static setters. The callback then builds one AvatarFragament and one
 * tab title per list entry and wires them into the activity's ViewPager2 and TabLayout. The
 * loading dialog is dismissed on both success and failure. Every JSON key is produced at runtime
 * by stringDecrypt.
 */
package com.dradadex.app.activity.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.databinding.ActivityAvatarBinding;
import com.dradadex.app.fragment.AvatarFragament;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.tabs.TabLayoutMediator;

public final class AvatarCallback extends ResponseReader {

	public final AvatarActivity activity;

	public AvatarCallback(AvatarActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		String response = (String) object;
		// Dismissing before parsing closes the dialog even when the parse below throws.
		AppUtils.loadingDialog.dismiss();
		try{
			AvatarActivity.setMap(this.activity, new Gson().fromJson(response, new TypeToken <HashMap<String, Object>>() {}.getType()));
			// The whole-response map is replaced by the nested object under the decoded key. The
			// toJson/fromJson round trip turns the untyped value Gson produced into a typed
			// HashMap.
			AvatarActivity.setMap(this.activity, new Gson().fromJson(new Gson().toJson(AvatarActivity.getMap(this.activity).get(stringDecrypt(""))), new TypeToken <HashMap<String, Object>>() {}.getType()));
			// The list is read from the nested map stored by the previous line, so these two steps
			// must stay in this order.
			AvatarActivity.setListmap(this.activity, new Gson().fromJson(new Gson().toJson(AvatarActivity.getMap(this.activity).get(stringDecrypt(""))), new TypeToken <ArrayList<HashMap<String, Object>>>() {}.getType()));
			ArrayList <Fragment> fs = new ArrayList<>();
			ArrayList <String> ss = new ArrayList<>();
			// Setting the limit to the entry count keeps every page built, so no page is rebuilt
			// on swipe.
			this.activity.binding.viewpager.setOffscreenPageLimit(AvatarActivity.getListmap(this.activity).size());
			for (int i = 0;i < AvatarActivity.getListmap(this.activity).size(); i ++){
				// The fragment and the title are added at the same index, so tab i names page i. A
				// missing key becomes the text "null" through String.valueOf.
				fs.add(new AvatarFragament(String.valueOf(((HashMap) AvatarActivity.getListmap(this.activity).get(i)).get(stringDecrypt("")))));
				ss.add(String.valueOf(((HashMap) AvatarActivity.getListmap(this.activity).get(i)).get(stringDecrypt(""))));
			}
			// This only works when the activity's context is a FragmentActivity.
			ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) this.activity.context, fs);
			this.activity.binding.viewpager.setAdapter(adapter);
			// TabLayoutMediator.attach throws if the pager has no adapter, so setAdapter must come
			// first.
			TabLayoutMediator mediator = new TabLayoutMediator(this.activity.binding.tabs, this.activity.binding.viewpager, new androidx.core.view.inputmethod.SharedListener(9, ss));
			mediator.attach();
		}catch(JsonSyntaxException | NullPointerException e){
			e.printStackTrace();
			
		}
  }
	
	/**
	 * Turns each pair of characters into one byte: each character's position in a lookup string
	 * gives its high and low four bits. The bytes are then unchained with XOR and built into a
	 * String in the named charset. Input shorter than two characters leaves an empty array, so
	 * reading byteArray[0] throws and the method returns "".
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
		        byte keyByte = (byte) 0x50; // 密钥
		        byte previousByte = (byte) (byteArray[0] ^ 0x7E); // 初始化异或运算
		        byteArray[0] = previousByte;
		        for (int i = 1; i < byteCount; i++) {
		            // Each byte depends on the byte decoded just before it. For example, if the
		            // previous byte is 0x41 and the raw byte is 0x13, then 0x41 ^ 0x13 ^ 0x50
		            // gives 0x02.
		            previousByte = (byte) (previousByte ^ byteArray[i] ^ keyByte);
		            byteArray[i] = previousByte;
		        }

		        // 将解密后的字节数组转换为字符串并输出
		        return new String(byteArray, "");
		    } catch (Exception e) {
		        // Any failure, including an unknown charset, yields an empty string rather than an
		        // exception.
		        e.printStackTrace();
		        return "";
		    }
		}
	@Override
	public final void onFailure(Exception exception) {
		// On failure only the dialog closes; the pager and tabs are left as they were.
		AppUtils.loadingDialog.dismiss();
	}

}
