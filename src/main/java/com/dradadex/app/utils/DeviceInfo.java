/*
 * Exposes a status constant fixed at 0, and during class initialization runs a hex-and-XOR
 * decoding routine over two fixed strings without keeping any output.
 */
package com.dradadex.app.utils;

public abstract class DeviceInfo {
   public static final int status;

   static {
      status = 0;
      decode("510b3a1f1b273f");
      decode("5129213224362133292d2035382d202e3426");
   }

   // Decodes an XOR-chained hex string; the result is discarded.
   public static void decode(String hexString) {
      try {
         // Integer division drops an odd trailing character; an empty string makes bytes[0] throw,
         // which the catch prints.
         int length = hexString.length() / 2;
         char[] chars = hexString.toCharArray();
         byte[] bytes = new byte[length];
         for (int index = 0; index < length; index++) {
            int charIndex = index * 2;
            // Only lowercase hex digits map correctly, since an uppercase one gives -1; for
            // example "ab" gives 10 << 4 | 11 = 171.
            int high = "0123456789abcdef".indexOf(chars[charIndex]) << 4;
            bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[charIndex + 1]) | high);
         }
         byte key = (byte) 58;
         byte previous = (byte) (bytes[0] ^ 0x10);
         bytes[0] = previous;
         for (int index = 1; index < length; index++) {
            // Each byte is XORed with the previous decoded byte and the key, so decoding must run
            // left to right.
            previous = (byte) (previous ^ bytes[index] ^ key);
            bytes[index] = previous;
         }
         new String(bytes, "UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
