/*
 * Returns one shared DecimalFormat that is re-patterned on every call, so a caller's format
 * changes when getFormat is called again with another pattern.
 */
package com.rennevel.smarkparking.components.textviews;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormats{
    private static DecimalFormat cachedFormat = null;

    public static DecimalFormat getFormat(String format) {
        if (cachedFormat==null)
            cachedFormat = new DecimalFormat();

        // FLOOR rounding truncates extra decimals, so 1234.567 with ",##0.00" gives "1,234.56".
        cachedFormat.setRoundingMode(RoundingMode.FLOOR);
        cachedFormat.applyPattern(format);
        return cachedFormat;
    }
}
