/*
 * One adapter implementing three callback interfaces, each served by one constructor. The
 * int-array pair feeds onValues, the FourFragment and dialog pair feeds onItemClick, and the two
 * PositionInfo values feed invoke. first and second are stored as Object and cast inside each
 * method, so calling a method that does not match the constructor used throws ClassCastException.
 */
package com.dradadex.app.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.base.ItemClickListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.dradadex.app.utils.SixIntCallback;

import java.util.HashMap;

public final class PositionListenerAdapter implements ItemClickListener,
        SixIntCallback, ListenerSet.Event {
    public final int index;
    public final Object first;
    public final Object second;


    public PositionListenerAdapter(int[] intList, int[] intList1, int i) {
        this.first = intList;
        this.index = i;
        this.second = intList1;
    }
    public PositionListenerAdapter(FourFragment fourFragment, AlertDialog alertDialog, int i) {
        this.first = fourFragment;
        this.second = alertDialog;
        this.index = i;
    }
    public PositionListenerAdapter(Player.PositionInfo stateCallback, Player.PositionInfo stateCallback1, int i) {
        this.index = i;
        this.first = stateCallback;
        this.second = stateCallback1;
    }

    /**
     * Only valid for the PositionInfo constructor; any other construction fails the cast here.
     */
    @Override
    public void invoke(Object x) {
        Player.PositionInfo wrapper = (Player.PositionInfo) first;
        Player.PositionInfo wrapper1 = (Player.PositionInfo) second;
        Player.Listener outerInstance = (Player.Listener) x;
        int newPosition = index;
        // Both the one-argument and the three-argument onPositionDiscontinuity are called, so a
        // listener overriding either form is notified. index is passed as the reason argument.
        outerInstance.onPositionDiscontinuity(newPosition);
        outerInstance.onPositionDiscontinuity(wrapper, wrapper1, newPosition);
    }

    @Override
    public void onValues(int index, int i1, int i2, int i3, int i4, int i5) {
        ((int[]) this.first)[i1 * this.index + index] = Color.argb(i2, ((int[]) second)[i3], ((int[]) second)[i4], ((int[]) second)[i5]);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Forwards the dialog and the stored index along with the click.
        FourFragment.callOnIconSelected(((FourFragment) this.first), (AlertDialog) this.second, this.index, view, (HashMap<String, Object>) data, position);
    }
}
