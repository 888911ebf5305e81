/*
 * Builds one static table that pairs every regular-style icon name with a reference object
 * describing how to fetch that icon. The whole table is created once, inside the class's static
 * initializer, by passing 101 name-and-reference pairs to IconListFactory.build. The result is
 * stored in a single Object-typed field. Each reference records four things: an owner class, the
 * shared IconStyleLight.INSTANCE receiver, a short icon name, and a JVM method descriptor for the
 * matching getter. Four reference classes appear: IconSource, IconProvider, IconSet and IconSet2.
 */
package app.icons;

import icons.IconSource;

import ui.sidesheet.SideSheetEdgeHelper;

import app.ui3.AirPlayIcon;
import app.ui3.AndroidCompat;
import app.ui3.AngleDownIcon;
import app.ui3.AngleRightIcon;
import app.ui3.AngleUpIcon;
import app.ui3.AppUtils;
import app.ui3.AppleIcon;
import app.ui3.ArrowDownIcon;
import app.ui3.ArrowRightIcon;
import app.ui3.ArticleCardKt;
import app.ui3.ArticleComposables;
import app.ui3.ArticleList;
import app.ui3.ArticleRows;
import app.ui3.BookmarkIcon;
import app.ui3.ChannelIconHelpers;
import app.ui3.CharsetUtils;
import app.ui3.Checks;
import app.ui3.ClipboardIcon;
import app.ui3.CodeIcon;
import app.ui3.Coercions;
import app.ui3.CollectionUtils;
import app.ui3.ColorCardsKt;
import app.ui3.ColorUtils;
import app.ui3.CompassIcon;
import app.ui3.CompatUtils;
import app.ui3.CompatUtils2;
import app.ui3.ComposableHelpers;
import app.ui3.ComposeComponents;
import app.ui3.ComposeHelpers;
import app.ui3.ComposeHelpers2;
import app.ui3.ComposeLayoutKt;
import app.ui3.ComposeModuleUtils;
import app.ui3.ComposeUtils;
import app.ui3.ComputerIcon;
import app.ui3.ConfigUtils;
import app.ui3.ConsentComposables;
import app.ui3.ConsentScreens;
import app.ui3.ContentUtils;
import app.ui3.ContextUtils;
import app.ui3.CrossIcon;
import app.ui3.DevicesIcon;
import app.ui3.EffectUtils;
import app.ui3.GraphicsUtils;
import app.ui3.HistorySettingsScreens;
import app.ui3.IconDiUtils;
import app.ui3.IconHelpers;
import app.ui3.ImageCard;
import app.ui3.IndexAndDateUtils;
import app.ui3.InstagramIcon;
import app.ui3.IoMimeUtils;
import app.ui3.KnifeForkIcon;
import app.ui3.LabelBase;
import app.ui3.LinkComposables;
import app.ui3.LinkExternalIcon;
import app.ui3.MagnifierIcon;
import app.ui3.MathUtils;
import app.ui3.MediaOutputUtils;
import app.ui3.MediaRouteUtils;
import app.ui3.MenuIcon;
import app.ui3.MinimizeIcon;
import app.ui3.MinusIcon;
import app.ui3.MiscUtils;
import app.ui3.MoonIcon;
import app.ui3.NavigationUtils;
import app.ui3.NextIcon;
import app.ui3.NodeUtils;
import app.ui3.NotificationHelpersKt;
import app.ui3.ObjectsIcon;
import app.ui3.OffsetMappingBase;
import app.ui3.OnboardingIcon;
import app.ui3.PermissionUtils;
import app.ui3.PlayerControl;
import app.ui3.PlusIcon;
import app.ui3.ResourceHelpers;
import app.ui3.ResourceUtils;
import app.ui3.RouteDisplayUtils;
import app.ui3.ScaleIcon;
import app.ui3.ScreenComposables;
import app.ui3.ScreenOrientationIcon;
import app.ui3.SearchUiHelpers;
import app.ui3.SettingsSections;
import app.ui3.ShareAndroidIcon;
import app.ui3.ShareIosIcon;
import app.ui3.SignLanguageIcon;
import app.ui3.SlashIcon;
import app.ui3.SnapchatIcon;
import app.ui3.SpeakerOffIcon;
import app.ui3.SpokenSubtitlesIcon;
import app.ui3.StatusLineParser;
import app.ui3.SwitchIcon;
import app.ui3.TextUtils2;
import app.ui3.TextUtils3;
import app.ui3.ThemeUtils;
import app.ui3.ThemeUtils2;
import app.ui3.TopicScreens;
import app.ui3.TraceUtils;
import app.ui3.UiHelpersKt;
import app.ui3.UiUtils;
import app.ui3.UiUtils2;
import app.ui3.UiUtils3;
import app.ui3.UrlUtils;
import app.ui3.VideoViews;
import app.ui3.ViewDragCallback;
import app.ui3.ViewHorizontalListIcon;
import app.ui3.ViewMatrixIcon;
import app.ui3.ViewUtils;
import app.ui3.WorkerSupport;

