// Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums): the side a popup is placed on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
