/*
 * Checks how AppleCriticalAlertOptions fills defaults, writes and reads JSON, compares values and
 * describes itself. Each read case goes through assertRead, which parses a JSON string with Gson
 * and checks the resulting name and volume. The defaults are name "default" and volume 1.0. Reads
 * of missing, null or loosely typed values should still give usable options, and unreadable values
 * should fall back to the defaults with a line on standard error.
 */
package com.sendbird.android.message

import com.google.gson.JsonParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class AppleCriticalAlertOptionsTest {
    /**
     * Passes the JSON text as the failure message, so a failing case shows which input broke.
     */
    private fun assertRead(json: String, name: String, volume: Double) {
        val options = AppleCriticalAlertOptions.create(JsonParser.parseString(json).asJsonObject)
        assertEquals(name, options.name, json)
        assertEquals(volume, options.volume, json)
    }

    @Test
    fun makesOptionsWithDefaults() {
        assertEquals(AppleCriticalAlertOptions("default", 1.0), AppleCriticalAlertOptions())
        assertEquals(AppleCriticalAlertOptions("alarm", 1.0), AppleCriticalAlertOptions("alarm"))
        assertEquals(AppleCriticalAlertOptions("default", 0.5), AppleCriticalAlertOptions(0.5))
    }

    @Test
    fun writesJson() {
        assertEquals("""{"name":"alarm","volume":0.5}""", AppleCriticalAlertOptions("alarm", 0.5).toJson().toString())
    }

    @Test
    fun readsWhatItWrites() {
        val options = AppleCriticalAlertOptions("alarm", 0.5)
        assertEquals(options, AppleCriticalAlertOptions.create(options.toJson()))
    }

    @Test
    fun comparesByValue() {
        assertEquals(AppleCriticalAlertOptions("alarm", 0.5), AppleCriticalAlertOptions("alarm", 0.5))
        assertEquals(AppleCriticalAlertOptions("alarm", 0.5).hashCode(), AppleCriticalAlertOptions("alarm", 0.5).hashCode())
        assertNotEquals(AppleCriticalAlertOptions("alarm", 0.5), AppleCriticalAlertOptions("alert", 0.5))
        assertNotEquals(AppleCriticalAlertOptions("alarm", 0.5), AppleCriticalAlertOptions("alarm", 0.6))
    }

    @Test
    fun describesItself() {
        assertEquals("AppleCriticalAlertOptions{name='alarm', volume=0.5}", AppleCriticalAlertOptions("alarm", 0.5).toString())
    }

    @Test
    fun equalityFollowsTheBitsOfTheVolume() {
        // NaN equals itself while 0.0 differs from -0.0, which is what comparing the volume by its
        // bits gives, unlike Double's == operator.
        assertEquals(AppleCriticalAlertOptions(Double.NaN), AppleCriticalAlertOptions(Double.NaN))
        assertEquals(AppleCriticalAlertOptions(Double.NaN).hashCode(), AppleCriticalAlertOptions(Double.NaN).hashCode())
        assertNotEquals(AppleCriticalAlertOptions(0.0), AppleCriticalAlertOptions(-0.0))
    }

    @Test
    fun readsLooseValues() {
        assertRead("{}", "default", 1.0)
        assertRead("""{"name":null,"volume":null}""", "default", 1.0)
        // The number 3 is read as the name "3", and the string "0.5" is parsed into the volume.
        assertRead("""{"name":3,"volume":"0.5"}""", "3", 0.5)
    }

    @Test
    fun logsAndReplacesUnreadableValues() {
        val err = ByteArrayOutputStream()
        val saved = System.err
        // Standard error is swapped before the reads because Logger prints to System.err at call
        // time; the finally block puts it back even when an assertion fails.
        System.setErr(PrintStream(err, true))
        try {
            assertRead("""{"volume":"loud"}""", "default", 1.0)
            assertRead("""{"name":{},"volume":[]}""", "default", 1.0)
        } finally {
            System.setErr(saved)
        }
        // Expects three lines: one for "loud", one for the object name and one for the array
        // volume.
        assertEquals(3, err.toString().lines().count { it.isNotBlank() })
    }
}
