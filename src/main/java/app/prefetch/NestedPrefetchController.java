package app.prefetch;

import java.util.List;

public final class NestedPrefetchController {
    public final List states;
    public final List[] nestedLists;
    public boolean active;
    public int completed;
    public int remaining;

    public final PrefetchRequest owner;

    public NestedPrefetchController(PrefetchRequest owner, List state) {
        this.owner = owner;
        states = state;
        // One slot per state, so nestedLists always matches states in length, even when an empty
        // list reaches the check below.
        nestedLists = new List[state.size()];
        if (state.isEmpty()) {
            throw new IllegalArgumentException("NestedPrefetchController shouldn't be created with no states");
        }

    }
}
