package com.dradadex.app.fragment;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** The argument of a function that returns its captured value. */
public class ConstantArgument {
}
