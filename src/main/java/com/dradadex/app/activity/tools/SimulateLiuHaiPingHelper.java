package com.dradadex.app.activity.tools;

/** 刘海屏 Activity 的文案解密。 */
public final class SimulateLiuHaiPingHelper {
    public final SimulateLiuHaiPingActivity activity;

    public SimulateLiuHaiPingHelper(SimulateLiuHaiPingActivity activity) {
        this.activity = activity;
    }

    /**
     * Hex pairs with chained XOR, where each byte depends on the previous decoded byte. An odd
     * last character is ignored. Empty or failing input returns "".
     */
    public static String decryptString(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 89;
            bytes[0] = (byte) (bytes[0] ^ 0x61);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
