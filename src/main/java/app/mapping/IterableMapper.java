/*
 * Maps a node object to an iterable of related objects, with the behaviour chosen by the integer
 * kind. Kind 0 treats the input as an UpdateInstallListener and collects the element of each of
 * its children into a new list. Every other kind treats the input as a NodeItem and returns its
 * children. CHILDREN_MAPPER is the shared kind-0 instance.
 */
package app.mapping;

import app.util.CollectionUtils;
import app.util.EmptyList;

import install.UpdateInstallListener;

import java.util.ArrayList;
import java.util.Collection;

import nodes.NodeItem;

import traversal.Neighbors;

public final class IterableMapper implements Neighbors {
    public static final IterableMapper CHILDREN_MAPPER;
    public final int kind;

    static {
        IterableMapper iterableMapper = new IterableMapper(0);
        CHILDREN_MAPPER = iterableMapper;
    }

    public IterableMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterable mapToIterable(Object object) {
        switch (this.kind) {
            case 0: {
                UpdateInstallListener contributor = (UpdateInstallListener) object;
                int ignored = MapperConfig.flags;
                Collection children = contributor.getChildren();
                ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(children, 10));
                for (Object child : children) {
                    // Each child must itself be an UpdateInstallListener, or this cast throws
                    // ClassCastException.
                    list.add(((UpdateInstallListener) child).getElement());
                }
                return list;
            }
            default: {
                NodeItem node = (NodeItem) object;
                Iterable iterable = node != null ? node.getChildren() : null;
                // A null node or null children both yield EmptyList.INSTANCE, so callers never
                // receive null.
                return iterable != null ? iterable : EmptyList.INSTANCE;
            }
        }
    }
}
