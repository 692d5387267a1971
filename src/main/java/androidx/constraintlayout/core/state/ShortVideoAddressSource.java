/*
 * RxJava source that holds one URL and, on each subscription, passes it with the emitter to
 * ShortVideoWebActivity.decryptAndEmit, which decides what is emitted and when the stream ends.
 */
package androidx.constraintlayout.core.state;

import com.dradadex.app.activity.tools.ShortVideoWebActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** The source of ShortVideoWebActivity's search: resolves the shared address off the main thread and emits it. */
public final class ShortVideoAddressSource implements ObservableOnSubscribe<String> {
    public final String url;

    public ShortVideoAddressSource(String url) {
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        ShortVideoWebActivity.decryptAndEmit(url, emitter);
    }
}
