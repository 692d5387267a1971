/*
 * Lists download tasks from the Aria download library and lets the user start, stop, resume or
 * cancel them from each row. handleProgress fills a row from the task's state, byte counts, icon
 * source and completion time. setProgress and updateState put updated entities back into the
 * shared data list, using mPositions to find a row by its key. The public static methods at the
 * end are entry points for the listener objects, which reach the private task actions and dialog
 * helpers through them. A long press opens a two-button dialog whose buttons are wired only after
 * it is shown; removeAndCancelTask and removeAndCancelAll drop the row and cancel the task,
 * keeping or deleting the file.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.sdlypro.R;
import com.dradadex.app.DialogShowListener;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemDownBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.Flags;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dialog.ScanCompleteListener;
import com.dradadex.xk.music.adapter.ContextKtKt;

public class DownAdapter extends BaseAdapter<AbsEntity> {

    /**
     * Maps each row's key (from getKey) to its index in data. It must be rebuilt whenever rows
     * shift, or lookups point at the wrong row.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public DownAdapter(List<AbsEntity> data) {
        // The list is cast to ArrayList, so passing any other List implementation throws
        // ClassCastException here.
        super((ArrayList<AbsEntity>) data);
        // Seeds mPositions in list order, e.g. [A, B] gives A→0 and B→1. Two entries with the same
        // key keep only the later index.
        int i = 0;
        for (AbsEntity datum : data) {
            mPositions.put(getKey(datum), i);
            i++;
        }
    }

    @Override
    public int getItemViewType(int p1, AbsEntity p2) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup p1, int p2) {
        return ItemDownBinding.class;
    }

    @Override
    public void onBindView(ViewBinding p1, AbsEntity p2, int p3, int p4, ArrayList<AbsEntity> p5) {
        handleProgress(p1, p2);
    }


    /**
     * Takes the index from entity.getKey(), not getKey(entity). The row is found only when that
     * value equals the URL or group hash stored in mPositions.
     */
    public synchronized void setProgress(AbsEntity entity) {
        int position = indexItem(entity.getKey());
        // A key that is not found, or an index left over after rows were removed, leaves the list
        // untouched.
        if (position == -1 || position >= data.size()) {
            return;
        }
        data.set(position, entity);
        // Passes the entity as a change payload, so only that row is refreshed instead of the
        // whole list.
        notifyItemChanged(position, entity);
    }


    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entry) {
        // State 7 removes the row. Every other state replaces the row in place.
        if (entry.getState() == 7) {
            // Removal uses the entity's equals, so the instance passed in must match one held in
            // data.
            data.remove(entry);
            // Later rows shift down after a removal, so the whole map is rebuilt. For example,
            // removing B from [A, B, C] leaves A→0 and C→1. Without this, C would still map to 2,
            // which is past the new size.
            mPositions.clear();
            int i = 0;
            for (AbsEntity useData : data) {
                mPositions.put(getKey(useData), i);
                i++;
            }
            notifyDataSetChanged();
        } else {
            int position = indexItem(getKey(entry));
            if (position == -1 || position >= data.size()) {
                return;
            }
            data.set(position, entry);
            notifyItemChanged(position);
        }
    }


    /**
     * Single downloads are keyed by URL and groups by group hash. Any other entity type gets the
     * same empty key, so such entries overwrite one another in mPositions.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            return ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) entity).getGroupHash();
        }
        return "";
    }


    /**
     * Scans every key for an exact match and returns its stored index, or -1 when no key matches.
     */
    private synchronized int indexItem(String url) {
        for (String key : mPositions.keySet()) {
            if (key.equals(url)) {
                return mPositions.get(key);
            }
        }
        return -1;
    }
    // Дешифрование строки: разбор hex и XOR-цепочка
    public static String stringDecrypt(String encrypted, int key) {
        // Any exception, including an odd-length or too-short input, is caught and turns into an
        // empty result.
        try {
            // Each pair of input characters becomes one byte, so a trailing odd character is
            // ignored.
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each character's position in the lookup string supplies one 4-bit half: the
                // first character of the pair gives the high half and the second the low half.
                data[i] = (byte)(("".indexOf(chars[2*i]) << 4) | "".indexOf(chars[2*i+1]));
            }
            // The key's low byte is mixed with a fixed constant once, then reused for every byte
            // after the first.
            byte k1 = (byte)((key & 0xFF) ^ 0x51);
            byte res = (byte)((data[0] & 0xFF) ^ 0x6b);
            data[0] = res;
            // Each output byte depends on the byte before it, so a single wrong input pair changes
            // every byte that follows.
            for (int i = 1; i < len; i++) {
                res = (byte)((data[i] ^ res ^ k1) & 0xFF);
                data[i] = res;
            }
            return new String(data,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding binding, AbsEntity entity) {
        ItemDownBinding vBinding = (ItemDownBinding) binding;
        // Only the state decides the button label. State 1 also fills the progress bar and
        // triggers a media scan of the finished file or folder.
        int state = entity.getState();
        String text = "";
        switch (state) {
            case 3: {
                text = stringDecrypt("", 12);
            }
            break;
            case -1:
            case 0: {
                text = stringDecrypt("", 12);
            }
            break;
            case 2: {
                text = stringDecrypt("", 12);
            }
            break;
            case 5:
            case 6:
            case 4: {
                text = stringDecrypt("", 12);
            }
            break;
            case 1: {

                text = stringDecrypt("", 12);
                vBinding.progressBar.setProgress(100);
                vBinding.progressBar.setVisibility(View.INVISIBLE);
                // Single downloads scan their file path and groups scan their directory path. Any
                // other entity type would fail the cast here.
                String path = isSimpleEntity(entity) ? ((DownloadEntity) entity).getFilePath()
                        : ((DownloadGroupEntity) entity).getDirPath();

                // Casts the context to Activity, so the adapter must be created with an Activity
                // context. ScanCompleteListener later routes the result to handleScanCompleted.
                MediaScannerConnection.scanFile((Activity) context,
                        new String[] {path},
                        null,
                        new ScanCompleteListener(2, this));
            }
            break;
        }
        long size = entity.getFileSize();
        long current = entity.getCurrentProgress();
        // Percent is computed in long before the cast, so large byte counts do not overflow. For
        // example, 500 of 2000 bytes gives 25. A size of 0 gives 0 instead of dividing by zero.
        int p = size == 0 ? 0 : (int) (current * 100 / size);

        vBinding.button.setText(text);
        // For state 1 this overwrites the 100 set above with the computed percentage.
        vBinding.progressBar.setProgress(p);
        try {
            // Two fixed values of getStr() select built-in icons shown padded, tinted and on a
            // primary-colour card. Any other value is loaded by Glide as an image source with no
            // padding or tint.
            if (entity.getStr().equals(stringDecrypt("", 12))) {

                vBinding.imageview1.setPadding(AppUtils.dpToPx(context, 14.0F), AppUtils.dpToPx(context, 14.0F), AppUtils.dpToPx(context, 14.0F), AppUtils.dpToPx(context, 14.0F));
                vBinding.iconCard.setCardBackgroundColor(ContextKtKt.getAttrColor(context, android.R.attr.colorPrimary, R.color.color_primary));
                vBinding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_background)));

                Glide.with(context)
                        .load(R.drawable.icon_music)
                        .into(vBinding.imageview1);
            }
            else if (entity.getStr().equals(stringDecrypt("", 12))) {

                vBinding.imageview1.setPadding(AppUtils.dpToPx(context, 14.0F), AppUtils.dpToPx(context, 14.0F), AppUtils.dpToPx(context, 14.0F), AppUtils.dpToPx(context, 14.0F));
                vBinding.iconCard.setCardBackgroundColor(ContextKtKt.getAttrColor(context, android.R.attr.colorPrimary, R.color.color_primary));
                vBinding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_background)));

                Glide.with(context)
                        .load(R.drawable.icon_play)
                        .into(vBinding.imageview1);
            } else {
                // Padding and tint are reset here because recycled views may still carry the
                // settings from the built-in icon branches.
                vBinding.imageview1.setPadding(AppUtils.dpToPx(context, 0.0F), AppUtils.dpToPx(context, 0.0F), AppUtils.dpToPx(context, 0.0F), AppUtils.dpToPx(context, 0.0F));
                vBinding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_background));
                vBinding.imageview1.setImageTintList(null);

                Glide.with(context)
                        .load(entity.getStr())
                        .into(vBinding.imageview1);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        final DownAdapter adapter = this;
        // A new listener is attached on every bind, so it always refers to this row's current
        // entity.
        vBinding.button.setOnClickListener(new DownloadActionClickListener(adapter, entity));


        String name = isSimpleEntity(entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias();
        vBinding.name.setText(name);

        final Date date = new Date(entity.getCompleteTime());
        // The completion time is shown in the speed view, but that view is visible only when the
        // state label matches one particular text.
        final DateFormat df = new SimpleDateFormat(stringDecrypt("", 12));

        vBinding.speed.setText(df.format(date));
        if (text.equals(stringDecrypt("", 12))) {
            vBinding.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
            vBinding.speed.setVisibility(View.VISIBLE);
        } else {
            // When the label does not match, the size field shows current and total sizes joined
            // by a fixed separator.
            vBinding.fileSize.setText(covertCurrentSize(current) + stringDecrypt("", 12) + CommonUtil.formatFileSize(size));
            vBinding.speed.setVisibility(View.INVISIBLE);
        }
        {
            vBinding.cardview.setOnLongClickListener(new com.lxj.easyadapter.AppLongClickListener(this, entity, 1));
        }
    }

    private String covertCurrentSize(long current) {
        // A negative byte count gets a fixed text instead of being formatted.
        if (current < 0) {
            return stringDecrypt("", 12);
        }
        return CommonUtil.formatFileSize(current);
    }


    private void cancel(AbsEntity entity, boolean removeFile) {
        int flag = Flags.value;
        int taskType;
        // A null entity or an id of -1 returns without doing anything.
        if (entity == null || entity.getId() == -1) {
            return;
        }
        // The task type picks the Aria loader: 3 is FTP, 4 is FTP directory, 1 and 7 are plain
        // downloads, and 2 is a group. Any other type does nothing.
        taskType = entity.getTaskType();
        if (taskType == 3) {
            Aria.download(context).loadFtp(entity.getId())
                  .ignoreCheckPermissions()
                  .cancel(removeFile);
        } else if (taskType == 4) {
            Aria.download(context).loadFtpDir(entity.getId())
                    .ignoreCheckPermissions()
                    .cancel(removeFile);
        } else if (taskType == 1 || taskType == 7) {
            Aria.download(context).load(entity.getId())
                    .ignoreCheckPermissions()
                    .cancel(removeFile);
        } else if (taskType == 2) {
            Aria.download(context).loadGroup(entity.getId())
                    .ignoreCheckPermissions()
                    .cancel(removeFile);
        }
    }

    private boolean isSimpleEntity(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }

    private void sendScanBroadcast(String path, Uri uri) {
        // Broadcasts an intent with a fixed action and the scanned URI as its data.
        Intent intentBc = new Intent(stringDecrypt("", 12));
        intentBc.setData(uri);
        context.sendBroadcast(intentBc);
    }

    private void removeAndCancelTask(AlertDialog alertDialog, AbsEntity absEntity, View p3) {
        // Dismisses the dialog first, then removes the row and refreshes the whole list, then
        // cancels the task while keeping the file.
        alertDialog.dismiss();
        data.remove(absEntity);
        notifyDataSetChanged();
        cancel(absEntity, false);
    }

    private void removeAndCancelAll(AlertDialog alertDialog, AbsEntity absEntity, View p3) {
        alertDialog.dismiss();
        data.remove(absEntity);
        notifyDataSetChanged();
        // Same steps as removeAndCancelTask, except the file is deleted with the task.
        cancel(absEntity, true);
    }

    private void bindDialogButtons(final AlertDialog alertDialog, AbsEntity absEntity, DialogInterface dialogInterface) {
        // Buttons exist only after the dialog is shown, so they are wired from the show listener.
        // Index 0 goes to the positive button and 1 to the negative; the listener uses this to
        // tell them apart.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
              .setOnClickListener(new DownloadDialogClickListener(this, alertDialog, absEntity, 0));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
              .setOnClickListener(new DownloadDialogClickListener(this, alertDialog, absEntity, 1));
    }

    /**
     * Show destructive action confirmation dialog.
     */
    private boolean showCancelDialog(AbsEntity entry, View view) {
        // The buttons are created with null listeners so that bindDialogButtons can install its
        // own click handlers.
        final AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 12), null)
                .setNegativeButton(stringDecrypt("", 12), null)
                .create();
        alertDialog.setTitle(stringDecrypt("", 12));
        alertDialog.setMessage(stringDecrypt("", 12));
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, entry, 4));
        // Requested after create but before show, since a window feature must be set before the
        // content is installed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        // Always returns false, so a caller that hands this back from a long-click handler reports
        // the event as not consumed.
        return false;
    }

    private void startEntity(AbsEntity entity) {
        // Unlike the id-based actions, new tasks are created from the entity's key, and groups
        // from their URL list. Type 4 creates nothing.
        int taskType = entity.getTaskType();
        if (taskType == 3) {
            Aria.download(context)
                    .loadFtp(entity.getKey())
                    .ignoreCheckPermissions()
                    .create();
        } else if (taskType == 4) {

        } else if (taskType == 1 || taskType == 7) {
            Aria.download(context)
                    .load(entity.getKey())
                    .ignoreCheckPermissions()
                    .create();
        } else if (taskType == 2) {
            Aria.download(context)
                    .loadGroup(((DownloadGroupEntity) entity).getUrls())
                    .ignoreCheckPermissions()
                    .create();
        }
    }

    /**
     * Resumes by task id using the same type-to-loader mapping as cancel.
     */
    private void resumeEntity(AbsEntity entity) {
        int taskType = entity.getTaskType();
        if (taskType == 3) {
            Aria.download(context)
                    .loadFtp(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (taskType == 4) {

            Aria.download(context)
                    .loadFtpDir(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (taskType == 1 || taskType == 7) {
            Aria.download(context)
                    .load(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (taskType == 2) {
            Aria.download(context)
                    .loadGroup(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        }
    }

    private void stopEntity(AbsEntity entity) {
        // Returns early on a null entity or id -1. Type 4 and unknown types send no stop.
        int flag = Flags.value;
        int taskType;
        if (entity == null || entity.getId() == -1) {
            return;
        }
        taskType = entity.getTaskType();
        if (taskType == 3) {
            Aria.download(context)
                    .loadFtp(entity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        } else if (taskType == 4) {

        } else if (taskType == 1 || taskType == 7) {

            Aria.download(context)
                    .load(entity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        } else if (taskType == 2) {
            Aria.download(context)
                    .loadGroup(entity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        }
    }

    // Entry points used by the listener classes
    public static void handleScanCompleted(DownAdapter adapter, String path, Uri uri) {
        adapter.sendScanBroadcast(path, uri);
    }

    public static void handleDialogShow(DownAdapter adapter, AlertDialog alertDialog, AbsEntity entity, DialogInterface dialogInterface) {
        adapter.bindDialogButtons(alertDialog, entity, dialogInterface);
    }

    public static void startTask(DownAdapter adapter, AbsEntity entity) {
        adapter.startEntity(entity);
    }

    public static boolean isSimpleTask(DownAdapter adapter, AbsEntity entity) {
        return adapter.isSimpleEntity(entity);
    }

    public static void handleKeepFileClick(DownAdapter adapter, AlertDialog alertDialog, AbsEntity entity, View view) {
        adapter.removeAndCancelTask(alertDialog, entity, view);
    }

    public static void handleDeleteFileClick(DownAdapter adapter, AlertDialog alertDialog, AbsEntity entity, View view) {
        adapter.removeAndCancelAll(alertDialog, entity, view);
    }

    public static void stopTask(DownAdapter adapter, AbsEntity entity) {
        adapter.stopEntity(entity);
    }

    /**
     * Returns the dialog helper's result, which is always false.
     */
    public static boolean handleLongClick(DownAdapter adapter, AbsEntity entity, View view) {
        return adapter.showCancelDialog(entity, view);
    }

    public static void resumeTask(DownAdapter adapter, AbsEntity entity) {
        adapter.resumeEntity(entity);
    }

}
