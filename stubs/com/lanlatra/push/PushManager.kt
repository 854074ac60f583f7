/*
 * Plain stand-in for the app's push-service wrapper (its push SDK is not in the tree and not served).
 * No push channel is registered, so there is nothing to release.
 */
package com.lanlatra.push

object PushManager {
    fun release() {
    }
}
