package com.sendbird.android.shadow.com.google.gson

// The library's own names for the Gson classes it bundles.
typealias JsonObject = com.google.gson.JsonObject
typealias JsonArray = com.google.gson.JsonArray
typealias JsonPrimitive = com.google.gson.JsonPrimitive
