/*
 * Starts the film screen, waits for its six tabs, and drives the first film list by calling its
 * refresh and load-more callbacks directly with Gson-built pages. It then checks the item count,
 * the load-more offset after a failed request, that a tapped film opens the search screen with its
 * name, and that the search button toasts on an empty field.
 */
package com.dradadex.xk.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.TestSupport;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.xk.movie.fragment.MovieFragment;
import com.dradadex.xk.movie.fragment.MovieFragmentCallback;
import com.dradadex.xk.movie.fragment.MovieLoadMoreCallback;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    /** A page of films under the response's hidden (blank) keys: the film's name is its one field. */
    private static String page(String... names) {
        Object[] films = new Object[names.length];
        // Each film is a one-entry map, and the list is wrapped in one more one-entry map under
        // the same key.
        for (int i = 0; i < names.length; i++) films[i] = Collections.singletonMap("", names[i]);
        return new Gson().toJson(Collections.singletonMap("", Arrays.asList(films)));
    }

    @Test
    public void sixListsLoadPageAndAFilmOrTheSearchFieldOpensTheSearch() {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        TestSupport.await(() -> activity.binding.tab.getTabCount() == 6);
        // Five idle seconds let the failed first refresh run to its end before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MovieFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only the first MovieFragment in fragment-manager order is kept.
            if (f instanceof MovieFragment && first == null) first = (MovieFragment) f;
        }
        FragmentMovieBinding b = FragmentMovieBinding.bind(first.requireView());
        // The lists' addresses are hidden strings, blank at run time: the refresh fails and ends.
        assertEquals(RefreshState.None, b.srl.getState());

        new MovieFragmentCallback(first, b).onSuccess(page("Film 1", "Film 2"));
        new MovieLoadMoreCallback(first, b).onSuccess(page("Film 3", "Film 4"));
        RecyclerView rv = b.rv;
        // The refresh gives two films and the load-more appends two more: 2 + 2 = 4.
        assertEquals(4, rv.getAdapter().getItemCount());
        // A page that fails to load leaves the offset where it was, for the next try.
        MovieFragment.dispatchLoadMore(first, b, b.srl);
        // The offset goes up to 30 at once, and the failed request brings it back to 0.
        assertEquals(30, MovieFragment.getYe(first));
        MovieFragment finalFirst = first;
        TestSupport.await(() -> MovieFragment.getYe(finalFirst) == 0);
        // The list must be measured and laid out by hand before getChildAt can return a row to
        // click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        rv.getChildAt(1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieSearchActivity.class.getName(), search.getComponent().getClassName());
        // Child 1 is the second row, so the extra is "Film 2".
        assertEquals("Film 2", search.getStringExtra(""));

        activity.binding.fab.performClick();
        // With the field empty, the button only shows one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        activity.binding.textInputEditText.setText("Heat");
        activity.binding.fab.performClick();
        assertEquals("Heat", shadowOf(activity).getNextStartedActivity().getStringExtra(""));
    }
}
