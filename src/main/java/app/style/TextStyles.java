package app.style;

import app.serialization.ItemContent;

import app.ui3.ShareIosIcon;

import app.font.FontWeightValue;

public final class TextStyles {
	public final ItemContent bodyStyle;
	public final ItemContent labelStyle;
	public final ItemContent titleStyle;

	/**
	 * Each style pairs a text size with a line height. For example, labelStyle uses size 15 over a
	 * line height of 20.
	 */
	public TextStyles() {
		new ItemContent(0L, ShareIosIcon.textSize(34), null, null, 0L, 0, ShareIosIcon.textSize(41), 16646141);
		new ItemContent(0L, ShareIosIcon.textSize(28), null, null, 0L, 0, ShareIosIcon.textSize(34), 16646141);
		new ItemContent(0L, ShareIosIcon.textSize(22), null, null, 0L, 0, ShareIosIcon.textSize(28), 16646141);
		new ItemContent(0L, ShareIosIcon.textSize(20), null, null, 0L, 0, ShareIosIcon.textSize(25), 16646141);
		long titleSize = ShareIosIcon.textSize(17);
		long titleLineHeight = ShareIosIcon.textSize(22);
		// titleStyle and bodyStyle share size 17 and line height 22. They differ only in the
		// FontWeightValue.strong weight and in the last argument, 16646137 against 16646141.
		this.titleStyle = new ItemContent(0L, titleSize, FontWeightValue.strong, null, 0L, 0, titleLineHeight, 16646137);
		this.bodyStyle = new ItemContent(0L, ShareIosIcon.textSize(17), null, null, 0L, 0, ShareIosIcon.textSize(22), 16646141);
		new ItemContent(0L, ShareIosIcon.textSize(16), null, null, 0L, 0, ShareIosIcon.textSize(21), 16646141);
		this.labelStyle = new ItemContent(0L, ShareIosIcon.textSize(15), null, null, 0L, 0, ShareIosIcon.textSize(20), 16646141);
		new ItemContent(0L, ShareIosIcon.textSize(13), null, null, 0L, 0, ShareIosIcon.textSize(18), 16646141);
		new ItemContent(0L, ShareIosIcon.textSize(12), null, null, 0L, 0, ShareIosIcon.textSize(16), 16646141);
		new ItemContent(0L, ShareIosIcon.textSize(11), null, null, 0L, 0, ShareIosIcon.textSize(13), 16646141);
	}
}
