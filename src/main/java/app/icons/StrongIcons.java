/*
 * Holds one static lookup table, built once when the class is initialized, that maps each
 * strong-style icon key to an entry object. Every entry is built with the same argument pattern:
 * 1, then a number, a class literal, StrongIconStyle.INSTANCE, the bare icon name, and a JVM
 * method descriptor. That descriptor names a getter which takes one argument of a Strong style
 * type and returns a Compose ImageVector.
 */
package app.icons;

import app.extensions.ThrowableExtensions;

import app.support.AnimationComposables;
import app.support.ArrayAndEventUtils;
import app.support.ArrowDownIcon;
import app.support.ArrowLeftIcon;
import app.support.ArrowUpIcon;
import app.support.BanIcon;
import app.support.BundleReader;
import app.support.BundleWriter;
import app.support.CheckboxRoundIcon;
import app.support.CompositionHelpers;
import app.support.ComposeInternalUtils;
import app.support.ConfigMessage;
import app.support.ConsentUtils;
import app.support.CrossIcon;
import app.support.DrawableFactory;
import app.support.Event2;
import app.support.Extra;
import app.support.LanguageIcon;
import app.support.LazyFactory;
import app.support.Logger2;
import app.support.MetaBuilder;
import app.support.PhoneIcon;
import app.support.PlayerUiUtils;
import app.support.SnapchatIcon;
import app.support.SpeakerHigherIcon;
import app.support.SpeakerLowerIcon;
import app.support.State;
import app.support.TypeNameFormatter;
import app.support.UiSupport;
import app.support.WarningIcon;
import app.support.WebViewScripts;

import app.avatar.AvatarIcon;

import app.util.IconListFactory;

import coroutines.KeyValue;

/**
 * Abstract, with no constructor or methods of its own, so it serves only as the owner of the
 * static table. Most of its imports exist to supply the class literals used as third arguments
 * there, a different class for each entry.
 */
public abstract class StrongIcons {

