/*
 * Re-encodes an image file into outputDir. The activity, size bounds, format, config, quality and
 * outputDir fields must all be set before compress is called. The image is decoded through
 * CommonUtils.decodeSampledBitmap using the bounds and config, then written with Bitmap.compress.
 * When fileName is empty, a name is derived from the source: first a content-resolver name column,
 * then the last path segment, with the part after the decoded separator dropped. The output path
 * is the directory, the name, a decoded separator and the lowercased format name.
 */
package com.dradadex.app.activity.tools;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PictureCompressor {
	public PictureCompressActivity activity;

	public float maxWidth;
	public float maxHeight;
	public Bitmap.CompressFormat format;
	public Bitmap.Config config;
	public int quality;
	public String outputDir;
	public String fileName;

	public PictureCompressor() {}
	
	public File compress(File imageFile){
		PictureCompressActivity activity = this.activity;
		Uri uri = Uri.fromFile(imageFile);
		float maxWidth = this.maxWidth;
		float maxHeight = this.maxHeight;
		Bitmap.CompressFormat compressFormat = this.format;
		Bitmap.Config bitmapConfig = this.config;
		int quality = this.quality;
		String outputDir = this.outputDir;
		String fileName = this.fileName;
		// The enum name lowercased becomes the file suffix; for example, JPEG gives "jpeg" and
		// WEBP gives "webp".
		String providerName = compressFormat.name().toLowerCase();
		File file = new File(outputDir);
		if (!file.exists()) {
			// mkdirs also creates missing parents, and its result is not checked.
			file.mkdirs();
		}
		FileOutputStream fileOutputStream = null;
		String extension = "";
		String uriString = TextUtils.isEmpty(null) ? "" : null;
		if (TextUtils.isEmpty(fileName)) {
			StringBuilder sb = android.support.v4.media.SharedHelpers.builderOf(uriString);
			int initFlag = StringDecryptor.initFlag;
			String str = null;
			// Only a scheme matching the decoded constant makes the content resolver get queried
			// for a name.
			if (uri.getScheme().equals(StringDecryptor.decode(""))) {
				Cursor query = activity.getContentResolver().query(uri, null, null, null, null);
				if (query != null) {
					try {
						if (query.moveToFirst()) {
							str = query.getString(query.getColumnIndex(StringDecryptor.decode("")));
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The cursor is closed whether or not reading the column throws.
						query.close();
					}
				}
			}
			// Fall back to the last path segment when no display name was found
			if (str == null) {
				str = uri.getPath();
				// For example, "/a/b/photo.jpg" becomes "photo.jpg".
				int lastIndexOf2 = str.lastIndexOf(File.separator);
				if (lastIndexOf2 != -1) {
					str = str.substring(lastIndexOf2 + 1);
				}
			}
			// The text after the last occurrence goes into extension, and the base name is kept.
			int lastIndexOf = str.lastIndexOf(StringDecryptor.decode(""));
			if (lastIndexOf != -1) {
				String baseName = str.substring(0, lastIndexOf);
				extension = str.substring(lastIndexOf);
				str = baseName;
			}
			// Index 0 picks the base name, so the original extension never reaches the output
			// name.
			fileName = sb.append((new String[]{str, extension})[0]).toString();
		}
		StringBuilder sb2 = new StringBuilder();
		sb2.append(file.getAbsolutePath());
		sb2.append(File.separator);
		sb2.append(fileName);
		sb2.append(CommonUtils.decodeHexXor(""));
		sb2.append(providerName);
		String str3 = sb2.toString();
		try {
			fileOutputStream = new FileOutputStream(str3);
			Bitmap decodeSampledBitmap = CommonUtils.decodeSampledBitmap(activity, uri,
					maxWidth, maxHeight,
					bitmapConfig);
			// If decoding yields null, the file stays empty but is still created and returned.
			if (decodeSampledBitmap != null) {
				decodeSampledBitmap.compress(compressFormat, quality, fileOutputStream);
			}
			try {
				fileOutputStream.close();
			} catch (IOException e2) {}
		} catch (FileNotFoundException e3) {
			e3.printStackTrace();
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e4) {}
			}
		} catch (Throwable throwable) {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException event) {}
			}
			throw throwable;
		}
		// The returned File does not show whether writing succeeded, so callers should check its
		// length or existence.
		return new File(str3);
	}


	
}
