/*
 * Turns one argument into a result chosen by kind, so an instance can be passed as a plain
 * function value. Only kind 1 reads its argument. Callers receive Any and must cast it to the type
 * the chosen kind yields.
 */
package app.news.ui

import a0.G0_2
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.xml.sax.InputSource
import java.io.ByteArrayInputStream
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Kinds 0, 2 and others ignore their argument and return a fixed distance in pixels;
 * kind 1 parses vector XML bytes into an image vector.
 */
class VectorLoader(
  val kind: Int,
  val density: Density,
) : (Any?) -> Any {
  override fun invoke(value: Any?): Any {
    return when (kind) {
      // Pixel values scale with density: 48 dp at density 2.0 gives 96f.
      0 -> with(density) { 48.dp.toPx() }
      1 -> {
        // Any argument that is not a ByteArray throws ClassCastException here.
        val byteArray = value as ByteArray
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // This is set before newDocumentBuilder, because a builder keeps the factory settings in
        // force when it is created.
        documentBuilderFactory.isNamespaceAware = true
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        // External entities resolve to empty content
        documentBuilder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        val document = documentBuilder.parse(
          InputSource(ByteArrayInputStream(byteArray)),
        )
        val xmlElement = Xc.a_2(document.documentElement)
        val elementStack = Dc.w_2(3)
        // Viewport lookups that yield null fall back to 0, and autoMirror is on only for the exact
        // text "true".
        val vectorBuilder = ImageVector.Builder(
          defaultWidth = ae.z_2.q(
            app.ui3.A_2.f(xmlElement, "width"),
            density,
          ),
          defaultHeight = ae.z_2.q(
            app.ui3.A_2.f(xmlElement, "height"),
            density,
          ),
          viewportWidth = app.ui3.A_2.f(xmlElement, "viewportWidth")?.toFloat() ?: 0.0f,
          viewportHeight = app.ui3.A_2.f(xmlElement, "viewportHeight")?.toFloat() ?: 0.0f,
          autoMirror = app.ui3.A_2.f(xmlElement, "autoMirrored") == "true",
        )
        app.ui3.A_2.j(xmlElement, vectorBuilder, elementStack)
        Vc.i_2(vectorBuilder.build())
      }

      2 -> with(density) { G0_2.a.toPx() }
      else -> with(density) { 56.dp.toPx() }
    }
  }
}
