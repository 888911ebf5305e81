/*
 * Coroutine body that shows or hides a banner in the host activity's content layout, based on the
 * guide index of a Metadata. When an index exists, it slides the banner into place and sets its
 * button text and click handler. It then asks the owning fragment to track the page. invoke builds
 * a fresh copy through create and runs invokeSuspend at once, so all of this happens in one pass
 * with no suspension point.
 */
package app.content2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import viewmodels.GuideIndex;
import viewmodels.Metadata;

import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity;
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus;

import listeners.SnackbarActionListener;

public final class AnimateBannerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentFragment owner;
    public final Metadata content;
    public AnimateBannerCoroutine(ContentFragment owner, Metadata guideIndex2, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.content = guideIndex2;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnimateBannerCoroutine(this.owner, this.content, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance that carries the same owner and content. invoke returns
        // Unit whatever invokeSuspend returns.
        AnimateBannerCoroutine invokeSuspend = (AnimateBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        invokeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed result, so a failure never reaches the view
        // code below.
        ResultKt.throwOnFailure(obj);
        ContentFragment contentFragment = this.owner;
        FragmentActivity activity = contentFragment.getActivity();
        // The banner is touched only when the fragment's activity is a ContentHost. A fragment
        // with no activity, or with another host type, goes straight to trackPage.
        ContentHost contentHost = (ContentHost) (activity instanceof ContentHost ? activity : null);
        if (contentHost != null) {
            Metadata metadata = this.content;
            GuideIndex guideIndex = metadata == null ? null : metadata.getGuideIndex();
            // The binding is read through ContentActivity, so any ContentHost reaching this cast
            // must be a ContentActivity.
            ContentActivity contentActivity = (ContentActivity) contentHost;
            ((LinearLayout) contentActivity.getBinding().getContent()).setVisibility(guideIndex == null ? 8 : 0);
            if (guideIndex != null) {
                ((LinearLayout) contentActivity.getBinding().getContent()).setY((float) 0);
                ((LinearLayout) contentActivity.getBinding().getContent()).setTranslationY(contentActivity.getResources().getConfiguration().screenHeightDp * 1.0f);
                LinearLayout linearLayout = (LinearLayout) contentActivity.getBinding().getContent();
                // After a 300 ms delay the banner moves back to translation 0 over 300 ms. The
                // overshoot of tension 1.0 carries it briefly past 0 before it settles.
                ViewPropertyAnimator interpolator = linearLayout
                        .animate().setStartDelay(300)
                        .setInterpolator(new OvershootInterpolator(1.0f))
                        .translationY(0.0f)
                        .setDuration(300);
                interpolator.start();
                ((TextViewPlus) contentActivity.getBinding().getButton()).setParagraph(guideIndex.getButtonTitle());
                ((LinearLayout) contentActivity.getBinding().getContent()).setOnClickListener(new SnackbarActionListener(1, guideIndex, contentFragment));
            }
        }
        // Page tracking runs whether or not a host was found or a banner was shown.
        this.owner.trackPage();
        return Unit.INSTANCE;
    }
}
