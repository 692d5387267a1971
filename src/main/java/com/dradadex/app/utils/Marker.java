/*
 * Declares no methods or constants, so implementing it only adds a type.
 */
package com.dradadex.app.utils;

public interface Marker {}
