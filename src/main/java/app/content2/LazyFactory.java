/*
 * Zero-argument function whose result depends on kind. Kinds 0, 1 and 3 return the owning
 * fragment, kind 2 returns a new ViewModelFactory built with 0, and any other kind returns a new
 * one built with 1.
 */
package app.content2;

import app.function.Function0;

public final class LazyFactory implements Function0 {
    public final ContentFragment owner;
    public final int kind;

    public LazyFactory(ContentFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 :
                return owner;
            case 1 :
                return owner;
            case 2 :
                return new ViewModelFactory(owner, 0);
            case 3 :
                return owner;
            default :
                return new ViewModelFactory(owner, 1);
        }
    }
}
