// Stand-in for SubtitleCollapsingToolbarLayout: Material's CollapsingToolbarLayout that also shows a subtitle, drawn under the expanded title and given to the Toolbar inside when collapsed.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private final Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence subtitle;
    private boolean collapsed;

    // Collapsed once the visible part is no taller than the height at which the scrim shows.
    private final AppBarLayout.OnOffsetChangedListener offsetListener = (appBarLayout, verticalOffset) -> {
        boolean now = getHeight() + verticalOffset <= getScrimVisibleHeightTrigger();
        if (now != collapsed) {
            collapsed = now;
            Toolbar toolbar = findToolbar();
            if (toolbar != null) {
                toolbar.setSubtitle(collapsed ? subtitle : null);
            }
            invalidate();
        }
    };

    public SubtitleCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    /**
     * Here the attributes go only to CollapsingToolbarLayout, so a subtitle or subtitle text
     * appearance set in layout XML is ignored and the size is fixed at 14sp. The library's class
     * reads these attributes.
     */
    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        subtitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        Toolbar toolbar = findToolbar();
        if (toolbar != null) {
            toolbar.setSubtitle(isCollapsed() ? subtitle : null);
        }
        invalidate();
    }

    private Toolbar findToolbar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                return (Toolbar) child;
            }
        }
        return null;
    }

    private boolean isCollapsed() {
        return collapsed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!isCollapsed() && !TextUtils.isEmpty(subtitle)) {
            // Under the expanded title, at its start margin, in the expanded title's colour.
            subtitlePaint.setColor(getCurrentTextColorOrDefault());
            float x = getExpandedTitleMarginStart();
            float y = getHeight() - getExpandedTitleMarginBottom() + subtitlePaint.getTextSize();
            if (y > getHeight()) {
                y = getHeight() - subtitlePaint.descent();
            }
            canvas.drawText(subtitle, 0, subtitle.length(), x, y, subtitlePaint);
        }
    }

    /**
     * The stub takes its colour from the theme's textColorPrimary, or opaque black, instead of
     * from an expanded subtitle text appearance.
     */
    private int getCurrentTextColorOrDefault() {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
            return value.resourceId != 0 ? getContext().getColor(value.resourceId) : value.data;
        }
        return 0xFF000000;
    }
}
