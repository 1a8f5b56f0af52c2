/*
 * Holds the sound name and volume for critical alerts and converts them to and from Gson JSON
 * objects. toJson writes both values under the keys "name" and "volume", and the companion's
 * create reads those same keys back, so create(toJson()) gives an equal object. A key that is
 * missing or cannot be read falls back to "default" for the name or 1.0 for the volume.
 */
package com.sendbird.android.message

import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.HashUtils
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * This class contains configurations related to iOS critical push notifications.
 * You can specify which sound to be played and its volume.
 */
class AppleCriticalAlertOptions @JvmOverloads constructor(
    /**
     * Returns the sound name to be played with critical push notifications.
     */
    val name: String = DEFAULT_NAME,
    /**
     * Returns the loudness of the sound.
     */
    val volume: Double = DEFAULT_VOLUME
) {
    constructor(volume: Double) : this(DEFAULT_NAME, volume)

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("name", name)
            addProperty("volume", volume)
        }
    }

    override fun toString(): String {
        return "AppleCriticalAlertOptions{" +
                "name='$name', " +
                "volume=$volume" +
                "}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleCriticalAlertOptions) return false
        return other.volume.compareTo(volume) == 0 &&
                name == other.name
    }

    /**
     * Built from the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        return HashUtils.generateHashCode(name, volume)
    }

    companion object {
        internal const val DEFAULT_NAME = "default"
        internal const val DEFAULT_VOLUME = 1.0

        @JvmStatic
        internal fun create(jsonObject: JsonObject): AppleCriticalAlertOptions {
            // Values of an unexpected JSON type are logged and replaced by the defaults.
            val parsedName: String? = if (jsonObject.has("name")) {
                try {
                    // A JSON null value arrives as a JsonNull, which falls into the else branch
                    // and so yields the default name.
                    when (val element = jsonObject["name"]) {
                        is JsonPrimitive -> try {
                            element.asString
                        } catch (e: Exception) {
                            Logger.dev("Json parse expected : String, actual: $element")
                            null
                        }
                        is JsonObject, is JsonArray -> element as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                    null
                }
            } else {
                null
            }
            val name = parsedName ?: DEFAULT_NAME

            val parsedVolume: Double? = if (jsonObject.has("volume")) {
                try {
                    when (val element = jsonObject["volume"]) {
                        is JsonPrimitive -> try {
                            // Gson parses string primitives as numbers here, so "0.3" gives 0.3,
                            // while true fails to parse, is logged and leaves the default 1.0.
                            element.asDouble
                        } catch (e: Exception) {
                            Logger.dev("Json parse expected : Double, actual: $element")
                            null
                        }
                        is JsonObject, is JsonArray -> element as Double
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                    null
                }
            } else {
                null
            }
            val volume = parsedVolume ?: DEFAULT_VOLUME
            // Each field is resolved on its own, so an absent, null or unreadable key replaces
            // only that one value with its default.
            return AppleCriticalAlertOptions(name, volume)
        }
    }
}
