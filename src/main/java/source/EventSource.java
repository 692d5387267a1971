/*
 * One method, subscribe, which registers an EventObserver with this source.
 */
package source;

import rx.EventObserver;

/** A source of events that observers subscribe to. */
public interface EventSource {
    void subscribe(EventObserver observer);
}
