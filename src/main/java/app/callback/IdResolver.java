/*
 * Single-method contract that turns an Android Context into an int identifier.
 */
package app.callback;

import android.content.Context;

public interface IdResolver {

  int resolveId(Context context);
}
