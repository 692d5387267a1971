/*
 * Holds six string constants decoded once, at class load, with the hex-and-chained-XOR scheme ('/'
 * on the first byte, '9' on the rest).
 */
package com.dradadex.app.utils;

public abstract class ResourceKeys {
	
	/**
	 * The six inputs differ only in their last hex pair, so their decoded byte sequences share
	 * everything but the final byte. A failed decode leaves "" in that slot.
	 */
	public static final String[] keys = new String[]{
		decode("4c353b7a652138332839676f2a7c56143c312b0313353866"),
		decode("4c353b7a652138332839676f2a7c56143c312b0313353865"),
		decode("4c353b7a652138332839676f2a7c56143c312b0313353864"),
		decode("4c353b7a652138332839676f2a7c56143c312b0313353863"),
		decode("4c353b7a652138332839676f2a7c56143c312b0313353862"),
		decode("4c353b7a652138332839676f2a7c56143c312b0313353861")
	};

	public static String decode(String hexstr) {
		try {
			byte[] bytes = new byte[hexstr.length() / 2];
			String charstr = "0123456789abcdef";
			char[] hexs = hexstr.toCharArray();
			for (int i = 0; i < bytes.length; i++) {
				int a = charstr.indexOf(hexs[2 * i]) << 4;
				int b = charstr.indexOf(hexs[2 * i + 1]);
				bytes[i] = (byte) (a | b);
			}
			byte key = '9';
			bytes[0] = (byte) (bytes[0] ^ '/');
			for (int i = 1; i < bytes.length; i++)
				bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i - 1]);
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
}
