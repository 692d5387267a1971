/*
 * Asks the platform media scanner to scan one file. The constructor starts connecting at once.
 * When the connection callback fires, it scans the path and MIME type that were set beforehand.
 * The callback runs once, so pendingPath must be assigned before it fires or nothing is scanned.
 */
package com.dradadex.app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    
    public final MediaScannerConnection scannerConnection;
    
    public String pendingPath;
    
    public String mimeType;

    public MediaScanner(final Context context){
        scannerConnection = new MediaScannerConnection(context, this);
        scannerConnection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        if(pendingPath != null){
            scannerConnection.scanFile(pendingPath,mimeType);
        }
        // Cleared after each scan, so a later reconnect does not scan the same file again.
        pendingPath = null;
        mimeType = null;
    }

    @Override
    public final void onScanCompleted(String path,Uri uri) {

    }
}
