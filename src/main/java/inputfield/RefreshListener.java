/*
 * A no-argument callback, so implementations must reach whatever they refresh through their own
 * state; its single method makes it usable as a lambda.
 */
package inputfield;

/*
 * One of the small types behind ClickDispatcher kinds 12 to 15: a text field's end-icon clicks (show or
 * hide a password, clear the text) and a debug toast, which R8 merged into that class; only the
 * text-field library's own code reached those kinds.
 */
/** Told to refresh (ClickDispatcher kind 14). */
public interface RefreshListener {
    void onRefresh();
}
