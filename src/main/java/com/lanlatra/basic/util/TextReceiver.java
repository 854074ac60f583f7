/*
 * A single-method interface for objects that take a CharSequence through setText.
 */
package com.lanlatra.basic.util;

public interface TextReceiver {
    /**
     * set text
     */
    void setText(CharSequence text);
}
