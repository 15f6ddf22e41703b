/*
 * Starts the app through AppTestBase and lets pending network answers land. It then writes the
 * decor view twice under target/screenshots: as an indented text tree in main.txt and as a PNG
 * drawing in main.png. The NATIVE graphics mode and the fixed w411dp-h891dp-xxhdpi qualifier make
 * the root lay out at a set size and draw real pixels.
 */
package com.android.xinlijiankang

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.PrintWriter

/**
 * The README's start command: runs the app from its launcher against the replacement server and
 * writes what the screen shows to target/screenshots/main.png and main.txt (the view tree).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchScreenshotTest : AppTestBase() {

    @Test
    fun launch() {
        val main = startApp()
        // Without this wait, lists and texts filled by server answers would still be empty in both
        // the dump and the image.
        settle()
        val root = main.window.decorView
        val dir = File("target/screenshots").apply { mkdirs() }
        PrintWriter(File(dir, "main.txt"), "UTF-8").use { dump(root, 0, it) }
        // The bitmap takes the root's laid-out size, so the activity must already be set up and
        // measured, as startApp leaves it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun dump(v: View, depth: Int, out: PrintWriter) {
        // getResourceEntryName throws for an id with no resource entry, such as one set in code;
        // such views print without a name.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = if (v is TextView) " \"${v.text}\"" else ""
        val shown = if (v.visibility == View.VISIBLE) "" else " (hidden)"
        // Each level indents by two spaces, so a child of the decor view at depth 1 prints as "
        // android.widget.LinearLayout #content [0,0 1233x2673]".
        out.println("  ".repeat(depth) + v.javaClass.name + id + " [${v.left},${v.top} ${v.width}x${v.height}]" + shown + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
    }
}
