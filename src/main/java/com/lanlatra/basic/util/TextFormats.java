/*
 * Turns book status codes and word counts into display strings.
 */
package com.lanlatra.basic.util;

import com.lanlatra.basic.R;
import com.lanlatra.basic.app.App;

import java.text.DecimalFormat;

public class TextFormats {

    private static DecimalFormat format = new DecimalFormat("0.00");

    public static String getBookStatusText(int status) {
        // Code 1 and code 2 map to string resources; any other code returns a fixed unknown-status
        // text.
        if (status == 1) {
            return App.getInstance().getString(R.string.bookstatus_loading);
        } else if (status == 2) {
            return App.getInstance().getString(R.string.bookstatus_finish);
        }
        return "状态未知";
    }

    public static String formatWordCount(int wordCount) {
        // The check is strict, so 10000 prints as "10000字". 25,300 gives quotient 2 and remainder
        // 5, so "2.5万字". 20,999 has remainder 0, so "2万字".
        if (wordCount > 10000) {
            int quotient = wordCount / 10000;
            int remiander = wordCount % 10000 / 1000;
            if (remiander == 0) {
                return quotient + "万字";
            }
            return quotient + "." + remiander + "万字";
        }
        return wordCount + "字";
    }
}
