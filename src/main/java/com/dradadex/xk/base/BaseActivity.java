/*
 * Base activity whose onCreate builds the binding with StorageUtils.inflateBinding from the
 * runtime subclass and sets it as content. It then calls initActivity, so subclasses find binding
 * and context ready there.
 */
package com.dradadex.xk.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.StorageUtils;

/**
 * An activity whose content is the view binding named by its type argument. The binding is
 * inflated and shown before initActivity runs.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public AppCompatActivity context;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initActivity, so subclasses can use context there and in later callbacks.
        context = this;
        // The cast is unchecked because of erasure, so a binding of the wrong type fails only
        // where a subclass uses it as VB.
        binding = (VB) StorageUtils.inflateBinding(getClass(), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle bundle);
}
