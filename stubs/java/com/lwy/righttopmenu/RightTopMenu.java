// Replacement for RightTopMenu's com.lwy.righttopmenu.RightTopMenu. The app only declares a field of this type
// (FirstMeFragment.mRightTopMenu) and calls nothing on it, so no member is written.
package com.lwy.righttopmenu;

public class RightTopMenu {
}
