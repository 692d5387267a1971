/*
 * Lists the allowed AES key lengths in bytes: 16, 24 and 32.
 */
package app.exposure;

public interface AesKeySizes {
   int[] keySizes = new int[]{16, 24, 32};
}
