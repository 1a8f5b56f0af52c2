package com.sendbird.android.message

import com.google.gson.JsonParser

/**
 * Reads one JSON object a line from standard input and prints the options made from each.
 */
fun main() {
    generateSequence(::readLine).filter { it.isNotBlank() }.forEach { line ->
        val options = AppleCriticalAlertOptions.create(JsonParser.parseString(line).asJsonObject)
        println(options)
        println(options.toJson())
    }
}
