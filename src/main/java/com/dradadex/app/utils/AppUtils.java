/*
 * Gathers static helpers for dialogs sized from the screen width, dp-based shapes and corners,
 * size and duration text, grabbing a video frame and saving bitmaps. Most fixed texts, such as
 * system service names, colours, formats, unit suffixes and dialog labels, are stored as hex and
 * turned into strings at the point of use by decryptString. A bad entry there gives "" rather than
 * an exception. showLoadingDialog leaves its dialog in the public static loadingDialog, and
 * showDownloadDialog opens it before it queues its request.
 */
package com.dradadex.app.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.StorageUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;
import com.dradadex.app.AppHelper;
import com.dradadex.app.DialogShowListener;
import com.dradadex.app.activity.tools.DialogDismissClickListener;
import com.dradadex.xk.databinding.DialogPermissionBinding;
import com.dradadex.sdlypro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static members and is declared abstract, so it is never instantiated.
 */
public abstract class AppUtils {
    
    /**
     * Passed to setShadowCompatRotation, where 0 leaves the shadow unrotated.
     */
    private static final int SHADOW_ROTATION = 0;

    /**
     * Passed to setShadowCompatibilityMode, where 0 is MaterialShapeDrawable's default compat
     * mode.
     */
    private static final int COMPAT_MODE_DEFAULT = 0;
    
    /**
     * Null until the first showLoadingDialog call. After that it holds the most recently shown
     * dialog, even once that dialog has been dismissed.
     */
    public static AlertDialog loadingDialog;

