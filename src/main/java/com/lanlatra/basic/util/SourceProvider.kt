/*
 * Declares one nullable, untyped source value that implementers expose.
 */
package com.lanlatra.basic.util

interface SourceProvider {
    /**
     * 资源
     */
    val source: Any?
}
