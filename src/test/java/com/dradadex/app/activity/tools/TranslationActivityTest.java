/*
 * Checks the translation screen while CannedHttp answers every request. The tests cover how an
 * answer's pieces are joined into the result, how swap exchanges languages and texts, speech in
 * the target language, how failures and answers of another shape clear the result, and that a
 * blank input sends nothing. Each answer call installs a new client, so canned always holds the
 * latest one and only its requests.
 */
package com.dradadex.app.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.dradadex.CannedHttp;
import com.dradadex.TestSupport;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.databinding.ActivityTranslationBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslationActivityTest {

    /**
     * The canned client last set by answer. Its requests list records what the screen sent.
     */
    private CannedHttp canned;

    private TranslationActivity open() {
        return ToolScreens.openFromMenu(TranslationActivity.class, "2d2800080b0982580453473e");
    }

    /** The request wrapper's client answers every request itself (no network): body, or a failure. */
    private void answer(String body) {
        // The lambda ignores the request and returns the same body each time. A null body makes
        // the request fail.
        canned = CannedHttp.install(r -> body);
    }

    @Test
    public void theTranslatedSentencesAreJoinedAndSwapExchangesLanguagesAndTexts() {
        TranslationActivity activity = open();
        ActivityTranslationBinding b = activity.binding;
        // The answer's first element lists pieces whose first item is the translated text. "Hallo
        // " and "Welt" join to "Hallo Welt", and the piece with a null text adds nothing.
        answer("[[[\"Hallo \",\"Hello \",null],[\"Welt\",\"world\",null],[null,null,\"x\"]],null,\"en\"]");
        // Source: English (list position 2); target: German (position 5 of the target list).
        b.source.getOnItemClickListener().onItemClick(null, null, 2, 2);
        b.target.getOnItemClickListener().onItemClick(null, null, 5, 5);
        b.textInputEditText.setText("Hello world");
        b.button.performClick();
        // The request completes off the main thread, so the test waits until the result text
        // appears.
        TestSupport.await(() -> b.textview.length() > 0);
        assertEquals("Hallo Welt", b.textview.getText().toString());
        // The request address must carry the source code en, the target code de, and the input
        // text.
        String url = canned.requests.get(0).url().toString();
        assertTrue(url, url.contains("en") && url.contains("de") && url.contains("Hello"));

        // Swap exchanges the two languages and also the texts, so the translation becomes the new
        // input.
        b.swap.performClick();
        assertEquals("Deutsch", b.source.getText().toString());
        assertEquals("English", b.target.getText().toString());
        assertEquals("Hallo Welt", b.textInputEditText.getText().toString());
        assertEquals("Hello world", b.textview.getText().toString());
    }

    @Test
    public void speakReadsTheTranslationInTheTargetLanguage() {
        ActivityController<TranslationActivity> controller = ToolScreens.menuController(TranslationActivity.class, "2d2800080b0982580453473e");
        ActivityTranslationBinding b = controller.get().binding;
        // Before any translation there is nothing to read, and no speech engine is created.
        b.speak.performClick();
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        answer("[[[\"Bonjour\",\"Hello\"]]]");
        // The spoken language below is checked as fr, so this target choice is French.
        b.target.getOnItemClickListener().onItemClick(null, null, 4, 4);
        b.textInputEditText.setText("Hello");
        b.button.performClick();
        TestSupport.await(() -> b.textview.length() > 0);
        // The speech shadow reports French as available, so setting that language succeeds.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        b.speak.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The speech engine reports that it is ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Speaking waits for the engine to report ready, and then reads the translation.
        assertEquals("Bonjour", shadowOf(tts).getLastSpokenText());
        assertEquals("fr", shadowOf(tts).getCurrentLanguage().getLanguage());
        // Destroying the screen shuts the speech engine down.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void aFailedRequestOrAnAnswerOfAnotherShapeShowsTheFailure() {
        TranslationActivity activity = open();
        ActivityTranslationBinding b = activity.binding;
        // A null body makes the request fail. The result is then cleared and the tools_failed
        // toast shows.
        answer(null);
        b.textview.setText("old");
        b.textInputEditText.setText("Hello");
        b.button.performClick();
        TestSupport.await(() -> b.textview.length() == 0);
        assertEquals(activity.getString(R.string.tools_failed), ToolScreens.toastText());

        // A JSON object instead of the expected array is also a failure. It brings a second toast
        // and again clears the result.
        answer("{\"error\":1}");
        b.textview.setText("old");
        b.button.performClick();
        TestSupport.await(() -> b.textview.length() == 0);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyInputWarnsAndSendsNothing() {
        TranslationActivity activity = open();
        // A client is installed, so any request would be recorded. The empty list shows none was
        // sent.
        answer("[]");
        activity.binding.button.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(canned.requests.isEmpty());
    }
}
