package com.google.android.material.datepicker;

/** Marks the objects that hold a screen for a date picker's callbacks. */
public interface ufed9ufeabu62au643_2 {
}
