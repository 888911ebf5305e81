package app.collections

/** Items with a weight each and an offset, whose average width UiUtils2.averageWidth gives. */
class IconGroup(val items: List<Item>, val offset: Int) {
    class Item(val weight: Int)
}
