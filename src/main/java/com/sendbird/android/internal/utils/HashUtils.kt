package com.sendbird.android.internal.utils

object HashUtils {
    /**
     * Returns the hash of the values in order.
     */
    fun generateHashCode(vararg values: Any?): Int {
        return values.contentHashCode()
    }
}
