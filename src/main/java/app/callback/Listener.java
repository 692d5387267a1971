/*
 * Empty marker interface with no methods, so implementing it imposes nothing.
 */
package app.callback;

public interface Listener {

}
