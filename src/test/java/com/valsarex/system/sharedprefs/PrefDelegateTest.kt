package com.valsarex.system.sharedprefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefDelegateTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    class Holder(context: Context) {
        var count: Int by PrefDelegate(context, 0, "test_prefs")
        var token: String? by PrefDelegate(context, null, "test_prefs", "token")
        var tags: List<String>? by PrefDelegate(
            context,
            listOf("none"),
            "test_prefs",
            "tags",
            deserialize = { if (it == "null") null else it.split(",") },
            serialize = { it?.joinToString(",") ?: "null" },
        )
    }

    @Test
    fun valuesOutliveTheInstanceThatWroteThem() {
        val first = Holder(context)
        assertEquals(0, first.count)
        assertEquals(listOf("none"), first.tags)
        first.count = 3
        first.token = "abc"
        first.tags = listOf("a", "b")

        val second = Holder(context)
        assertEquals(3, second.count)
        assertEquals("abc", second.token)
        assertEquals(listOf("a", "b"), second.tags)
        // Without a key the property's name is the key.
        assertEquals(3, context.getSharedPreferences("test_prefs", 0).getInt("count", -1))
    }

    @Test
    fun nullRemovesAPlainValueButIsSerializedWithAConverter() {
        val holder = Holder(context)
        holder.token = "abc"
        holder.token = null
        holder.tags = null

        val prefs = context.getSharedPreferences("test_prefs", 0)
        assertEquals(false, prefs.contains("token"))
        assertNull(Holder(context).token)
        assertEquals("null", prefs.getString("tags", ""))
        assertNull(Holder(context).tags)
    }
}
