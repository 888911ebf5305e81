/*
 * Builds a fixed ladder of text styles through TextStyleFactory.textStyle, each call pairing a
 * font size in sp with a line height in sp, from 34 over 41 down to 11 over 13. Title, body and
 * label are kept in fields. IconCache declares the composition local typed to this class.
 */
package app.style;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.text.font.FontWeight;

public final class TextStyles {
	public final TextStyle bodyStyle;
	public final TextStyle labelStyle;
	public final TextStyle titleStyle;

	/**
	 * Each new TextStyles builds all its styles anew; nothing is cached between instances.
	 */
	public TextStyles() {
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(34), null, null, 0L, 0, TextUnitKt.getSp(41), 16646141);
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(28), null, null, 0L, 0, TextUnitKt.getSp(34), 16646141);
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(22), null, null, 0L, 0, TextUnitKt.getSp(28), 16646141);
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(20), null, null, 0L, 0, TextUnitKt.getSp(25), 16646141);
		// The title uses 17 sp text on a 22 sp line height.
		long titleSize = TextUnitKt.getSp(17);
		long titleLineHeight = TextUnitKt.getSp(22);
		// titleStyle and bodyStyle share size 17 and line height 22. They differ only in the
		// semibold weight and in the last argument, 16646137 against 16646141.
		this.titleStyle = TextStyleFactory.textStyle(0L, titleSize, FontWeight.Companion.getSemiBold(), null, 0L, 0, titleLineHeight, 16646137);
		// Body repeats the title's size and line height in a separate call, so it is a distinct
		// TextStyle object.
		this.bodyStyle = TextStyleFactory.textStyle(0L, TextUnitKt.getSp(17), null, null, 0L, 0, TextUnitKt.getSp(22), 16646141);
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(16), null, null, 0L, 0, TextUnitKt.getSp(21), 16646141);
		// Label is the next step below body: 15 sp text on a 20 sp line height.
		this.labelStyle = TextStyleFactory.textStyle(0L, TextUnitKt.getSp(15), null, null, 0L, 0, TextUnitKt.getSp(20), 16646141);
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(13), null, null, 0L, 0, TextUnitKt.getSp(18), 16646141);
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(12), null, null, 0L, 0, TextUnitKt.getSp(16), 16646141);
		TextStyleFactory.textStyle(0L, TextUnitKt.getSp(11), null, null, 0L, 0, TextUnitKt.getSp(13), 16646141);
	}
}
