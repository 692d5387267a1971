/*
 * A refresh callback for the sticker wall. The JSON array in the response is parsed into maps and
 * stored in the fragment. It then builds a new StickerAdapter with a two-column staggered grid,
 * installs it on the RecyclerView, and opens an item's image through AppOpener.backgroundImage
 * when that item is clicked. A failed request only ends the refresh as failed.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.StickerAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

public final class StickerLoadCallback extends com.dradadex.app.utils.ResponseReader {
    public final StickerFragment stickerFragment;
    public final FragmentWallBinding wallBinding;

    public StickerLoadCallback(StickerFragment fragment, FragmentWallBinding binding) {
        super(1);
        this.stickerFragment = fragment;
        this.wallBinding = binding;
    }

    @Override
    public void onSuccess(final Object data) {
        final String result = (String) data;
        // The refresh is ended before parsing, so the indicator stops even if parsing throws.
        wallBinding.srl.finishRefresh(true);
        try {
            // If parsing throws, setListmap is not called and the previous list and adapter stay
            // in place.
            StickerFragment.setListmap(stickerFragment, new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // Starting the transition before the adapter and layout change animates the switch to
            // the new content.
            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
            final BaseAdapter<HashMap<String, Object>> stickerAdapter = new StickerAdapter(StickerFragment.getListmap(stickerFragment));
            // The click handler looks up the image view inside the clicked row, so each row layout
            // must contain R.id.image.
            stickerAdapter.setOnItemClickListener(((view, item, position) ->
                    AppOpener.backgroundImage(view.findViewById(R.id.image))));
            // Two vertical columns.
            final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
            // With gap handling off, the manager does not move items to fill gaps by itself.
            // StaggeredScrollListener invalidates span assignments after scrolling instead.
            gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // A new listener is added on each successful response, bound to the layout manager
            // built for that response.
            wallBinding.rv.addOnScrollListener(new StaggeredScrollListener(gridLayoutManager));
            wallBinding.rv.setLayoutManager(gridLayoutManager);
            wallBinding.rv.setItemAnimator(new DefaultItemAnimator());
            wallBinding.rv.setAdapter(stickerAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Ends the refresh with failure and leaves the current list and adapter as they are.
        wallBinding.srl.finishRefresh(false);
    }
}
