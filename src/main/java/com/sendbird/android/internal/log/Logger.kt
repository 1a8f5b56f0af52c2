package com.sendbird.android.internal.log

/**
 * Writes the library's log lines to standard error.
 */
object Logger {
    fun dev(message: String) {
        System.err.println(message)
    }

    fun d(throwable: Throwable) {
        System.err.println(throwable)
    }
}
