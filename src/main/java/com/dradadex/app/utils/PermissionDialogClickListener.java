package com.dradadex.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.sdlypro.R;
import com.dradadex.app.AppHelper;
import com.dradadex.app.activity.tools.DialogDismissClickListener;
import com.dradadex.xk.databinding.DialogPermissionBinding;

/**
 * A click listener whose behaviour is fixed by the constructor that built it: (Context,
 * AlertDialog) sets mode 0 and (AlertDialog, Context) sets mode 1. Mode 0 configures an
 * AlertBuilder with a decoded title and a RequestFactory callback that holds the dialog. Mode 1
 * dismisses the held dialog. It then opens settings with a decoded argument when
 * PermissionHelper.hasPermission is true, and otherwise shows a Material dialog with an animation,
 * texts and two buttons.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Context context;
    public final AlertDialog dialog;

    /**
     * Both constructors take the same types in swapped order, so passing them in the wrong order
     * silently selects the other behaviour.
     */
    public PermissionDialogClickListener(Context context, AlertDialog dialog) {
        this.mode = 0;
        this.context = context;
        this.dialog = dialog;
    }

    public PermissionDialogClickListener(AlertDialog dialog, Context context) {
        this.mode = 1;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                showConfirmAlert(view);
                break;
            default:
                handlePermissionClick(view);
                break;
        }
    }

    private void showConfirmAlert(View v) {
        Context ctx = context;
        // The builder is only configured here; this method never calls show on it.
        AlertBuilders.AlertBuilder builder = new AlertBuilders.AlertBuilder(ctx);

        String originalTitle = AppUtils.decryptString("6f080d111a010a4d59121018031d071d010647640b080801051d1d1a0b16101b080a140b001c1a140105");

        builder.setTitle(originalTitle);

        Networks.RequestFactory callback = new Networks.RequestFactory(8, dialog, ctx, false);
        builder.setCallback(callback);
    }

    private void handlePermissionClick(View v) {
        dialog.dismiss();
        // The held dialog is dismissed first on both branches.
        if (PermissionHelper.hasPermission()) {
            PermissionHelper.openSettings(com.bumptech.glide.CommonUtils.decodeXorHex("0e11181d030a0a534203150011170b595217161611"));
        } else {
            // Otherwise explain why the permission is needed
            Context ctx = context;
            DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(ctx));
            MaterialAlertDialogBuilder mab = new MaterialAlertDialogBuilder(ctx);
            mab.setView(binding.getRoot());
            AlertDialog ad = mab.create();
            // The width is changed only after the dialog is shown, using the window of the created
            // dialog.
            ad.show();

            Window win = ad.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            // Divides first, then multiplies. Example: 1080 px gives 108 * 8 = 864, and 1085 px
            // also gives 864.
            lp.width = screenWidth / 10 * 8;
            AppHelper.applyDialogWindow(ad, lp, R.style.MyDialogScale);

            binding.lottie.setAnimation(com.bumptech.glide.CommonUtils.decodeXorHex("0f17001d1d5c44191c01"));
            binding.title.setText(com.bumptech.glide.CommonUtils.decodeXorHex("8c7137f23d001b927b1e6a7009"));
            binding.subTitle.setText(com.bumptech.glide.CommonUtils.decodeXorHex("8f582e766c046546105b4123615413477a15db3d001b927b1e6a70097f5330de3d001b927b1e6a7009745c025d54085c5c24797a1c6942337e7b1e6a70097f5330695a3a6c481a536639526a19734b226a7321537d1ed63d001b927b1e6a7009766f04656b3e595b2275472e664f236e5f35687d1e6d6a2b4d6d0e636f15776b3e5b4b0e465d0050572f78492d"));
            binding.button1.setText(com.bumptech.glide.CommonUtils.decodeXorHex("8f6a1970503e"));
            binding.button2.setText(com.bumptech.glide.CommonUtils.decodeXorHex("8d460f4b4b34"));

            // Both buttons close the new dialog through DialogDismissClickListener, with codes 14
            // and 15; what each code does is decided in that class.
            binding.button1.setOnClickListener(new DialogDismissClickListener(ad, 14));
            binding.button2.setOnClickListener(new DialogDismissClickListener(ad, 15));
        }
    }
}
