/*
 * Wraps a list of items. hasItems walks the list, casting each element to ItemEntry, and then
 * returns false in every case, including an empty list.
 */
package state;

import java.util.Collection;
import java.util.List;

public final class ItemHolder {
    public final Object items;

    public ItemHolder(List list) {
        this.items = list;
    }

    public final boolean hasItems() {
        Object entries = this.items;
        int size = ((Collection) entries).size();
        int i = 0;
        while (i < size) {
            ((ItemEntry) ((List) entries).get(i)).getClass();
            i++;
        }
        return false;
    }
}