import coroutines.Pair2;

import app.util.IconListFactory;

/**
 * Holds only static state. Declaring the class abstract stops anyone from creating an instance, so
 * regularIcons is the class's only useful member. The table is built on first use of the class,
 * when the JVM initializes it. Any exception thrown while building the list would surface there as
 * a class initialization error.
 */
public abstract class RegularIconRegistry {

    // Pairs each regular icon's name with a reference to its getter.
    public static final Object regularIcons;

    static {
        // Each entry follows the same pattern, and new entries should keep it. The key is the
        // short name with Regular appended, so the name Info gives the key InfoRegular. The last
        // argument is a JVM descriptor for get plus that name, taking the Regular icon type and
        // returning an ImageVector. The first constructor argument is 1 in every entry. Every
        // entry passes IconStyleLight.INSTANCE. The owner class literals do not initialize those
        // classes, since evaluating a class literal never triggers class initialization.
        regularIcons = IconListFactory.build(
                new Pair2("InfoRegular", new IconSource(1, 22, SideSheetEdgeHelper.class, IconStyleLight.INSTANCE, "Info", "getInfo(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AngleLeftRegular", new IconProvider(1, 3, CompatUtils2.class, IconStyleLight.INSTANCE, "AngleLeft", "getAngleLeft(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ScaleRegular", new IconProvider(1, 14, ScaleIcon.class, IconStyleLight.INSTANCE, "Scale", "getScale(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("RssRegular", new IconProvider(1, 25, StatusLineParser.class, IconStyleLight.INSTANCE, "Rss", "getRss(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("WarningRegular", new IconSet(1, 6, ThemeUtils.class, IconStyleLight.INSTANCE, "Warning", "getWarning(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PlusRegular", new IconSet(1, 17, PlusIcon.class, IconStyleLight.INSTANCE, "Plus", "getPlus(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("FacebookRoundRegular", new IconSet(1, 28, SearchUiHelpers.class, IconStyleLight.INSTANCE, "FacebookRound", "getFacebookRound(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("DocumentRegular", new IconSet2(1, 9, ViewUtils.class, IconStyleLight.INSTANCE, "Document", "getDocument(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CheckRegular", new IconSet2(1, 20, TextUtils3.class, IconStyleLight.INSTANCE, "Check", "getCheck(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ArrowRightRegular", new IconSource(1, 12, ArrowRightIcon.class, IconStyleLight.INSTANCE, "ArrowRight", "getArrowRight(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("StopRegular", new IconSource(1, 13, NodeUtils.class, IconStyleLight.INSTANCE, "Stop", "getStop(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CodeRegular", new IconSource(1, 14, CodeIcon.class, IconStyleLight.INSTANCE, "Code", "getCode(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("BellRegular", new IconSource(1, 15, ImageCard.class, IconStyleLight.INSTANCE, "Bell", "getBell(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("GraphLineRegular", new IconSource(1, 16, ArticleList.class, IconStyleLight.INSTANCE, "GraphLine", "getGraphLine(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("FunnelRegular", new IconSource(1, 17, ArticleRows.class, IconStyleLight.INSTANCE, "Funnel", "getFunnel(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ArrowUpRegular", new IconSource(1, 18, ComposeModuleUtils.class, IconStyleLight.INSTANCE, "ArrowUp", "getArrowUp(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SlashRegular", new IconSource(1, 19, SlashIcon.class, IconStyleLight.INSTANCE, "Slash", "getSlash(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("UrRegular", new IconSource(1, 20, ContentUtils.class, IconStyleLight.INSTANCE, "Ur", "getUr(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("TvRegular", new IconSource(1, 21, ConsentScreens.class, IconStyleLight.INSTANCE, "Tv", "getTv(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("BallRegular", new IconSource(1, 23, UiUtils.class, IconStyleLight.INSTANCE, "Ball", "getBall(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AngleRightRegular", new IconSource(1, 24, AngleRightIcon.class, IconStyleLight.INSTANCE, "AngleRight", "getAngleRight(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AirPlayRegular", new IconSource(1, 25, AirPlayIcon.class, IconStyleLight.INSTANCE, "AirPlay", "getAirPlay(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("QuestionMarkRegular", new IconSource(1, 26, MathUtils.class, IconStyleLight.INSTANCE, "QuestionMark", "getQuestionMark(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PositionRegular", new IconSource(1, 27, UiUtils3.class, IconStyleLight.INSTANCE, "Position", "getPosition(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("EnvelopeRegular", new IconSource(1, 28, ColorCardsKt.class, IconStyleLight.INSTANCE, "Envelope", "getEnvelope(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ShareAndroidRegular", new IconSource(1, 29, ShareAndroidIcon.class, IconStyleLight.INSTANCE, "ShareAndroid", "getShareAndroid(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PictureInPictureRegular", new IconProvider(1, 0, IconHelpers.class, IconStyleLight.INSTANCE, "PictureInPicture", "getPictureInPicture(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("MinimizeRegular", new IconProvider(1, 1, MinimizeIcon.class, IconStyleLight.INSTANCE, "Minimize", "getMinimize(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ViewMatrixRegular", new IconProvider(1, 2, ViewMatrixIcon.class, IconStyleLight.INSTANCE, "ViewMatrix", "getViewMatrix(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SpeakerHigherRegular", new IconProvider(1, 4, AppUtils.class, IconStyleLight.INSTANCE, "SpeakerHigher", "getSpeakerHigher(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ArrowLeftRegular", new IconProvider(1, 5, ArticleComposables.class, IconStyleLight.INSTANCE, "ArrowLeft", "getArrowLeft(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("InstagramRegular", new IconProvider(1, 6, InstagramIcon.class, IconStyleLight.INSTANCE, "Instagram", "getInstagram(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SpokenTextRegular", new IconProvider(1, 7, ResourceHelpers.class, IconStyleLight.INSTANCE, "SpokenText", "getSpokenText(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ClipboardRegular", new IconProvider(1, 8, ClipboardIcon.class, IconStyleLight.INSTANCE, "Clipboard", "getClipboard(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PenRegular", new IconProvider(1, 9, ArticleCardKt.class, IconStyleLight.INSTANCE, "Pen", "getPen(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PlaybackSpeedRegular", new IconProvider(1, 10, UiUtils2.class, IconStyleLight.INSTANCE, "PlaybackSpeed", "getPlaybackSpeed(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("BanRegular", new IconProvider(1, 11, ChannelIconHelpers.class, IconStyleLight.INSTANCE, "Ban", "getBan(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("LockRegular", new IconProvider(1, 12, CharsetUtils.class, IconStyleLight.INSTANCE, "Lock", "getLock(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("XRegular", new IconProvider(1, 13, MediaOutputUtils.class, IconStyleLight.INSTANCE, "X", "getX(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("DevicesRegular", new IconProvider(1, 15, DevicesIcon.class, IconStyleLight.INSTANCE, "Devices", "getDevices(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("DuplicateRegular", new IconProvider(1, 16, TextUtils2.class, IconStyleLight.INSTANCE, "Duplicate", "getDuplicate(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("GraphStackedRegular", new IconProvider(1, 17, HistorySettingsScreens.class, IconStyleLight.INSTANCE, "GraphStacked", "getGraphStacked(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("LogOutRegular", new IconProvider(1, 18, ThemeUtils2.class, IconStyleLight.INSTANCE, "LogOut", "getLogOut(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AudioDescriptionRegular", new IconProvider(1, 19, IconDiUtils.class, IconStyleLight.INSTANCE, "AudioDescription", "getAudioDescription(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ViewHorizontalListRegular", new IconProvider(1, 20, ViewHorizontalListIcon.class, IconStyleLight.INSTANCE, "ViewHorizontalList", "getViewHorizontalList(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SignLanguageRegular", new IconProvider(1, 21, SignLanguageIcon.class, IconStyleLight.INSTANCE, "SignLanguage", "getSignLanguage(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("NewWindowRegular", new IconProvider(1, 22, MiscUtils.class, IconStyleLight.INSTANCE, "NewWindow", "getNewWindow(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("FullscreenRegular", new IconProvider(1, 23, Checks.class, IconStyleLight.INSTANCE, "Fullscreen", "getFullscreen(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ChannelsRegular", new IconProvider(1, 24, EffectUtils.class, IconStyleLight.INSTANCE, "Channels", "getChannels(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CogRegular", new IconProvider(1, 26, IndexAndDateUtils.class, IconStyleLight.INSTANCE, "Cog", "getCog(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ShareIosRegular", new IconProvider(1, 27, ShareIosIcon.class, IconStyleLight.INSTANCE, "ShareIos", "getShareIos(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("HouseRegular", new IconProvider(1, 28, ColorUtils.class, IconStyleLight.INSTANCE, "House", "getHouse(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ShareWebRegular", new IconProvider(1, 29, IoMimeUtils.class, IconStyleLight.INSTANCE, "ShareWeb", "getShareWeb(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("HeartRegular", new IconSet(1, 0, NavigationUtils.class, IconStyleLight.INSTANCE, "Heart", "getHeart(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ScreenOrientationRegular", new IconSet(1, 1, ScreenOrientationIcon.class, IconStyleLight.INSTANCE, "ScreenOrientation", "getScreenOrientation(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("MoonRegular", new IconSet(1, 2, MoonIcon.class, IconStyleLight.INSTANCE, "Moon", "getMoon(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("KnifeForkRegular", new IconSet(1, 3, KnifeForkIcon.class, IconStyleLight.INSTANCE, "KnifeFork", "getKnifeFork(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("TiktokRegular", new IconSet(1, 4, TopicScreens.class, IconStyleLight.INSTANCE, "Tiktok", "getTiktok(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("MinusRegular", new IconSet(1, 5, MinusIcon.class, IconStyleLight.INSTANCE, "Minus", "getMinus(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("HistoryRegular", new IconSet(1, 7, PlayerControl.class, IconStyleLight.INSTANCE, "History", "getHistory(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AvatarRegular", new IconSet(1, 8, WorkerSupport.class, IconStyleLight.INSTANCE, "Avatar", "getAvatar(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AngleUpRegular", new IconSet(1, 9, AngleUpIcon.class, IconStyleLight.INSTANCE, "AngleUp", "getAngleUp(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SpokenSubtitlesRegular", new IconSet(1, 10, SpokenSubtitlesIcon.class, IconStyleLight.INSTANCE, "SpokenSubtitles", "getSpokenSubtitles(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AppleRegular", new IconSet(1, 11, AppleIcon.class, IconStyleLight.INSTANCE, "Apple", "getApple(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("MenuRegular", new IconSet(1, 12, MenuIcon.class, IconStyleLight.INSTANCE, "Menu", "getMenu(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("Forward15Regular", new IconSet(1, 13, ComposeHelpers2.class, IconStyleLight.INSTANCE, "Forward15", "getForward15(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("TextSizeRegular", new IconSet(1, 14, SettingsSections.class, IconStyleLight.INSTANCE, "TextSize", "getTextSize(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("TabletRegular", new IconSet(1, 15, Coercions.class, IconStyleLight.INSTANCE, "Tablet", "getTablet(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("BookmarkRegular", new IconSet(1, 16, BookmarkIcon.class, IconStyleLight.INSTANCE, "Bookmark", "getBookmark(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CaretUpRegular", new IconSet(1, 18, ComposableHelpers.class, IconStyleLight.INSTANCE, "CaretUp", "getCaretUp(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ObjectsRegular", new IconSet(1, 19, ObjectsIcon.class, IconStyleLight.INSTANCE, "Objects", "getObjects(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ForwardRegular", new IconSet(1, 20, AndroidCompat.class, IconStyleLight.INSTANCE, "Forward", "getForward(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("LinkExternalRegular", new IconSet(1, 21, LinkExternalIcon.class, IconStyleLight.INSTANCE, "LinkExternal", "getLinkExternal(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PauseRegular", new IconSet(1, 22, NotificationHelpersKt.class, IconStyleLight.INSTANCE, "Pause", "getPause(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("OnboardingRegular", new IconSet(1, 23, OnboardingIcon.class, IconStyleLight.INSTANCE, "Onboarding", "getOnboarding(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ViewVerticalListRegular", new IconSet(1, 24, ConfigUtils.class, IconStyleLight.INSTANCE, "ViewVerticalList", "getViewVerticalList(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SpeechBubbleRegular", new IconSet(1, 25, ComposeUtils.class, IconStyleLight.INSTANCE, "SpeechBubble", "getSpeechBubble(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CrossRegular", new IconSet(1, 26, CrossIcon.class, IconStyleLight.INSTANCE, "Cross", "getCross(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SwitchRegular", new IconSet(1, 27, SwitchIcon.class, IconStyleLight.INSTANCE, "Switch", "getSwitch(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("FilterRegular", new IconSet(1, 29, CompatUtils.class, IconStyleLight.INSTANCE, "Filter", "getFilter(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("MagnifierRegular", new IconSet2(1, 0, MagnifierIcon.class, IconStyleLight.INSTANCE, "Magnifier", "getMagnifier(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ScheduleRegular", new IconSet2(1, 1, LinkComposables.class, IconStyleLight.INSTANCE, "Schedule", "getSchedule(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("Backward15Regular", new IconSet2(1, 2, UiHelpersKt.class, IconStyleLight.INSTANCE, "Backward15", "getBackward15(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PhoneRegular", new IconSet2(1, 3, ScreenComposables.class, IconStyleLight.INSTANCE, "Phone", "getPhone(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ClockRegular", new IconSet2(1, 4, GraphicsUtils.class, IconStyleLight.INSTANCE, "Clock", "getClock(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("LanguageRegular", new IconSet2(1, 5, ViewDragCallback.class, IconStyleLight.INSTANCE, "Language", "getLanguage(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ComputerRegular", new IconSet2(1, 6, ComputerIcon.class, IconStyleLight.INSTANCE, "Computer", "getComputer(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CompassRegular", new IconSet2(1, 7, CompassIcon.class, IconStyleLight.INSTANCE, "Compass", "getCompass(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CheckboxRoundRegular", new IconSet2(1, 8, MediaRouteUtils.class, IconStyleLight.INSTANCE, "CheckboxRound", "getCheckboxRound(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("YoutubeRegular", new IconSet2(1, 10, PermissionUtils.class, IconStyleLight.INSTANCE, "Youtube", "getYoutube(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ClearSpeechRegular", new IconSet2(1, 11, VideoViews.class, IconStyleLight.INSTANCE, "ClearSpeech", "getClearSpeech(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("NextRegular", new IconSet2(1, 12, NextIcon.class, IconStyleLight.INSTANCE, "Next", "getNext(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SunRegular", new IconSet2(1, 13, CollectionUtils.class, IconStyleLight.INSTANCE, "Sun", "getSun(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("TrashRegular", new IconSet2(1, 14, androidx.datastore.preferences.protobuf.p0_2.class, IconStyleLight.INSTANCE, "Trash", "getTrash(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ChromecastRegular", new IconSet2(1, 15, RouteDisplayUtils.class, IconStyleLight.INSTANCE, "Chromecast", "getChromecast(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("FacebookSquaredRegular", new IconSet2(1, 16, LabelBase.class, IconStyleLight.INSTANCE, "FacebookSquared", "getFacebookSquared(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("AngleDownRegular", new IconSet2(1, 17, AngleDownIcon.class, IconStyleLight.INSTANCE, "AngleDown", "getAngleDown(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SpeakerRegular", new IconSet2(1, 18, ResourceUtils.class, IconStyleLight.INSTANCE, "Speaker", "getSpeaker(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("EraseRegular", new IconSet2(1, 19, ComposeHelpers.class, IconStyleLight.INSTANCE, "Erase", "getErase(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PlayRegular", new IconSource(1, 2, OffsetMappingBase.class, IconStyleLight.INSTANCE, "Play", "getPlay(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ArrowDownRegular", new IconSource(1, 3, ArrowDownIcon.class, IconStyleLight.INSTANCE, "ArrowDown", "getArrowDown(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("BackwardRegular", new IconSource(1, 4, ComposeLayoutKt.class, IconStyleLight.INSTANCE, "Backward", "getBackward(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("CaretDownRegular", new IconSource(1, 5, ComposeComponents.class, IconStyleLight.INSTANCE, "CaretDown", "getCaretDown(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("PreviousRegular", new IconSource(1, 6, ContextUtils.class, IconStyleLight.INSTANCE, "Previous", "getPrevious(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("ViewGridRegular", new IconSource(1, 7, TraceUtils.class, IconStyleLight.INSTANCE, "ViewGrid", "getViewGrid(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("TextRegular", new IconSource(1, 8, ConsentComposables.class, IconStyleLight.INSTANCE, "Text", "getText(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SnapchatRegular", new IconSource(1, 9, SnapchatIcon.class, IconStyleLight.INSTANCE, "Snapchat", "getSnapchat(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SpeakerLowerRegular", new IconSource(1, 10, UrlUtils.class, IconStyleLight.INSTANCE, "SpeakerLower", "getSpeakerLower(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;")),
                new Pair2("SpeakerOffRegular", new IconSource(1, 11, SpeakerOffIcon.class, IconStyleLight.INSTANCE, "SpeakerOff", "getSpeakerOff(Lse/norsazo/icons/SvtIcon$Regular;)Landroidx/compose/ui/graphics/vector/ImageVector;"))
        );
    }
}
