/*
 * Holds tracking state for views: lists of views and text views each paired with an integer, an
 * exposed flag, a delay in milliseconds, and a mode and values fixed at construction.
 */
package com.lanlatra.basic.view;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import java.util.ArrayList;

public class ViewTracker {

    protected ArrayList<Pair<View, Integer>> exposedViews = new ArrayList<>();
    protected ArrayList<Pair<TextView, Integer>> exposedTextViews = new ArrayList<>();
    protected boolean exposed = false;
    protected final int[] values;
    protected final int mode;

    public ViewTracker(int mode, int... values) {
        this.values = values;
        this.mode = mode;
    }

    /**
     * Empties both lists, then replaces them with new ones, clears exposed and restores the 300 ms
     * default delay.
     */
    public void reset() {
        exposedViews.clear();
        exposedTextViews.clear();
        exposedViews = new ArrayList<>();
        exposedTextViews = new ArrayList<>();
        exposed = false;
        delayMs = DEFAULT_DELAY_MS;
    }

    protected int delayMs = DEFAULT_DELAY_MS;

    private final static int DEFAULT_DELAY_MS = 300;
}
