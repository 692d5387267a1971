/*
 * One-method interface: an implementation receives a target and its parameters as plain Objects
 * and reports through the given DispatchCallback.
 */
package viewhelpers;

import dispatch.DispatchCallback;

/*
 * One of the small types behind com.dradadex.app.ExportImageRunnable's modes 9 to 13 and its default
 * mode: an ad/statistics library's own posted tasks that R8 merged into that class (no code of the
 * app builds those modes; the library is a stand-in in stubs/ now).
 */
/** Hands a request's target and parameters on, reporting to the callback. */
public interface ViewDispatcher {
    void dispatch(Object target, Object params, DispatchCallback callback);
}
