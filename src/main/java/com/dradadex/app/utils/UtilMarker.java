/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.dradadex.app.utils;

public interface UtilMarker {
}
