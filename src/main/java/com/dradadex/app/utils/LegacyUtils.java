/*
 * Adds nothing to NineGridHolder; it is a final subclass with no members of its own.
 */
package com.dradadex.app.utils;

public final class LegacyUtils extends NineGridHolder {
}
