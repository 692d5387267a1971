/*
 * Looks up a File by Glide Key, and stores one by handing the writing to a BlurTask.
 */
package support;

import com.bumptech.glide.load.Key;
import java.io.File;

/** A disk cache. */
public interface Passthrough {
    File get(Key key);

    void put(Key key, com.google.android.material.floatingactionbutton.BlurTask writer);
}
