/*
 * Abstract class with no members, usable only as a common base type.
 */
package app.callback;

public abstract class Target {
}
