/*
 * Launches MainActivity under Robolectric, waits until its Compose semantics tree shows text,
 * prints those texts and draws the decor view into a PNG.
 */
package com.lanmevia.courier

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * The start command (scripts/start.sh), not a test: starts the stand-in server, launches MainActivity under Robolectric
 * as this host runs it, prints the texts on the first screen and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
  /**
   * Kotlin runs init blocks and property initializers in declaration order, so the server is up
   * before the rule below is built.
   */
  init { StandInServer.startSeeded() }

  @get:Rule val rule = createAndroidComposeRule<MainActivity>()

  @Test
  fun launch() {
    // If no text appears within 15 seconds, waitUntil throws and no screenshot is written.
    rule.waitUntil(15_000) { texts().isNotEmpty() }
    rule.waitForIdle()
    println("First screen:")
    texts().filter { it.isNotBlank() }.forEach { println("  $it") }
    val view = rule.activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val out = File("target/screen.png")
    // PNG ignores the quality value, and the relative path needs an existing target folder.
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screenshot: ${out.absolutePath}")
  }

  /**
   * Walks the unmerged tree depth first, parent before children: each node adds all its Text
   * strings, then its EditableText value.
   */
  private fun texts(): List<String> {
    val found = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
      node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
      node.config.getOrNull(SemanticsProperties.EditableText)?.let { found += it.text }
      node.children.forEach { walk(it) }
    }
    walk(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
    return found
  }
}
