/*
 * Packs the arguments of one of two composable calls into a single two-argument callable, so the
 * call can be replayed later with only a composer supplied. The constructor used fixes `kind`: the
 * DiAware form stores the app-content arguments and calls ThemeUtils.ProvideAppContent, and the
 * modifier form stores the bitmap and list arguments and calls BundleReader.read. The generic
 * fields are shared by both forms, so what each one holds depends on `kind`, and invoke casts each
 * field back to the type its constructor took.
 */
package app.theme2;

import D0.x_2;

import Ea.k;
import Ea.n_2;

import G.E0_2;

import I.B_2;

import android.content.Context;

import app.support.BundleReader;

import colormap.ThemeColors;

import di.impl.DiAware;

import app.imaging.SyncState;

import j1.N_2;

import java.util.List;

import k0.m_2;

import coroutines.C_2;

import palette.Palette;

import s0.c_2;

import app.settings.PreferenceManager;

import app.state.ArticleSaveViewModel;

import y0.p_2;

public final class ContentLambda implements n_2 {
    /**
     * Set to 1 by the modifier constructor and 0 by the DiAware constructor; invoke treats every
     * value other than 0 as the BundleReader case.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final boolean flag;
    public final Object seventh;
    public final Object eighth;
    /**
     * flagsA is ORed with 1 before it is forwarded, and flagsB is passed on unchanged, in both
     * branches.
     */
    public final int flagsA;
    public final int flagsB;

    public ContentLambda(p_2 modifier, B_2 bitmap, E0_2 padding, List list, k firstCallback, k secondCallback, x_2 focusRequester, N_2 style, boolean flag, int flagsA, int flagsB) {
        this.kind = 1;
        this.first = modifier;
        this.second = bitmap;
        this.third = padding;
        this.fourth = list;
        this.fifth = firstCallback;
        this.sixth = secondCallback;
        this.seventh = focusRequester;
        this.eighth = style;
        this.flag = flag;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public ContentLambda(DiAware di, Context context, ThemeColors themeColors, PreferenceManager preferences, Palette palette, SyncState syncState, boolean flag, ArticleSaveViewModel articleSaveViewModel, c_2 content, int flagsA, int flagsB) {
        this.kind = 0;
        this.first = di;
        this.second = context;
        this.third = themeColors;
        this.fourth = preferences;
        this.fifth = palette;
        this.sixth = syncState;
        this.flag = flag;
        this.seventh = articleSaveViewModel;
        this.eighth = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used, as the composer; the second argument is not read in
        // either branch.
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.second;
                c_2 content = (c_2) this.eighth;
                ArticleSaveViewModel articleSaveViewModel = (ArticleSaveViewModel) this.seventh;
                boolean flag = this.flag;
                SyncState syncState = (SyncState) this.sixth;
                // The flags step is the same in both branches: flagsA of 6, for example, becomes 7
                // before going through k0.s_2.I.
                ThemeUtils.ProvideAppContent((DiAware) this.first, context, (ThemeColors) this.third, (PreferenceManager) this.fourth, (Palette) this.fifth, syncState, flag, articleSaveViewModel, content, (m_2) obj, k0.s_2.I(this.flagsA | 1), this.flagsB);
                return C_2.a;
            }
            default: {
                p_2 modifier = (p_2) this.first;
                E0_2 padding = (E0_2) this.third;
                List list = (List) this.fourth;
                N_2 style = (N_2) this.eighth;
                boolean flag = this.flag;
                // The field-to-parameter mapping must match the kind-1 constructor: first is the
                // modifier, second the bitmap, seventh the focus requester and eighth the style.
                BundleReader.read(modifier, (B_2) this.second, padding, list, (k) this.fifth, (k) this.sixth, (x_2) this.seventh, style, flag, (m_2) obj, k0.s_2.I(this.flagsA | 1), this.flagsB);
                return C_2.a;
            }
        }
    }
}
