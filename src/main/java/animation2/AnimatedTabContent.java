/*
 * Composable body that animates a vector image. It creates a transition from the enabled flag,
 * lets every target of the config set up its animator against that transition with its own
 * remembered overrides, and gathers those overrides in a map keyed by target name, merging targets
 * that share a name. The map and the image's root group then go to the shared spec in
 * AnimationSpecs for drawing. When the composer says nothing needs running, the body is skipped.
 */
package animation2;

import animation.TransitionState;
import animation.UserSession;

import app.function.Function4;

import composable.ComposableLambda;

import graphics.AnimatedVector;
import graphics.VectorAnimator;
import graphics.VectorConfigOverrides;
import graphics.VectorTarget;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.Composition;
import runtime.State;

import coroutines.Unit;

import vector.VectorGroup;

public final class AnimatedTabContent implements Function4 {
    public final AnimatedVector config;
    /**
     * Passed as the transition's state, along with the image vector's name.
     */
    public final boolean enabled;

    public AnimatedTabContent(boolean z, AnimatedVector animatedVector) {
        this.enabled = z;
        this.config = animatedVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ((Float) obj).floatValue();
        ((Float) obj2).floatValue();
        Composer composer = (Composer) obj3;
        int intValue = ((Integer) obj4).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Bit 0 of the flags and a second test on bits 0 and 7 decide whether to run. The second
        // test is false only when bit 7 (128) is set and bit 0 is clear, so flags of 128 give
        // false while 129 or 0 give true.
        boolean shouldRender = composerImpl.shouldExecute(intValue & 1, (intValue & 129) != 128);
        int i2 = 0;
        if (shouldRender) {
            TransitionState transition = UserSession.createTransition(Boolean.valueOf(this.enabled), this.config.imageVector.name, composerImpl, 0);
            LinkedHashMap map = new LinkedHashMap();
            // Outer replace group around the loop, closed right after it. Each target also gets
            // its own group, so every target keeps a separate remembered slot in loop order.
            composerImpl.startReplaceGroup(-285052687);
            ArrayList arrayList = this.config.targets;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                VectorTarget target = (VectorTarget) arrayList.get(i);
                VectorAnimator animator = target.animator;
                composerImpl.startReplaceGroup(-675540879);
                Object remembered = composerImpl.rememberedValue();
                // EMPTY means nothing is remembered yet, so a new overrides object is made only on
                // the first run and reused on later ones.
                if (remembered == Composition.EMPTY) {
                    remembered = new VectorConfigOverrides();
                    composerImpl.updateRememberedValue(remembered);
                }
                VectorConfigOverrides overrides = (VectorConfigOverrides) remembered;
                // Each animator gets the same transition and total duration; the merge below
                // treats any property left null as one this target does not set.
                animator.configure(transition, overrides, this.config.totalDuration, composerImpl, 0);
                composerImpl.endGroup(false);
                String str = target.name;
                Object obj5 = map.get(str);
                if (obj5 != null) {
                    // Merge the new overrides into the ones already collected for this target name.
                    VectorConfigOverrides existing = (VectorConfigOverrides) obj5;
                    // existing is the first same-named target's remembered object, so these writes
                    // change that remembered instance. For example, if the first target set
                    // rotation and the second sets rotation and scaleX, the entry ends up with the
                    // second target's rotation and scaleX.
                    State rotation = overrides.rotation;
                    if (rotation != null) {
                        existing.rotation = rotation;
                    }
                    State pivotX = overrides.pivotX;
                    if (pivotX != null) {
                        existing.pivotX = pivotX;
                    }
                    State pivotY = overrides.pivotY;
                    if (pivotY != null) {
                        existing.pivotY = pivotY;
                    }
                    State scaleX = overrides.scaleX;
                    if (scaleX != null) {
                        existing.scaleX = scaleX;
                    }
                    State scaleY = overrides.scaleY;
                    if (scaleY != null) {
                        existing.scaleY = scaleY;
                    }
                    State translateX = overrides.translateX;
                    if (translateX != null) {
                        existing.translateX = translateX;
                    }
                    State translateY = overrides.translateY;
                    if (translateY != null) {
                        existing.translateY = translateY;
                    }
                    State pathData = overrides.pathData;
                    if (pathData != null) {
                        existing.pathData = pathData;
                    }
                    State fillColor = overrides.fillColor;
                    if (fillColor != null) {
                        existing.fillColor = fillColor;
                    }
                    State strokeColor = overrides.strokeColor;
                    if (strokeColor != null) {
                        existing.strokeColor = strokeColor;
                    }
                    State strokeWidth = overrides.strokeWidth;
                    if (strokeWidth != null) {
                        existing.strokeWidth = strokeWidth;
                    }
                    State strokeAlpha = overrides.strokeAlpha;
                    if (strokeAlpha != null) {
                        existing.strokeAlpha = strokeAlpha;
                    }
                    State fillAlpha = overrides.fillAlpha;
                    if (fillAlpha != null) {
                        existing.fillAlpha = fillAlpha;
                    }
                    State trimPathStart = overrides.trimPathStart;
                    if (trimPathStart != null) {
                        existing.trimPathStart = trimPathStart;
                    }
                    State trimPathEnd = overrides.trimPathEnd;
                    if (trimPathEnd != null) {
                        existing.trimPathEnd = trimPathEnd;
                    }
                    State trimPathOffset = overrides.trimPathOffset;
                    if (trimPathOffset != null) {
                        existing.trimPathOffset = trimPathOffset;
                    }
                } else {
                    // For the first target with this name, its own overrides object becomes the
                    // entry, and LinkedHashMap keeps names in first-seen order.
                    map.put(str, overrides);
                }
            }
            composerImpl.endGroup(false);
            VectorGroup root = this.config.imageVector.root;
            ComposableLambda composableLambda = AnimationSpecs.DEFAULT_SPEC;
            // The trailing 0 goes in as the spec's flags argument.
            composableLambda.invoke(root, map, composerImpl, Integer.valueOf(i2));
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
