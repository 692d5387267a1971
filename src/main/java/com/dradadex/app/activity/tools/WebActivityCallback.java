/*
 * Routes two callbacks into ShortVideoWebActivity: each RxJava value is loaded as a URL, and each
 * filter query goes to the activity's URL-input handler.
 */
package com.dradadex.app.activity.tools;

import com.dradadex.xk.widget.Filter;

public final class WebActivityCallback implements io.reactivex.rxjava3.functions.Consumer<Object>,
        Filter {
    public final ShortVideoWebActivity activity;

    public WebActivityCallback(ShortVideoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object url) {
        // The emitted value must be a String, or the cast throws ClassCastException.
        ShortVideoWebActivity.loadUrlIntoWebView(activity, (String) url);
    }

    @Override
    public boolean filter(String query) {
        return ShortVideoWebActivity.handleUrlInput(activity, query);
    }
}
