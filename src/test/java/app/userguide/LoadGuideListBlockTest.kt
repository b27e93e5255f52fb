/*
 * Checks how the guide-list loading block parses the formula_doc.json asset. The load helper
 * writes the text into a temporary zip as an asset entry, points a new AssetManager at it and
 * gives the block a context whose getAssets returns those assets. Blank text yields null, an empty
 * array an empty list, and trailing, truncated or wrongly shaped JSON throws Gson's
 * JsonSyntaxException.
 */
package app.userguide

import android.content.ContextWrapper
import android.content.res.AssetManager
import app.background.BackgroundWorker
import app.background.LoadGuideListBlock
import com.google.gson.JsonSyntaxException
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadGuideListBlockTest {

    /** Runs the block with the text as the formula_doc.json asset. */
    private fun load(json: String): Any? {
        val apk = File.createTempFile("guide", ".apk").apply { deleteOnExit() }
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("assets/formula_doc.json")); it.write(json.toByteArray()) }
        val assets = AssetManager().apply { addAssetPath(apk.path) }
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) { override fun getAssets() = assets }
        // invokeSuspend is called directly with Unit, and whatever it returns is taken as the
        // block's result.
        return LoadGuideListBlock(BackgroundWorker(context), null).invokeSuspend(Unit)
    }

    @Test
    fun anEmptyDocumentIsNullAndTrailingOrMalformedContentIsAnError() {
        assertNull(load(" "))
        assertEquals(emptyList<Any>(), load(" [] "))
        // "{}" fails because an object stands where a list is expected, and the last case lacks a
        // colon.
        for (bad in listOf("[] []", "[{\"topicId\":1", "{}", "[{\"topicId\" 1}]")) {
            assertThrows(bad, JsonSyntaxException::class.java) { load(bad) }
        }
    }
}