    /**
     * Each key is the bare name with Strong appended, so Info becomes InfoStrong, and the getter
     * in the descriptor is get followed by that same bare name. IconListFactory.mapOf builds the
     * map from KeyValue pairs in the written order. Two entry types appear: IconProvider2 for 24
     * keys, with second arguments 0 through 23 but not listed in that order, and IconSet2 for the
     * nine keys from ShareAndroidStrong to AngleUpStrong, with second arguments 21 through 29. The
     * second argument therefore repeats across the two types; for example, ArrowUpStrong and
     * ShareAndroidStrong both carry 21, so it cannot identify an entry on its own. All 33 keys are
     * distinct, so no entry can replace another.
     */
    public static final Object icons = IconListFactory.mapOf(new KeyValue[] {
        new KeyValue("InfoStrong", new IconProvider2(1, 1, LazyFactory.class, StrongIconStyle.INSTANCE, "Info", "getInfo(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("AngleLeftStrong", new IconProvider2(1, 12, PlayerUiUtils.class, StrongIconStyle.INSTANCE, "AngleLeft", "getAngleLeft(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("WarningStrong", new IconProvider2(1, 17, WarningIcon.class, StrongIconStyle.INSTANCE, "Warning", "getWarning(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("PlusStrong", new IconProvider2(1, 18, WebViewScripts.class, StrongIconStyle.INSTANCE, "Plus", "getPlus(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("CheckStrong", new IconProvider2(1, 19, Logger2.class, StrongIconStyle.INSTANCE, "Check", "getCheck(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("ArrowRightStrong", new IconProvider2(1, 20, MetaBuilder.class, StrongIconStyle.INSTANCE, "ArrowRight", "getArrowRight(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("ArrowUpStrong", new IconProvider2(1, 21, ArrowUpIcon.class, StrongIconStyle.INSTANCE, "ArrowUp", "getArrowUp(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("AngleRightStrong", new IconProvider2(1, 22, ComposeInternalUtils.class, StrongIconStyle.INSTANCE, "AngleRight", "getAngleRight(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("PositionStrong", new IconProvider2(1, 23, AnimationComposables.class, StrongIconStyle.INSTANCE, "Position", "getPosition(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("ShareAndroidStrong", new IconSet2(1, 21, CompositionHelpers.class, StrongIconStyle.INSTANCE, "ShareAndroid", "getShareAndroid(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("SpeakerHigherStrong", new IconSet2(1, 22, SpeakerHigherIcon.class, StrongIconStyle.INSTANCE, "SpeakerHigher", "getSpeakerHigher(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("ArrowLeftStrong", new IconSet2(1, 23, ArrowLeftIcon.class, StrongIconStyle.INSTANCE, "ArrowLeft", "getArrowLeft(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("BanStrong", new IconSet2(1, 24, BanIcon.class, StrongIconStyle.INSTANCE, "Ban", "getBan(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("CogStrong", new IconSet2(1, 25, ConsentUtils.class, StrongIconStyle.INSTANCE, "Cog", "getCog(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("HouseStrong", new IconSet2(1, 26, ThrowableExtensions.class, StrongIconStyle.INSTANCE, "House", "getHouse(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("HeartStrong", new IconSet2(1, 27, Extra.class, StrongIconStyle.INSTANCE, "Heart", "getHeart(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("AvatarStrong", new IconSet2(1, 28, AvatarIcon.class, StrongIconStyle.INSTANCE, "Avatar", "getAvatar(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("AngleUpStrong", new IconSet2(1, 29, DrawableFactory.class, StrongIconStyle.INSTANCE, "AngleUp", "getAngleUp(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("ObjectsStrong", new IconProvider2(1, 0, Event2.class, StrongIconStyle.INSTANCE, "Objects", "getObjects(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("CrossStrong", new IconProvider2(1, 2, CrossIcon.class, StrongIconStyle.INSTANCE, "Cross", "getCross(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("MagnifierStrong", new IconProvider2(1, 3, State.class, StrongIconStyle.INSTANCE, "Magnifier", "getMagnifier(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("PhoneStrong", new IconProvider2(1, 4, PhoneIcon.class, StrongIconStyle.INSTANCE, "Phone", "getPhone(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("LanguageStrong", new IconProvider2(1, 5, LanguageIcon.class, StrongIconStyle.INSTANCE, "Language", "getLanguage(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("CompassStrong", new IconProvider2(1, 6, BundleReader.class, StrongIconStyle.INSTANCE, "Compass", "getCompass(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("CheckboxRoundStrong", new IconProvider2(1, 7, CheckboxRoundIcon.class, StrongIconStyle.INSTANCE, "CheckboxRound", "getCheckboxRound(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("YoutubeStrong", new IconProvider2(1, 8, ArrayAndEventUtils.class, StrongIconStyle.INSTANCE, "Youtube", "getYoutube(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("AngleDownStrong", new IconProvider2(1, 9, UiSupport.class, StrongIconStyle.INSTANCE, "AngleDown", "getAngleDown(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("SpeakerStrong", new IconProvider2(1, 10, ConfigMessage.class, StrongIconStyle.INSTANCE, "Speaker", "getSpeaker(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("EraseStrong", new IconProvider2(1, 11, BundleWriter.class, StrongIconStyle.INSTANCE, "Erase", "getErase(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("ArrowDownStrong", new IconProvider2(1, 13, ArrowDownIcon.class, StrongIconStyle.INSTANCE, "ArrowDown", "getArrowDown(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("SnapchatStrong", new IconProvider2(1, 14, SnapchatIcon.class, StrongIconStyle.INSTANCE, "Snapchat", "getSnapchat(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("SpeakerLowerStrong", new IconProvider2(1, 15, SpeakerLowerIcon.class, StrongIconStyle.INSTANCE, "SpeakerLower", "getSpeakerLower(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
		new KeyValue("SpeakerOffStrong", new IconProvider2(1, 16, TypeNameFormatter.class, StrongIconStyle.INSTANCE, "SpeakerOff", "getSpeakerOff(Lse/norsazo/icons/SvtIcon$Strong;)Landroidx/compose/ui/graphics/vector/ImageVector;"))
    });

};
