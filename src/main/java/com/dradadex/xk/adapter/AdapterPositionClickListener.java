/*
 * Forwards a row click to DictionaryAdapter or HoroscopeAdapter along with the position captured
 * at creation.
 */
package com.dradadex.xk.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterPositionClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final RecyclerView.Adapter f$0;
    /**
     * Stored once when the listener is built, so it goes stale if rows shift before the click.
     */
    public final int f$1;

    public AdapterPositionClickListener(RecyclerView.Adapter adapter, int position, int classId) {
        this.$r8$classId = classId;
        this.f$0 = adapter;
        this.f$1 = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 selects DictionaryAdapter and every other value selects HoroscopeAdapter, so f$0
        // must match or the cast throws.
        switch (this.$r8$classId) {
            case 0:
                DictionaryAdapter.lambda$bindItemClick$0((DictionaryAdapter) this.f$0, this.f$1, view);
                return;
            default:
                HoroscopeAdapter.performItemClick((HoroscopeAdapter) this.f$0, this.f$1, view);
                return;
        }
    }
}
