// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: only the members this app calls.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

/** The options a Builder collects for one popup. */
public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean enableDrag = true;
    public boolean hasShadowBg = true;
    public boolean isCenterHorizontal = false;
    public boolean isClickThrough = false;
    public boolean isTouchThrough = false;
    public boolean isLightStatusBar = false;
    public int offsetY = 0;
    public PopupPosition popupPosition = null;
}
