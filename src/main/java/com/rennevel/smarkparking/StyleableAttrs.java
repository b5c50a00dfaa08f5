package com.rennevel.smarkparking;

import com.ruilang.smarkparking.R;

/**
 * The action sheet's theme attributes in the order ActionSheetDialog reads them by index: six
 * backgrounds, two text colours, three spacings, the text size.
 */
public final class StyleableAttrs {
    public static final int[] ActionSheet = { R.attr.actionSheetBackground, R.attr.cancelButtonBackground,
            R.attr.otherButtonTopBackground, R.attr.otherButtonMiddleBackground, R.attr.otherButtonBottomBackground,
            R.attr.otherButtonSingleBackground, R.attr.cancelButtonTextColor, R.attr.otherButtonTextColor,
            R.attr.actionSheetPadding, R.attr.otherButtonSpacing, R.attr.cancelButtonMarginTop,
            R.attr.actionSheetTextSize };
}
