/*
 * Receives an asynchronous String[] result and posts it to the UI thread inside an
 * ExportImageRunnable, together with the captured text. Kind picks the owning callback type and
 * the runnable's mode, and failures are ignored. Five static helpers turn hex text into UTF-8 by
 * undoing a chained XOR.
 */
package com.dradadex.app;

import android.app.Activity;

import com.dradadex.app.fragment.SniffWebClient;
import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.utils.ResponseReader;

public final class RefreshListener extends ResponseReader {
	public final int kind;
	public final Object target;
	public final String text;

	public RefreshListener(Object target, String text, int kind) {
		// The superclass receives 0 every time; this class keeps its own mode in kind.
		super(0);
		this.kind = kind;
		this.target = target;
		this.text = text;
	}

	private void swallowErrorA(Exception error) {
		// ignored
	}

	/**
	 * Reads two hex characters per byte and undoes a chained XOR. The first byte is XORed with
	 * 0x29, and each later byte with 58 and the previously decoded byte, so every output byte
	 * depends on all earlier ones. Any exception, such as an empty input hitting data[0], returns
	 * an empty string.
	 */
	public static String decodeXorStringA(String hex) {
		try {
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				// Only lowercase hex digits are found. Any other character gives indexOf -1, which
				// sets high bits in the byte instead of throwing. An odd final character is
				// dropped by the division.
				data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4
						| "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			byte prev = (byte) (0x29 ^ data[0]);
			data[0] = prev;
			// Example: for "2a3b", the first byte is 0x2a^0x29=0x03 and the second is
			// 0x3a^0x03^0x3b=0x02.
			for (int i = 1; i < len; i++) {
				prev = (byte) ((58 ^ prev) ^ data[i]);
				data[i] = prev;
			}
			return new String(data, "UTF-8");
		} catch (Exception error) {
			error.printStackTrace();
			return "";
		}
	}

	private void swallowErrorB(Exception error) {
		// ignored
	}

	/**
	 * Same parse and chained XOR as decodeXorStringA, with 0x70 for the first byte and 82 for each
	 * later one.
	 */
	public static String decodeXorStringB(String hex) {
		try {
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4
						| "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			byte prev = (byte) (0x70 ^ data[0]);
			data[0] = prev;
			for (int i = 1; i < len; i++) {
				prev = (byte) ((82 ^ prev) ^ data[i]);
				data[i] = prev;
			}
			return new String(data, "UTF-8");
		} catch (Exception error) {
			error.printStackTrace();
			return "";
		}
	}

	private void swallowErrorC(Exception error) {
		// ignored
	}

	/**
	 * Same scheme with 0x4a and 10.
	 */
	public static String decodeXorStringC(String hex) {
		try {
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4
						| "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			byte prev = (byte) (0x4a ^ data[0]);
			data[0] = prev;
			for (int i = 1; i < len; i++) {
				prev = (byte) ((10 ^ prev) ^ data[i]);
				data[i] = prev;
			}
			return new String(data, "UTF-8");
		} catch (Exception error) {
			error.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme with 0x54 and 75.
	 */
	public static String decodeHex(String hex) {
		try {
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4
						| "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			byte prev = (byte) (0x54 ^ data[0]);
			data[0] = prev;
			for (int i = 1; i < len; i++) {
				prev = (byte) ((75 ^ prev) ^ data[i]);
				data[i] = prev;
			}
			return new String(data, "UTF-8");
		} catch (Exception error) {
			error.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme with 0x52 and 72.
	 */
	public static String decodeXorStringE(String hex) {
		try {
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4
						| "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			byte prev = (byte) (0x52 ^ data[0]);
			data[0] = prev;
			for (int i = 1; i < len; i++) {
				prev = (byte) ((72 ^ prev) ^ data[i]);
				data[i] = prev;
			}
			return new String(data, "UTF-8");
		} catch (Exception error) {
			error.printStackTrace();
			return "";
		}
	}

	private void swallowErrorD(Exception error) {
		// ignored
	}

	private void swallowErrorE(Exception error) {
		// ignored
	}

	@Override
	public void onResult(Object result) {
		// Kinds 0 and 1 expect an AtlasResultHandler target and kinds 2 and 3 a
		// ShortVideoCallback; a different target makes the cast throw. Each case posts through
		// runOnUiThread, so the runnable runs on the UI thread.
		switch (kind) {
		case 0: {
			AtlasResultHandler listener = (AtlasResultHandler) target;
			listener.activity.runOnUiThread(
					new ExportImageRunnable(this, this.text, (String[]) result, 0));
			break;
		}
		case 1: {
			AtlasResultHandler listener = (AtlasResultHandler) target;
			listener.activity.runOnUiThread(
					new ExportImageRunnable(this, this.text, (String[]) result, 1));
			break;
		}
		case 2: {
			// Here the result array comes before the text, the reverse of the Atlas cases, which
			// selects a different ExportImageRunnable constructor.
			ShortVideoCallback listener = (ShortVideoCallback) target;
			((Activity) listener.activity.context).runOnUiThread(
					new ExportImageRunnable(this, (String[]) result, this.text, 2));
			break;
		}
		case 3: {
			ShortVideoCallback listener = (ShortVideoCallback) target;
			((Activity) listener.activity.context).runOnUiThread(
					new ExportImageRunnable(this, (String[]) result, this.text, 3));
			break;
		}
		// Any other kind is treated as a SniffWebClient, and the runnable gets mode 8 whatever
		// kind holds.
		default: {
			SniffWebClient helper = (SniffWebClient) target;
			((SniffWebFragment) helper.owner).context.runOnUiThread(
					new ExportImageRunnable(this, (String[]) result, this.text, 8));
			break;
		}
		}
	}

	@Override
	public void onFailure(Exception error) {
		// Errors are dropped for every kind, and no caller is told.
		switch (kind) {
		default:
			break;
		}
	}
}
