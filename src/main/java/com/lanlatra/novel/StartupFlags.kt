/*
 * Holds one process-wide mutable flag, false until some code sets it.
 */
package com.lanlatra.novel

object StartupFlags {
    var enabled: Boolean = false
}
