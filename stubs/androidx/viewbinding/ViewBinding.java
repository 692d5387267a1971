/*
 * Stand-in for androidx.viewbinding:viewbinding (the Android Gradle plugin's view binding runtime),
 * which no registry here serves: the interface that the generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
