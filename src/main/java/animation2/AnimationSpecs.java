/*
 * Builds one shared composable lambda at class load, wrapping a group renderer, for drawing
 * animated vector groups.
 */
package animation2;

import composable.ComposableLambda;

import render.GroupRenderLambda;

public abstract class AnimationSpecs {
    public static final ComposableLambda DEFAULT_SPEC;

    static {
        GroupRenderLambda content = new GroupRenderLambda(1);
        DEFAULT_SPEC = new ComposableLambda(content, -869223072, false);
    }
}
