/*
 * Lists the task steps from StartActivity.task and tracks, by position, which ones the user has
 * opened. Confirm writes a timestamp file in the app's files folder, but only once every step has
 * been opened, and then closes. Cancel and back close without writing it, and "more" opens the
 * next unopened step.
 */
package com.dradadex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.sdlypro.R;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.adapter.TaskAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityTaskBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The task steps that the download of a gated app asks for (StartActivity.task). Each step opens
 * its link; once every step has been opened, confirming writes the file that AppDetailsActivity
 * looks for before it lets such an app be downloaded. Cancel leaves without it.
 */
public class TaskActivity extends BaseActivity<ActivityTaskBinding> {
    /**
     * Positions of opened steps; a step opened twice counts once.
     */
    private final HashSet<Integer> opened = new HashSet<>();
    private ArrayList<HashMap<String, Object>> steps;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentNavigationBar();
        bar.statusBarColor(R.color.blue);
        bar.navigationBarColor(R.color.color_background);
        bar.statusBarDarkFont(false, 0.2f);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.init();
        AppUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        AppUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        // The same list object as StartActivity.task, not a copy; positions here index into it.
        steps = StartActivity.task;
        TaskAdapter adapter = new TaskAdapter(steps);
        adapter.setOnItemClickListener((view, item, position) -> openStep(position));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(adapter);
        // Mode 0 is shared by back and cancel; modes 1 and 2 serve confirm and more.
        binding.back.setOnClickListener(new TaskClickListener(this, 0));
        binding.cancel.setOnClickListener(new TaskClickListener(this, 0));
        binding.confirm.setOnClickListener(new TaskClickListener(this, 1));
        binding.more.setOnClickListener(new TaskClickListener(this, 2));
    }

    /** Opens the step's link outside the app and counts the step as done. */
    private void openStep(int position) {
        // Added before the launch, so a step counts even when no app can open its link and the
        // exception is swallowed.
        opened.add(position);
        try {
            Uri uri = Uri.parse(String.valueOf(steps.get(position).get(TaskAdapter.stringDecrypt("", 45))));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The file AppDetailsActivity's download gate checks for (same path). */
    private String taskFilePath() {
        // Plain concatenation of the files folder, a fixed piece, and the config value stored
        // under that same key; no separator is inserted.
        return context.getFilesDir() + AppDetailsActivity.stringDecrypt("", 120) + StartActivity.config.get(AppDetailsActivity.stringDecrypt("", 120));
    }

    private void cancel(View view) {
        finish();
    }

    private void confirm(View view) {
        // An empty list never passes. With 3 steps and 2 opened, 2 < 3, so the toast shows and the
        // screen stays open.
        if (steps.isEmpty() || opened.size() < steps.size()) {
            Toast.makeText(context, R.string.home_task_steps_left, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(taskFilePath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds the current time in milliseconds; any existing file is overwritten.
            out.write(String.valueOf(System.currentTimeMillis()).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the screen stays open so the user can try again.
            return;
        }
        finish();
    }

    /** Opens the first step that has not been opened yet. */
    private void more(View view) {
        // Scans in list order; when every step is already opened it does nothing.
        for (int i = 0; i < steps.size(); i++) {
            if (!opened.contains(i)) {
                openStep(i);
                return;
            }
        }
    }

    // Static entry points used by TaskClickListener.
    public static void onCancelClick(TaskActivity activity, View view) {
        activity.cancel(view);
    }

    public static void onConfirmClick(TaskActivity activity, View view) {
        activity.confirm(view);
    }

    public static void onMoreClick(TaskActivity activity, View view) {
        activity.more(view);
    }
}
