/*
 * Formats a float with exactly one decimal place, e.g. 3.14159 gives "3.1".
 */
package com.talvovan.mobile.common.utils;

import java.text.DecimalFormat;

public class FloatFormatUtils {
    public static String formatOneDecimal(float num) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(num);
    }
}
