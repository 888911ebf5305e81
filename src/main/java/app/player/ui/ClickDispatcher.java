/*
 * Single click listener whose behaviour is chosen by the kind given at construction. The target
 * object is cast to a different type for each kind, so a kind paired with the wrong target throws
 * ClassCastException on the first click. The branches run a callback, flip a flag on the player
 * controller, rebuild the player's track selection, route a track-menu row by its adapter
 * position, start one of two animations chosen by the clicked view's id, clear or mask text
 * fields, dismiss dialogs, and pass a paragraph item's data to its handler. Any kind above 11
 * reaches the default branch.
 */
package app.player.ui;

import G2.b0;
import G2.r0_2;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ActionHandler;
import app.content2.ContentFragment;
import app.content2.ContentLauncher;
import app.ui.item.ParagraphItem;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import viewmodels.ContentIdentifier;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Function0 function0 = (Function0) this.target;
                KProperty[] kPropertyArr = HomeFragment.properties;
                function0.invoke();
                return;
            }
            case 1: {
                U3.r_2 playerController = (U3.r_2) this.target;
                boolean z = false;
                // Passes the negation of the controller's current H0 flag, so each click flips it.
                if (!playerController.H0) {
                    z = true;
                }
                playerController.o(z);
                return;
            }
            case 2: {
                U3.r_2 playerController2 = ((U3.g_2) this.target).g;

                b0 player = playerController2.G0;
                if (player != null) {
                    // The parameters change only when a player exists and reports command 29 as
                    // available. Otherwise the click does nothing and the popup stays open.
                    boolean z = player.isCommandAvailable(29);
                    if (z) {
                        r0_2 parameters = playerController2.G0.getTrackSelectionParameters();
                        b0 currentPlayer = playerController2.G0;
                        String str = J2.H_2.a;
                        // Rebuilds the parameters from the current ones through a builder chain
                        // and applies the result before the label is updated and the popup closed.
                        currentPlayer.setTrackSelectionParameters(parameters.a().d(1).t(1, false).b());
                        String string = playerController2.getResources().getString(2131951829);
                        // Replaces the second entry of the controller's label array with a string
                        // resource, so the menu reflects the new selection.
                        playerController2.C.e[1] = string;
                        playerController2.H.dismiss();
                    }
                }
                return;
            }
            case 3: {
                U3.l trackItemHolder = (U3.l) this.target;
                RecyclerView.Adapter recyclerViewAdapter = trackItemHolder.s;
                // Stays -1 unless the holder is attached to a RecyclerView whose current adapter
                // is the same one that bound it. A detached or stale holder therefore falls
                // through to the dismiss branch.
                int adapterPosition = -1;
                if (recyclerViewAdapter != null) {
                    RecyclerView recyclerView = trackItemHolder.r;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int position = trackItemHolder.r.H(trackItemHolder);
                            if (position != -1 && trackItemHolder.s == adapter) {
                                adapterPosition = position;
                            }
                        }
                    }
                }

                U3.r_2 controller = trackItemHolder.x;
                View source = controller.W;
                // Row 0 and row 1 each open their own sub-menu anchored at the controller's view
                // W. Any other position, including -1, just closes the popup.
                if (adapterPosition == 0) {
                    controller.e(controller.D, source);
                } else {
                    if (adapterPosition == 1) {
                        controller.e(controller.F, source);
                    } else {
                        controller.H.dismiss();
                    }
                }
                return;
            }
            case 4: {
                U3.r_2 playerController3 = ((U3.g_2) this.target).g;
                b0 player = playerController3.G0;
                if (player != null) {
                    boolean z = player.isCommandAvailable(29);
                    if (z) {
                        r0_2 parameters = playerController3.G0.getTrackSelectionParameters();
                        playerController3.G0.setTrackSelectionParameters(parameters.a().d(3).h().p(null).r(0).b());
                        playerController3.H.dismiss();
                    }
                }
                return;
            }
            case 5: {
                U3.w_2 controlsAnimator = (U3.w_2) this.target;
                controlsAnimator.g();
                // g() runs before either animation. A view carrying neither id still gets that
                // call but starts nothing.
                if (view.getId() == 2131362099) {
                    controlsAnimator.q.start();
                } else if (view.getId() == 2131362098) {
                    controlsAnimator.r.start();
                }
                return;
            }
            case 6: {
                a8.d_2 searchInput = (a8.d_2) this.target;
                EditText target = searchInput.i;
                // With no text field attached, the click is ignored and q() is not called.
                if (target != null) {
                    Editable sourceEditText = target.getText();
                    if (sourceEditText != null) {
                        sourceEditText.clear();
                    }
                    searchInput.q();
                }
                return;
            }
            case 7: {
                a8.j_2 clearableInput = (a8.j_2) this.target;
                clearableInput.u();
                return;
            }
            case 8: {
                a8.t_2 passwordToggle = (a8.t_2) this.target;
                TextView target = passwordToggle.f;
                if (target != null) {
                    // The cursor is read before the transformation is swapped and written back
                    // afterwards. This happens only when the value is non-negative, since
                    // getSelectionEnd returns -1 when there is no selection.
                    int source = target.getSelectionEnd();
                    TextView textView = passwordToggle.f;
                    // A masked field is unmasked; any other transformation, including none, is
                    // replaced with password masking.
                    if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(null);
                    } else {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (source >= 0) {
                        passwordToggle.f.setSelection(source);
                    }
                    passwordToggle.q();
                }

                return;
            }
            case 9: {
                ((androidx.mediarouter.app.e_2) this.target).dismiss();
                return;
            }
            case 10: {
                ((com.google.android.material.datepicker.l) this.target).S();
                throw null;
            }
            case 11: {
                ContentLauncher contentLauncher = ContentFragment.Companion;
                ContentFragment contentFragment = (ContentFragment) this.target;
                contentFragment.d();
                return;
            }
            default: {
                ParagraphItem item = (ParagraphItem) this.target;

                // The item's backgroundRes field must hold the action handler and its data field
                // the identifier passed to it; both casts fail otherwise.
                ActionHandler action = (ActionHandler) item.backgroundRes;
                action.invoke((ContentIdentifier) item.data);

                return;
            }
        }
    }

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
