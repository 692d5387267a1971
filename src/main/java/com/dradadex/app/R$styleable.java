package com.dradadex.app;

public final class R$styleable {
    static public final int[] tenAttrIds = new int[]{2130903492,2130903493,2130903494,2130903495,2130903496,2130903497,2130903498,2130903499,2130903500,2130903501};
    static public final int[] emptyIdsA = new int[]{};
    static public final int[] eightAttrIds = new int[]{2130904015,2130904016,2130904017,2130904018,2130904019,2130904020,2130904021,2130904022};
    static public final int[] emptyIdsB = new int[]{};
    static public final int[] emptyIdsC = new int[]{};
}
