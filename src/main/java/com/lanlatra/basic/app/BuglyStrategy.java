/*
 * Bugly user strategy that only passes the context to its parent.
 */
package com.lanlatra.basic.app;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyStrategy extends CrashReport.UserStrategy {

    public BuglyStrategy(Context context) {
        super(context);
    }

}
