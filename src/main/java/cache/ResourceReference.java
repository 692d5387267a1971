/*
 * Pairs a weakly held resource with its cache key. Once the resource is collected and the
 * reference is queued, the key is still known, so the entry can be dropped.
 */
package cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference to an active resource, remembering the key it is cached under. */
public class ResourceReference extends WeakReference<Object> {
    public final Object key;

    public ResourceReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
