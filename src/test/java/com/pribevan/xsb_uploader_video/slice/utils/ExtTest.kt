/*
 * Robolectric tests of extension helpers in slice.utils. They cover list replacement and duplicate
 * finding, number fallbacks and clamping, counted mapping, day checks, colour parsing, file URIs
 * and Intent copying. Each assertion pins one input to its expected output, including null and
 * negative cases.
 */
package com.pribevan.xsb_uploader_video.slice.utils

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtTest {
    data class Item(val id: Int, val name: String)

    @Test
    fun listHelpersReplaceAddAndFindRepeats() {
        val list = mutableListOf(Item(1, "a"), Item(2, "b"), Item(1, "c"))
        /**
         * replace overwrites every element whose key matches, not only the first, so both id 1
         * items become Item(1, "x").
         */
        list.replace(Item(1, "x")) { it.id }
        assertEquals(listOf(Item(1, "x"), Item(2, "b"), Item(1, "x")), list)
        /**
         * replaceOrAdd replaces id 2 in place and appends id 3, which had no match.
         */
        list.replaceOrAdd(listOf(Item(2, "y"), Item(3, "z"))) { it.id }
        assertEquals(listOf(Item(1, "x"), Item(2, "y"), Item(1, "x"), Item(3, "z")), list)
        /**
         * addIfNotEqual takes its key as a receiver lambda. id 3 already exists, so only Item(4,
         * "v") is added, making the size 5.
         */
        list.addIfNotEqual(listOf(Item(3, "w"), Item(4, "v"))) { id }
        assertEquals(5, list.size)
        assertEquals(Item(4, "v"), list.last())
        /**
         * repeatElement gives an element whose key occurs more than once, here Item(1, "x"), and
         * null when no key repeats.
         */
        assertEquals(Item(1, "x"), list.repeatElement { it.id })
        assertNull(listOf(1, 2, 3).repeatElement { it })

        val array: Array<Any> = arrayOf("s", 1)
        /**
         * replaceInstanceOf returns a new array and leaves the source unchanged. 2 replaces the
         * Int 1, while 2.0 matches no element of its type and is appended.
         */
        val replaced = array.replaceInstanceOf(2)
        assertEquals(listOf("s", 2), replaced.toList())
        assertEquals(listOf("s", 1), array.toList())
        assertEquals(listOf("s", 1, 2.0), array.replaceInstanceOf(2.0).toList())
    }

    @Test
    fun numberHelpers() {
        // zeroOne maps null and zero to 1 and keeps any other value.
        assertEquals(1, (null as Int?).zeroOne())
        assertEquals(1L, 0L.zeroOne())
        assertEquals(5, 5.zeroOne())
        assertEquals(null, 0.positiveOrNull())
        assertEquals("", (-3).positiveOrEmpty())
        assertEquals("def", (-1).positiveString("def") { "p$it" })
        assertEquals("p7", 7.positiveString("def") { "p$it" })
        // rangeNum clamps into the bounds, so 12 gives 10 and -2 gives 0.
        assertEquals(10, 12.rangeNum(0, 10))
        assertEquals(0, (-2).rangeNum(0, 10))
        // Int.map runs the block for 0 until the count, so 3 gives 0, 1, 2, mapped to 0, 2, 4.
        assertEquals(listOf(0, 2, 4), 3.map { it * 2 })
        assertEquals(listOf(1), 3.mapNotNull { if (it == 1) it else null })
        // a negative count gives an empty list
        assertTrue((-2).map { it }.isEmpty())
        assertTrue((-2).mapNotNull { it }.isEmpty())
        assertTrue((null as Int?).map { it }.isEmpty())
    }

    @Test
    fun daysColoursUrisAndParcels() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        assertTrue(now.isToday())
        // A null time counts as today.
        assertTrue((null as Long?).isToday())
        assertFalse((now - 400 * day).isToday())
        // Two days back is within a distance of 3 and five days back is not. A time far in the
        // future is not within it either.
        assertTrue(isDayLessDistance(now - 2 * day, 3))
        assertFalse(isDayLessDistance(now - 5 * day, 3))
        assertFalse(isDayLessDistance(now + 400 * day, 3))

        assertEquals(Color.RED, "#FF0000".parseColor())
        assertEquals(Color.BLUE, "not a colour".parseColor(Color.BLUE))
        // parseColor falls back to the given default for text it cannot parse, and gives 0 for
        // null when no default is given.
        assertEquals(0, (null as String?).parseColor())

        assertEquals(Uri.EMPTY, (null as String?).toFileUri())
        // A content URI keeps its scheme, a plain path becomes a file URI, and null gives
        // Uri.EMPTY.
        assertEquals("content", "content://media/1".toFileUri().scheme)
        assertEquals(Uri.fromFile(File("/sdcard/a.jpg")), "/sdcard/a.jpg".toFileUri())

        val intent = Intent("open").putExtra("id", 9)
        // deepCopy gives a distinct Intent with the same action and extras.
        val copy = intent.deepCopy()!!
        assertNotSame(intent, copy)
        assertEquals("open", copy.action)
        assertEquals(9, copy.getIntExtra("id", 0))
    }
}
