/*
 * Adapter for a zhpan banner view. bindData fills each page from an Item and attaches a
 * ClickDispatcher wrapping the item in a holder. The static onClick gets that holder back and
 * starts BrowserActivity with the item's title and link as extras.
 */
package com.dradadex.xk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradadex.app.BrowserActivity;
import com.dradadex.app.activity.tools.ClickDispatcher;
import com.dradadex.sdlypro.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import BannerModels.Item;
import banner.BannerAdapter_RefreshHolder;

/** The pages of the home banner: picture and title; a click opens the page's link in the browser. */
public class BannerAdapter extends BaseBannerAdapter<Item> {

    @Override
    protected void bindData(BaseViewHolder<Item> holder, Item data, int position, int pageSize) {
        ImageView image = holder.findView(R.id.image);
        TextView title = holder.findView(R.id.title);
        title.setText(data.title);
        // into() replaces any earlier request on the same view, so a reused page does not keep
        // showing the previous picture.
        Glide.with(image).load(data.image).into(image);
        // A fresh listener per bind captures this page's item, so a reused view opens the link of
        // the page it now shows.
        holder.itemView.setOnClickListener(new ClickDispatcher(5, new BannerAdapter_RefreshHolder(data)));
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every page uses the same layout, whatever the view type.
        return R.layout.item_banner;
    }

    /** Opens the clicked page's link in the browser, with the title and the link as BrowserActivity reads them. */
    public static void onClick(BannerAdapter_RefreshHolder holder, View view) {
        // The view's context starts the activity, so the browser opens on top of whatever hosts
        // the banner.
        Context context = view.getContext();
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(BrowserActivity.stringDecrypt("", 64), holder.item.title);
        intent.putExtra(BrowserActivity.stringDecrypt("", 64), holder.item.link);
        context.startActivity(intent);
    }
}
