/*
 * Turns a lowercase hex string into bytes, reverses a chained XOR over them and returns the result
 * as UTF-8 text.
 */
package com.dradadex.app.activity.tools;

public abstract class StringDecryptor {
    public static final int initFlag;

    public static String decode(String hexString) {
  try {
   byte key = (byte)0x26;
   byte key2 = (byte)0x37;
   int hexLen = hexString.length();
   int j = 0;
   byte[] bytes = new byte[hexLen / 2];
   char[] hexChars = hexString.toCharArray();
   // An odd-length input drops its last character, because the byte count is hexLen / 2.
   for (int i = 0; i < bytes.length; ++i) {
    int c0 = "0123456789abcdef".indexOf(hexChars[j]) << 4;
    ++j;
    int c1 = "0123456789abcdef".indexOf(hexChars[j]);
    ++j;
    bytes[i] = (byte)(c0 | c1);
   }
   bytes[0] = (byte)(key ^ bytes[0]);
   // Each later byte is XORed with the already-decoded byte before it and with key2, so bytes must
   // be decoded in order from the front.
   for (int j2 = 1; j2< bytes.length; ++j2) {
    bytes[j2] = (byte)(bytes[j2] ^ bytes[j2 - 1] ^ key2);
   }
   return new String(bytes, "UTF-8");
  } catch (Exception e) {
   e.printStackTrace();
  }
  return "";
 }

    static {
        initFlag = 0;
        decode("651b352a352021370c1a3e2b2220");
    }
}
