package app.listing

import diagnostics.Logger2
import layout.Alignment
import layout.LayoutScope
import layout.LayoutItem
import layout.TextPaint2
import app.data.serial.CategoryEntry
import app.data.serial.ConsentCategory
import icons.LazyListDsl
import icons.LazyListScope
import geometry.LayoutDirection
import geometry.Position
import entries.ListEntry

// Several small function bodies sharing one class; [type] selects which one runs.
class SectionFunction(
    private val type: Int,
    private val boxes: java.util.ArrayList<Any?>
) : (Any) -> Any {
    /**
     * Each call runs only the branch chosen by type, treats p1 as that branch's expected input,
     * and fails with a cast exception if p1 or an element of boxes has another type.
     */
    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> {
				val scope = p1 as LayoutScope
                var i = 0
                val n = boxes.size
                while (i < n) {
                    val line = boxes[i++] as LineBox
                    // A line still at Int.MIN_VALUE is only logged; placement goes ahead with its
                    // current origin.
                    if (line.position == Int.MIN_VALUE)
                        Logger2.log("position() should be called first")

                    var j = 0
                    val m = line.boxes.size
                    while (j < m) {
                        val box: LayoutItem = line.boxes[j] as LayoutItem
						// Packs the pair offsets[2j] and offsets[2j+1] into one Long, first value
						// in the high 32 bits and second in the low. j is advanced inside the
						// first index, so the second index uses j - 1. For example, the pair 3, 5
						// gives (3 shl 32) or 5.
						val offset = line.offsets[j++ * 2].toLong() shl 32 or 
							(line.offsets[(j - 1) * 2 + 1].toLong() and 0xFFFFFFFFL)
                        val pos = Position.combine(offset, line.origin)
                        // Fixed lines are handed to placeItem as is; other lines are placed here,
                        // mirrored when needed.
                        if (line.fixed)
                            LayoutScope.placeItem(scope, box, pos)
                        else {
                            val alignment = Alignment.start
                            val paint = TextPaint2.defaultPaint
                            // Mirroring is skipped when the scope width is zero, since there is no
                            // width to mirror against.
                            if (scope.direction == LayoutDirection.Ltr || scope.width == 0) {
                                LayoutScope.prepare(scope, box)
                                box.place(Position.combine(pos, box.offset), 0f, paint)
                            } else {
                                // Mirror the horizontal position for
                                // right-to-left layouts.
                                val offset = ((pos and 0xFFFFFFFFL).toInt().toLong() and 0xFFFFFFFFL) or
										((scope.width - box.width - (pos shr 32).toInt()).toLong() shl 32)
                                LayoutScope.prepare(scope, box)
                                box.place(Position.combine(offset, box.offset), 0f, paint)
                            }
                        }
                    }
                }
                Unit
            }
            // Places every item at the top with zero offsets, in list order.
            1 -> {
                val scope = p1 as LayoutScope
                var i = 0
                while (i < boxes.size)
                    LayoutScope.placeTop(scope, boxes[i++] as LayoutItem, 0, 0)
                Unit
            }
            // Same as branch 1, but each item is placed at the bottom.
            2 -> {
                val scope = p1 as LayoutScope
                var i = 0
                while (i < boxes.size)
                    LayoutScope.placeBottom(scope, boxes[i++] as LayoutItem, 0, 0)
                Unit
            }
            3 -> {
                val scope = p1 as LazyListScope
                val count = boxes.size
                // Branch 4 over the same list supplies the key for each item index.
                val itemContent: ((Int) -> Any)? = SectionFunction(4, boxes)
                val consumptionAdapter = unnamed.ItemContentFunction(2, boxes)
                val composable = androidx.compose.runtime.internal.composableLambdaInstance(
                    1401182414, true, consumptionAdapter
                )

                // Registers one entry per element of boxes.
                scope.items(count, itemContent, LazyListDsl.contentType, composable)
                Unit
            }
            4 -> {
                val scope = p1 as Int
                // An index outside boxes throws rather than returning a default.
                val item = boxes[scope]
                (item as ListEntry).value
            }
            else -> {
				val builder = p1 as CategoryEntry
                // Takes the first element whose key matches the entry, so a later duplicate key is
                // never used.
                val category = boxes.firstOrNull { (it as ConsentCategory).key == builder.key } as ConsentCategory?
				if (category != null && builder.isToggleable) {
					val value = builder.paragraph
					val title = builder.heading
					val type = builder.motivation
                    val toggleable = CategoryEntry.Companion
                    val isEnabled = builder.defaultValue
                    val isOptional = builder.headingSuffix
                    val isEnabled2 = category.consented
                    // Rebuilds the entry with the matched category's consented value as the second
                    // argument and copies every other field from the input.
                    CategoryEntry(isEnabled, isEnabled2, value, title, builder.key, isOptional, builder.isToggleable, type)
                } else builder
            }
        }
    }
}
