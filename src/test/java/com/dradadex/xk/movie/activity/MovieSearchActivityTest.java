/*
 * Tests the film search screen, which makes one tab per film service listed in
 * StartActivity.movies_api and titles each tab with that entry's value. CannedHttp.answer is set
 * up before the screen opens, and its count shows that no request was sent. The first service's
 * list is then filled through MovieSearchCallback, and a tapped result must open
 * MovieDetailsActivity with that result's name.
 */
package com.dradadex.xk.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.CannedHttp;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.xk.movie.fragment.MovieSearchCallback;
import com.dradadex.xk.movie.fragment.MovieSearchFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MovieSearchActivityTest {

    @Test
    public void eachServiceHasItsListAndAFoundFilmOpensItsDetails() {
        // The start screen's configuration lists the film services (under hidden, blank keys).
        StartActivity.movies_api.clear();
        StartActivity.movies_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/one?wd=")));
        StartActivity.movies_api.add(new HashMap<>(Collections.singletonMap("", "http://localhost/two?wd=")));
        CannedHttp.answer();
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class,
                new Intent().putExtra("", "Heat")).setup().get();
        // Five idle seconds let the tabs and their fragments be created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, activity.binding.tabs.getTabCount());
        // The tab title is the service's value itself.
        assertEquals("http://localhost/two?wd=", activity.binding.tabs.getTabAt(1).getText().toString());
        MovieSearchFragment first = null;
        // The first MovieSearchFragment listed is the one whose list gets filled below.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MovieSearchFragment && first == null) first = (MovieSearchFragment) f;
        }
        FragmentMovieBinding b = FragmentMovieBinding.bind(first.requireView());
        // The service's address and the word reach the list under the same hidden (blank) name:
        // the word wins, the request has no address and fails.
        assertEquals(0, CannedHttp.count());
        assertEquals(RefreshState.None, b.srl.getState());
        // Two results go straight to the callback, giving the two items counted below.
        new MovieSearchCallback(first, b).onSuccess(new Gson().toJson(Collections.singletonMap("", Arrays.asList(
                Collections.singletonMap("", "Heat (1995)"), Collections.singletonMap("", "Heat (2013)")))));
        RecyclerView rv = b.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        // Laying the list out gives it child views; child 1 is the second result.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        rv.getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped film's name under the same empty-string key used
        // for the search word.
        assertEquals("Heat (2013)", details.getStringExtra(""));
    }
}
