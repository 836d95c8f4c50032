/*
 * Runs under Robolectric and checks every field of every nested class of R against the app's
 * resource table.
 */
package com.alratec.picks

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /** Every hand-written id of R.java names the resource of the same name in the app's table. */
    @Test
    fun handWrittenIdsResolveToTheirResources() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        for (type in R::class.java.declaredClasses) {
            for (field in type.declaredFields) {
                // getInt(null) reads a static field; a field that is not a static int would throw
                // and fail the test.
                val id = field.getInt(null)
                assertEquals(type.simpleName, resources.getResourceTypeName(id))
                // Entry names may contain dots but field names cannot, so dots become underscores
                // first: entry a.b must match field a_b.
                assertEquals(field.name, resources.getResourceEntryName(id).replace('.', '_'))
            }
        }
    }
}