    /**
     * Hides the soft keyboard first, then shows a loading dialog stored in loadingDialog; each
     * call replaces the previous reference.
     */
    public static void showLoadingDialog(Context context) {
        // The context may not be an Activity, or nothing may have focus. Any failure here is only
        // logged, so the dialog still shows.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(decryptString("67001902062c350f161b000c"));
            Activity activity = (Activity) context;
            View view = activity.getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built without a title or buttons, so the inflated loading view is the whole content.
        loadingDialog = new MaterialAlertDialogBuilder(context).create();
        View v = View.inflate(context,R.layout.dialog_loading, null);// 得到加载视图
        loadingDialog.setView(v);// 设置加载视图
        loadingDialog.show();
        // The window is adjusted only after show(), once the dialog's window and attributes are in
        // place.
        loadingDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.parseColor(decryptString("2d1407070707070707"))));
        WindowManager.LayoutParams params =  loadingDialog.getWindow().getAttributes();
        // Width and height both come from the screen width, so the dialog is square. Integer
        // division runs first: 1080 / 5 * 3 = 648 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels/5*3;
        params.height = context.getResources().getDisplayMetrics().widthPixels/5*3;
        // Dims the content behind the dialog by 0.6.
        params.dimAmount = 0.6f;
        loadingDialog.getWindow().setAttributes(params);
        // The scale style animates the window as it enters and leaves.
        loadingDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    public static void showDownloadDialog(Context context,String url,CoordinatorLayout coordinatorLayout){
        // The loading dialog opens before the request is queued, so it is already up when
        // UpdateDialogHandler receives the result.
        showLoadingDialog(context);
        // The request address is a fixed decoded prefix with url appended as given.
        // UpdateDialogHandler receives the context and the coordinator layout it needs to show the
        // result.
        AppHelper.createParser(decryptString("661b07034d120745444219051f464a0a46460c15185a1d5b1d000e0c0e115b5b1b060e09000f0e09080d0f19165b551f011d0d2d2a5e")+url,null,null)
                .enqueue(new UpdateDialogHandler(context,coordinatorLayout));
    }

    public static String getClipboardText(Context context){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(decryptString("6d08021e150a091411"));
        // Returns "" when there is no clipboard service, no clip or an empty clip; otherwise the
        // first item as text.
        if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) { // Gets the clipboard as text.
            return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
        } else {
            return "";
        }
    }

    public static void showPermissionDialog(Context context){
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog permissionDialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
        permissionDialog.show();
        WindowManager.LayoutParams params =  permissionDialog.getWindow().getAttributes();
        // The dialog takes 8/10 of the screen width, computed after show(), e.g. 1080 / 10 * 8 =
        // 864 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels/10*8;
        // applyDialogWindow gets the widened params and the scale animation style, the same way
        // showAlertDialog calls it.
        AppHelper.applyDialogWindow(permissionDialog,params,R.style.MyDialogScale);
        binding.lottie.setAnimation(decryptString("6808020e4c431e1b06"));
        binding.title.setText(decryptString("eb602d4a4f32797c196d770e"));
        binding.subTitle.setText(decryptString("e652154c580a58721b6f49206174205c401f9005c368056a7d2158602d4a4f32bd05c17c196d770e7272196654376d6803626c395f463c7e4c09415a075b5e055f743b4054376d4c0e457c196d770e70743b4b59336d5c257f4f3279771664580a555b316f771664580a5772196e5e267c4d23"));
        binding.button1.setText(decryptString("eb6d1e775739"));
        binding.button2.setText(decryptString("e86f01697c19"));
        // button1 only hands the dialog to DialogDismissClickListener. button2 also passes the
        // context on to PermissionDialogClickListener.
        binding.button1.setOnClickListener(new DialogDismissClickListener(permissionDialog,2));
        binding.button2.setOnClickListener(new PermissionDialogClickListener(context,permissionDialog));
    }

    /**
     * Picks the unit by binary thresholds (1024, 1024², 1024³), e.g. 1536 bytes formats as 1536 /
     * 1024 = 1.5 plus the KB-range suffix. Zero has its own fixed string.
     */
    public static String formatFileSize(long fileSize) {//文件大小换算
        DecimalFormat df = new DecimalFormat(decryptString("2d0a1907"));
        String fileSizeString;
        // The thresholds are exact powers of 1024, so 1023 stays in bytes and 1024 moves to the
        // next unit. Negative sizes are below 1024 and so take the bytes branch.
        if (fileSize == 0) {
            fileSizeString = decryptString("3e75");
        } else if (fileSize < 1024) {
            // Bytes are formatted without any division.
            fileSizeString = df.format((double) fileSize) + decryptString("4c");
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + decryptString("450e");
        } else if (fileSize < 1073741824) {
            // A value of exactly 1048576 is not below this threshold's first limit, so it lands
            // here and formats as 1 in this unit.
            fileSizeString = df.format((double) fileSize / 1048576) + decryptString("4308");
        } else {
            // Everything from 1073741824 bytes upward stays in this unit, with no larger one. For
            // example, 5497558138880 bytes formats as 5120.
            fileSizeString = df.format((double) fileSize / 1073741824) + decryptString("4902");
        }
        return fileSizeString;
    }

    /**
     * Builds a white shape whose elevation and top radii are given in dp. Each value passes
     * through dpToPx, so fractional pixels are dropped.
     */
    public static void setRoundedShadowBackground(Context context, ViewGroup viewGroup,
                                                  int shadowColor, int elevation,
                                                  int topLeftRadius, int topRightRadius) {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
        shapeDrawable.setElevation(dpToPx(context, elevation));
        shapeDrawable.setShadowColor(shadowColor);
        shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        shapeDrawable.setShadowCompatRotation(SHADOW_ROTATION);
        shapeDrawable.setShadowCompatibilityMode(COMPAT_MODE_DEFAULT);
        shapeDrawable.initializeElevationOverlay(context);
        // Starts from the drawable's default model and replaces all four corners.
        ShapeAppearanceModel.Builder builder = shapeDrawable.getShapeAppearanceModel().toBuilder();
        // 设置左上圆角
        float topLeft = dpToPx(context, topLeftRadius);
        builder.setTopLeftCorner(CornerFamily.ROUNDED, topLeft);
        // 设置右上圆角
        float topRight = dpToPx(context, topRightRadius);
        builder.setTopRightCorner(CornerFamily.ROUNDED, topRight);
        // 设置左下角和右下角为0
        float bottomLeft = dpToPx(context, 0);
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeft);
        float bottomRight = dpToPx(context, 0);
        builder.setBottomRightCorner(CornerFamily.ROUNDED, bottomRight);
        shapeDrawable.setShapeAppearanceModel(builder.build());
        // Replaces whatever background the view group had before.
        ViewCompat.setBackground(viewGroup, shapeDrawable);
    }

    public static void setCornerRadii(Context context, MaterialCardView cardView,
                                      int topLeftRadius, int topRightRadius,
                                      int bottomLeftRadius, int bottomRightRadius) {
        // Starts from the card's current model, so properties other than the four corners are
        // kept.
        ShapeAppearanceModel.Builder builder = cardView.getShapeAppearanceModel().toBuilder();
        // 设置左上圆角
        float topLeft = dpToPx(context, topLeftRadius);
        builder.setTopLeftCorner(CornerFamily.ROUNDED, topLeft);
        // 设置右上圆角
        float topRight = dpToPx(context, topRightRadius);
        builder.setTopRightCorner(CornerFamily.ROUNDED, topRight);
        // 设置左下圆角
        float bottomLeft = dpToPx(context, bottomLeftRadius);
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, bottomLeft);
        // 设置右下圆角
        float bottomRight = dpToPx(context, bottomRightRadius);
        builder.setBottomRightCorner(CornerFamily.ROUNDED, bottomRight);
        // The new model replaces the card's shape in one step.
        cardView.setShapeAppearanceModel(builder.build());
    }

    /**
     * The cast truncates toward zero: 3 dp at density 1.5 gives 4.5, which returns 4 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void transitionView(CoordinatorLayout root, View startView, View endView){
        MaterialContainerTransform transform = new MaterialContainerTransform();
        // 交叉淡化
        transform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
        // 外层背景色
        transform.setScrimColor(Color.TRANSPARENT);
        // 动画执行时间
        transform.setDuration(400);
        // 动画起始地点
        transform.setStartView(startView);
        // 动画结尾地点
        transform.setEndView(endView);
        // Only endView is targeted, so no other view under root is animated by this transform.
        transform.addTarget(endView);
        // This must run before the visibility changes so the transition records both the start and
        // end state.
        TransitionManager.beginDelayedTransition(root, transform);
        startView.setVisibility(View.INVISIBLE);
        endView.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the image at url into imageView with Glide, bound to the lifecycle of context.
     */
    public static void loadGlideImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void showAlertDialog(Context context, String title, String program){
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(decryptString("eb462e6f6a39"), null)
                .setNegativeButton(decryptString("eb6d1e775739"), null)
                .create();
        dialog.setTitle(title);
        dialog.setMessage(program);
        // The listener receives the message text as well as the dialog.
        dialog.setOnShowListener(new DialogShowListener(dialog,context,program));
        dialog.show();
        WindowManager.LayoutParams params =  dialog.getWindow().getAttributes();
        // Width is 9/10 of the screen, set after show() so the window exists.
        params.width = context.getResources().getDisplayMetrics().widthPixels/10*9;
        AppHelper.applyDialogWindow(dialog,params,R.style.MyDialogScale);
    }


    /**
     * Returns null when the source cannot be opened or no frame is found. The retriever is always
     * released.
     */
    public static Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frameAtTime = null;
        try {
            // An empty header map is passed with the path.
            retriever.setDataSource(videoPath, new HashMap<>());
            frameAtTime = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return frameAtTime;
    }

    /**
     * Returns null for a null bitmap or a failed write; otherwise the absolute path of the written
     * file. The directory is created first if it is absent.
     */
    public static String saveBitmap(Bitmap bitmap, String path,String name) {
        String filePath = null; // 初始化文件路径
        FileOutputStream fos = null; // 初始化文件输出流
        if (bitmap != null) { // 检查 Bitmap 是否为空
            // The directory is created only when the check reports it missing.
            if(!StorageUtils.fileExists(StorageUtils.getExternalStoragePath().concat(path))){
                StorageUtils.createDirectories(StorageUtils.getExternalStoragePath().concat(path));
            }
            File directory = new File(StorageUtils.getExternalStoragePath().concat(path)); // 目标目录
            // An existing file with this name in the directory is overwritten, because
            // FileOutputStream opens it for writing from the start.
            File file = new File(directory,name);
            try {
                fos = new FileOutputStream(file); // 创建文件输出流
                // PNG is lossless, so the quality value 100 does not affect the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); // 将 Bitmap 写入文件
                fos.flush(); // 刷新文件输出流
                // filePath is set only after compress and flush have returned, so any exception
                // leaves it null.
                filePath = file.getAbsolutePath(); // 获取文件的绝对路径

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // fos is null when the stream could not be opened, and then there is nothing to
                // close.
                if (fos != null) {
                    try {
                        fos.close(); // 关闭文件输出流
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * Rounds the total to whole seconds first. For example, 119600 ms rounds to 120 s, giving
     * minutes 2 and seconds 0 rather than 1 and 59.6.
     */
    public static String formatDuration(long duration) {
        // 先取整到秒，避免秒数进位成 60
        long totalSeconds = Math.round(duration / 1000.0);
        // There is no hours field, so minutes can exceed 59. For example, 3725000 ms gives 62
        // minutes and 5 seconds.
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        // Values below 10 get a one-character prefix to keep the fields two wide.
        String minutesString = minutes < 10 ? decryptString("3e") + minutes : String.valueOf(minutes);
        String secondsString = seconds < 10 ? decryptString("3e") + seconds : String.valueOf(seconds);
        // A decoded separator is placed between the two fields.
        return minutesString + decryptString("34") + secondsString;
    }

    /**
     * An empty close returns everything after open. If close is not found, indexOf gives -1,
     * substring throws, and the result is "".
     */
    public static String substringBetween(final String str, final String open, final String close) {
        // With str "a[b]c", open "[" and close "]": start is 1, result is "b]c", end is 1, and "b"
        // is returned.
        int start = str.indexOf(open);
        String result = str.substring(start+open.length());
        if (close.equals("")) {
            return result;
        }else {
            try {
                int end = result.indexOf(close);
                return result.substring(0,end);
            }catch (Exception e){
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Both colours go through Color.parseColor, which throws IllegalArgumentException for a string
     * it cannot read, before the view is changed. The gradient runs from top-left to bottom-right.
     */
    public static void setGradientBackground(View view, String startColor, String endColor) {
        // 创建一个渐变背景
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                });
        // 将渐变背景设置为视图的背景
        view.setBackground(gradientDrawable);
    }

    public static boolean isVpnConnected(){
        List<String> interfaceNameString = new ArrayList<>();
        try {
            // Any exception leaves the list as it stands, so the method returns false unless one
            // of the two names was already collected.
            for(NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down are not collected, so they never count.
                if(networkInterface.isUp())
                    interfaceNameString.add(networkInterface.getName());
            }
        }catch ( Exception ignored) {
        }
        // The test is an exact string match against two fixed names, so an interface whose name
        // only begins with one of them does not count.
        return interfaceNameString.contains(decryptString("7a061c59")) || interfaceNameString.contains(decryptString("7e070747"));
    }

    /**
     * Decodes hex pairs to bytes. The first byte is XORed with FIRST_KEY; each later byte is XORed
     * with the already decoded previous byte and ENCRYPTION_KEY. Because decoding happens in
     * place, order matters.
     */
    public static String decryptString(String encryptedString) {
        try {
            // With an odd length, the last character is ignored. Empty input fails at bytes[0],
            // and "" is returned.
            int len = encryptedString.length() / 2;
            char[] chars = encryptedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int position = i * 2;
                // Each digit is looked up in the lowercase digit string, so the pair "a7" gives
                // (10 << 4) | 7 = 167, stored as the byte -89. Any other character gives -1, which
                // garbles the byte instead of failing.
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[position]) << 4) | "0123456789abcdef".indexOf(chars[position + 1])));
            }
            // 解密
            bytes[0] = (byte) (bytes[0] ^ FIRST_KEY);
            for (int i = 1; i < len; i++) {
                // Each byte depends on the decoded byte before it, so changing one input pair
                // alters every later character by the same XOR difference.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ ENCRYPTION_KEY);
            }
            // Bytes that are not valid UTF-8 become replacement characters rather than causing an
            // exception.
            return new String(bytes, StandardCharsets.UTF_8); // 将字节数组转换为字符串
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These are compile-time constants, so declaring them after the method does not matter.
     */
    private static final byte ENCRYPTION_KEY = 7;
    private static final byte FIRST_KEY = 14;

}
