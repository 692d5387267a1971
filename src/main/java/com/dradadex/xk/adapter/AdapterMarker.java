/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.dradadex.xk.adapter;

public interface AdapterMarker {
}
