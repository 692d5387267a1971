/*
 * Handles a response string for AtlasActivity: when the text holds a marker decoded from a fixed
 * hex literal, it slides two bound views in from the bottom, splits the text on that marker and
 * hands each piece to a background task, then rebinds the fab click. The two static decoders turn
 * lowercase hex into bytes and undo a chained XOR, each with its own first-byte mask and running
 * key. The action code picks which decoder, task code and click-listener code are used; both
 * branches otherwise follow the same steps.
 */
package com.dradadex.app;

import android.content.Context;

import android.view.Gravity;
import android.view.View;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.dradadex.xk.databinding.ActivityAtlasBinding;
import com.dradadex.app.utils.ResponseReader;
import com.dradadex.app.utils.AppUtils;

import java.util.concurrent.Executors;

public final class AtlasResultHandler extends ResponseReader {
    
    public final int actionType;
    public final AtlasActivity activity;
    
    // 构造函数
    public AtlasResultHandler(AtlasActivity activity, int actionType) {
        super(1);
        this.actionType = actionType;
        this.activity = activity;
    }

    private void reportFailure(Exception e) {
    }

    private void logFailure(Exception e) {
    }
    
    /**
     * 解密工具方法1
     * 解密方法：十六进制转字节后，首字节与0x60异或，其余每个字节与13及前一个结果异或
     */
    public static String decryptAlternate(String input) {
        // A hex string of odd length drops its last character, since byteCount rounds down; empty
        // input makes bytes[0] throw, and the catch returns an empty string.
        try {
            final String CODE_STRING = "0123456789abcdef";
            int byteCount = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[byteCount];
            
            // 将十六进制字符串转换为字节数组
            for (int i = 0; i < byteCount; ++i) {
                // Only lowercase digits are in the table, so the input must be lowercase hex; for
                // "a1" the high nibble is 10 << 4 = 160, the low is 1, and 161 casts to the signed
                // byte -95.
                int highNibble = CODE_STRING.indexOf(chars[2 * i]) << 4;
                int lowNibble = CODE_STRING.indexOf(chars[2 * i + 1]);
                bytes[i] = (byte)(highNibble | lowNibble);
            }
            
            // 解密字节数组
            byte key = 13;
            byte previousResult = bytes[0];
            previousResult = (byte)(previousResult ^ 0x60); // 特殊处理第一个字节
            bytes[0] = previousResult;
            
            for (int i = 1; i < byteCount; ++i) {
                // Each byte is mixed with the already decoded previous byte, so decoding must run
                // front to back and one bad input byte alters every byte after it.
                previousResult = (byte)(bytes[i] ^ key ^ previousResult);
                bytes[i] = previousResult;
            }
            
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * 解密工具方法2
     * 解密方法：十六进制转字节后，首字节与0x49异或，其余每个字节与21及前一个结果异或
     */
    public static String decodeHex(String input) {
        // Same hex parsing and chained XOR as decryptAlternate, with 0x49 as the first-byte mask
        // and 21 as the running key; a string encoded for one decoder does not decode correctly
        // with the other.
        try {
            final String CODE_STRING = "0123456789abcdef";
            int byteCount = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[byteCount];
            
            // 将十六进制字符串转换为字节数组
            for (int i = 0; i < byteCount; ++i) {
                int highNibble = CODE_STRING.indexOf(chars[2 * i]) << 4;
                int lowNibble = CODE_STRING.indexOf(chars[2 * i + 1]);
                bytes[i] = (byte)(highNibble | lowNibble);
            }
            
            // 解密字节数组
            byte key = 21;
            byte previousResult = bytes[0];
            previousResult = (byte)(previousResult ^ 0x49); // 特殊处理第一个字节
            bytes[0] = previousResult;
            
            for (int i = 1; i < byteCount; ++i) {
                previousResult = (byte)(bytes[i] ^ key ^ previousResult);
                bytes[i] = previousResult;
            }
            
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public final void onResult(Object result) {
        switch (this.actionType) {
            case 0: {
                // The cast sits outside the try, so a non-String result throws to the caller,
                // while a null one fails at contains and is caught below.
                String atlasResponse = (String) result;
                AtlasActivity activity = this.activity;
                try {
                    // Without the marker in the response, nothing on screen changes.
                    if (atlasResponse.contains(decodeHex("21091511"))) {
                        // The list slides in from the bottom over 400 ms.
                        TransitionManager.beginDelayedTransition(activity.binding.getRoot(),
                                new Slide(Gravity.BOTTOM).setDuration(400L));
                        activity.binding.rv.setVisibility(View.VISIBLE);
                        activity.binding.fab.setVisibility(View.VISIBLE);
                        Context context = activity.context;
                        // 按分隔符拆分后，每一项交给线程池处理
                        String[] parts = AppUtils.substringBetween(atlasResponse, decodeHex("21091511"), "")
                                .split(decodeHex("21091511"));
                        for (String part : parts) {
                            androidx.constraintlayout.motion.widget.PostedAction task = new androidx.constraintlayout.motion.widget.PostedAction(7,
                                    this, part);
                            // Each piece gets its own newly created cached pool, so pieces run
                            // concurrently and finish in no fixed order.
                            Executors.newCachedThreadPool().execute(task);
                        }
                        // Each matching response replaces the fab listener with a new one tied to
                        // this handler.
                        activity.binding.fab
                                .setOnClickListener(new com.google.android.material.sidesheet.KindClickListener(3,
                                this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                String atlasResponse = (String) result;
                AtlasActivity activity = this.activity;
                try {
                    // Same flow as case 0, but with the decryptAlternate marker, task code 8 and
                    // listener code 4.
                    if (atlasResponse.contains(decryptAlternate("08110d09"))) {
                        TransitionManager.beginDelayedTransition(activity.binding.getRoot(),
                                new Slide(Gravity.BOTTOM).setDuration(400L));
                        activity.binding.rv.setVisibility(View.VISIBLE);
                        activity.binding.fab.setVisibility(View.VISIBLE);
                        Context context = activity.context;
                        // 按分隔符拆分后，每一项交给线程池处理
                        String[] parts = AppUtils.substringBetween(atlasResponse, decryptAlternate("08110d09"), "")
                                .split(decryptAlternate("08110d09"));
                        for (String part : parts) {
                            androidx.constraintlayout.motion.widget.PostedAction task = new androidx.constraintlayout.motion.widget.PostedAction(8,
                                    this, part);
                            Executors.newCachedThreadPool().execute(task);
                        }
                        activity.binding.fab
                                .setOnClickListener(new com.google.android.material.sidesheet.KindClickListener(4,
                                this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }
    
    @Override
    public final void onError(Exception e) {
        int action = this.actionType;
    }
}
