/*
 * Formats a byte count as short text in bytes, K or M, with at most two decimals.
 */
package com.melvelio.monkey.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FileSizeUtil {
    /**
     * The "##.##" pattern drops trailing zeros, so 2.0 shows as "2" and 1.234 as "1.23".
     */
    static NumberFormat nf = new DecimalFormat("##.##");

    public static String formatFileSizeToCn(long length) {
        String total = "";
        if (length == 0) {
            return "0B";
        }
        // Negative values return "-5 b" style text.
        if (length < 1024) {
            return length + " b";
        } else if (length < 1048576) {
            // Uses 1024 as the unit. For example, 1536 bytes gives "1.5 K", and 1048576 bytes
            // falls to the next branch as "1 M".
            total = nf.format(length / 1024.0) + " K";
        } else {
            double sum = 1048576;
            double fac = length / sum;
            total = nf.format(fac) + " M";
        }
        return total;
    }

}
