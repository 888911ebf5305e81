package state;

import lambdas.LambdaBase;

public final class ErrorResult extends LambdaBase {
    public ErrorResult(Object obj) {
        // The argument is not kept; only 1 is passed to the superclass.
        super(1);
    }
}
