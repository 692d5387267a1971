/*
 * Handles a download row's action button by reading the Aria entity's state at click time. States
 * 3, -1, 0, 2, 5 and 6 start the task when its id is negative and resume it otherwise. State 4
 * stops it. State 1 opens the finished file with an Intent. Any other state does nothing. Start,
 * resume and stop are delegated to DownAdapter's static helpers, which share the adapter passed
 * in.
 */
package com.dradadex.xk.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.StringDecryptor;

import java.io.File;

public final class DownloadActionClickListener implements View.OnClickListener {
    public final DownAdapter f$0;
    public final AbsEntity f$1;

    public DownloadActionClickListener(DownAdapter downAdapter, AbsEntity absEntity) {
        this.f$0 = downAdapter;
        this.f$1 = absEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AbsEntity absEntity = this.f$1;
        int state = absEntity.getState();
        DownAdapter downAdapter = this.f$0;
        if (state != 3 && state != -1 && state != 0 && state != 2 && state != 5 && state != 6) {
            if (state != 4) {
                if (state != 1) {
                    return;
                }
                // Finished download: open the file with a matching app
                Context context = downAdapter.context;
                // Single tasks open their file path and group tasks their directory, so
                // isSimpleTask must agree with the entity's real class or the cast throws.
                String filePath = DownAdapter.isSimpleTask(downAdapter, absEntity) ? ((DownloadEntity) absEntity).getFilePath() : ((DownloadGroupEntity) absEntity).getDirPath();
                try {
                    File file = new File(filePath);
                    // From API 24 a FileProvider content Uri is built from the package name plus a
                    // suffix; older versions fall back to a plain file Uri.
                    Uri fileProvider = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + AppUtils.decryptString(""), file) : Uri.fromFile(file);
                    context.grantUriPermission(context.getPackageName(), fileProvider, 1);
                    Intent intent = new Intent(AppUtils.decryptString(""));
                    intent.addCategory(AppUtils.decryptString(""));
                    intent.addFlags(268435456);
                    intent.setFlags(1);
                    // The type string comes from StringDecryptor.lookup applied to the same path.
                    intent.setDataAndType(fileProvider, StringDecryptor.lookup(filePath));
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Reached only for state 4.
            DownAdapter.stopTask(downAdapter, absEntity);
            return;
        }
        if (absEntity.getId() < 0) {
            DownAdapter.startTask(downAdapter, absEntity);
        } else {
            DownAdapter.resumeTask(downAdapter, absEntity);
        }
    }
}
