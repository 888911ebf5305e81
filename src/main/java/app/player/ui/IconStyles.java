/*
 * Builds a fixed set of s0.c_2 values at class load, each pairing one IconPreview or
 * ConsentDialogContent singleton with its own int constant and false. Reading an IconPreview
 * singleton triggers that class's initialization first, so the singletons exist before these
 * fields use them. The field names are labels only: which content a style produces depends solely
 * on the singleton it wraps.
 */
package app.player.ui;

public abstract class IconStyles {
    public static final s0.c_2 drawableIconStyle = new s0.c_2(IconPreview.INSTANCE$12, 337622520, false);
    public static final s0.c_2 searchStyle;
    public static final s0.c_2 profileStyle = new s0.c_2(IconPreview.INSTANCE$3, -1929824743, false);
    public static final s0.c_2 notesStyle = new s0.c_2(IconPreview.INSTANCE$2, -1724694609, false);
    public static final s0.c_2 calendarStyle = new s0.c_2(IconPreview.INSTANCE$5, -639336784, false);
    public static final s0.c_2 photoStyle = new s0.c_2(IconPreview.INSTANCE$13, 446021041, false);
    public static final s0.c_2 folderStyle = new s0.c_2(IconPreview.INSTANCE$8, 1531378866, false);
    public static final s0.c_2 settingsStyle = new s0.c_2(IconPreview.INSTANCE$1, -1678230605, false);
    public static final s0.c_2 musicStyle = new s0.c_2(IconPreview.INSTANCE$9, 1823601003, false);
    public static final s0.c_2 movieStyle = new s0.c_2(IconPreview.INSTANCE$14, 560888930, false);
    public static final s0.c_2 musicAltStyle = new s0.c_2(IconPreview.INSTANCE$11, 230441443, false);
    public static final s0.c_2 homeStyle = new s0.c_2(IconPreview.INSTANCE$0, -100006044, false);
    public static final s0.c_2 labStyle = new s0.c_2(IconPreview.INSTANCE$16, 791976650, false);
    public static final s0.c_2 chatStyle = new s0.c_2(IconPreview.INSTANCE$7, 1307331073, false);
    public static final s0.c_2 mailStyle = new s0.c_2(IconPreview.INSTANCE$6, -725093631, false);
    public static final s0.c_2 styleOne = new s0.c_2(ConsentDialogContent.INSTANCE$17, -1619045710, false);
    public static final s0.c_2 styleTwo = new s0.c_2(ConsentDialogContent.INSTANCE$18, 1224147740, false);
    public static final s0.c_2 styleThree = new s0.c_2(ConsentDialogContent.INSTANCE$14, 11920851, false);
    public static final s0.c_2 styleFour = new s0.c_2(ConsentDialogContent.INSTANCE$15, 481653544, false);
    /**
     * Wraps id 4, the IconPreview branch that emits no content.
     */
    public static final s0.c_2 emptyStyle = new s0.c_2(IconPreview.INSTANCE$4, -581944249, false);

    static {
        new s0.c_2(IconPreview.INSTANCE$10, 1977067188, false);
        searchStyle = new s0.c_2(IconPreview.INSTANCE$15, 785459983, false);
    }
}
