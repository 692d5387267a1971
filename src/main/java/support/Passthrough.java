package support;

import com.bumptech.glide.load.Key;
import java.io.File;

/** A disk cache. */
public interface Passthrough {
    File get(Key key);

    void put(Key key, com.google.android.material.floatingactionbutton.ufe99u644ufea9u62c_2 writer);
}
