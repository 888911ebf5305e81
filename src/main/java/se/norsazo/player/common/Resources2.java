/*
 * Holds integer identifiers as compile-time constants, grouped by kind into nested holder classes.
 * It also holds styleable tables, each an int array of attribute ids plus index constants that
 * name each slot. Callers read a field directly, for example
 * Resources2.string.call_notification_decline_action, and nothing here is computed. Java copies
 * the value of every int constant into each class that reads it, so changing a number takes effect
 * in callers only after they are recompiled. The arrays are objects read through their fields at
 * run time.
 */
package se.norsazo.player.common;

/**
 * Final with a private constructor, like every nested holder below, so it cannot be subclassed or
 * created outside this file and serves only to group static fields.
 */
public final class Resources2 {

  private Resources2() {
  }

  /**
   * Several of these values are repeated as literal numbers inside the styleable arrays at the end
   * of the file rather than referenced, so an edit here must be made there too.
   */
  public static final class attr {

    private attr() {
    }

    /**
     * Values rise with the field names in alphabetical order but with wide gaps, for example alpha
     * 2130968629 to font 2130969178, so no id can be derived from another by arithmetic.
     */
    public static final int alpha = 2130968629;

    public static final int font = 2130969178;

    public static final int fontProviderAuthority = 2130969181;

    public static final int fontProviderCerts = 2130969182;

    public static final int fontProviderFallbackQuery = 2130969183;

    public static final int fontProviderFetchStrategy = 2130969184;

    public static final int fontProviderFetchTimeout = 2130969185;

    public static final int fontProviderPackage = 2130969186;

    public static final int fontProviderQuery = 2130969187;

    public static final int fontProviderSystemFontFamily = 2130969188;

    public static final int fontStyle = 2130969189;

    public static final int fontVariationSettings = 2130969190;

    public static final int fontWeight = 2130969191;

    public static final int lStar = 2130969315;

    public static final int nestedScrollViewStyle = 2130969613;

    public static final int queryPatterns = 2130969689;

    public static final int shortcutMatchRequired = 2130969754;

    public static final int ttcIndex = 2130970058;
  }

  /**
   * Values are distinct within this class but not contiguous:
   * androidx_core_secondary_text_default_material_light is 2131099676 and the next,
   * call_notification_answer_color, is 2131099690.
   */
  public static final class color {

    private color() {
    }

    public static final int androidx_core_ripple_material_light = 2131099675;

    public static final int androidx_core_secondary_text_default_material_light = 2131099676;

    public static final int call_notification_answer_color = 2131099690;

    public static final int call_notification_decline_color = 2131099691;

    public static final int common_subtitle_background_color = 2131099728;

    public static final int notification_action_color_filter = 2131100466;

    public static final int notification_icon_bg_color = 2131100467;
  }

  /**
   * The seven compat_ values run consecutively from 2131165308 to 2131165314, then the
   * notification_ ones restart at 2131166068, so treat each field as independent.
   */
  public static final class dimen {

    private dimen() {
    }

    public static final int compat_button_inset_horizontal_material = 2131165308;

    public static final int compat_button_inset_vertical_material = 2131165309;

    public static final int compat_button_padding_horizontal_material = 2131165310;

    public static final int compat_button_padding_vertical_material = 2131165311;

    public static final int compat_control_corner_material = 2131165312;

    public static final int compat_notification_large_icon_max_height = 2131165313;

    public static final int compat_notification_large_icon_max_width = 2131165314;

    public static final int notification_action_icon_size = 2131166068;

    public static final int notification_action_text_size = 2131166069;

    public static final int notification_big_circle_margin = 2131166070;

    public static final int notification_content_margin_start = 2131166071;

    public static final int notification_large_icon_height = 2131166072;

    public static final int notification_large_icon_width = 2131166073;

    public static final int notification_main_column_padding_top = 2131166074;

    public static final int notification_media_narrow_margin = 2131166075;

    public static final int notification_right_icon_size = 2131166076;

    public static final int notification_right_side_padding_top = 2131166077;

    public static final int notification_small_icon_background_padding = 2131166078;

    public static final int notification_small_icon_size_as_large = 2131166079;

    public static final int notification_subtext_size = 2131166080;

    public static final int notification_top_pad = 2131166081;

    public static final int notification_top_pad_large_text = 2131166082;
  }

  public static final class drawable {

    private drawable() {
    }

    /**
     * The six ic_call_ ids happen to be consecutive, 2131231040 to 2131231045, but the run stops
     * there; name each field instead of adding an offset to ic_call_answer.
     */
    public static final int ic_call_answer = 2131231040;

    public static final int ic_call_answer_low = 2131231041;

    public static final int ic_call_answer_video = 2131231042;

    public static final int ic_call_answer_video_low = 2131231043;

    public static final int ic_call_decline = 2131231044;

    public static final int ic_call_decline_low = 2131231045;

    public static final int notification_action_background = 2131231465;

    public static final int notification_bg = 2131231466;

    public static final int notification_bg_low = 2131231467;

    public static final int notification_bg_low_normal = 2131231468;

    public static final int notification_bg_low_pressed = 2131231469;

    public static final int notification_bg_normal = 2131231470;

    public static final int notification_bg_normal_pressed = 2131231471;

    public static final int notification_icon_background = 2131231472;

    public static final int notification_oversize_large_icon_bg = 2131231473;

    public static final int notification_template_icon_bg = 2131231474;

    public static final int notification_template_icon_low_bg = 2131231475;

    public static final int notification_tile_bg = 2131231476;

    public static final int notify_panel_notification_icon_bg = 2131231477;
  }

  public static final class id {

    private id() {
    }

    /**
     * The numbered accessibility_custom_action_ ids follow the string order of their names, not
     * numeric order: _0 is 2131361809, _1 is 2131361810, _10 is 2131361811 and _2 is 2131361821.
     * Adding n to _0 therefore does not give action n; map each index to its named field.
     */
    public static final int accessibility_action_clickable_span = 2131361808;

    public static final int accessibility_custom_action_0 = 2131361809;

    public static final int accessibility_custom_action_1 = 2131361810;

    public static final int accessibility_custom_action_10 = 2131361811;

    public static final int accessibility_custom_action_11 = 2131361812;

    public static final int accessibility_custom_action_12 = 2131361813;

    public static final int accessibility_custom_action_13 = 2131361814;

    public static final int accessibility_custom_action_14 = 2131361815;

    public static final int accessibility_custom_action_15 = 2131361816;

    public static final int accessibility_custom_action_16 = 2131361817;

    public static final int accessibility_custom_action_17 = 2131361818;

    public static final int accessibility_custom_action_18 = 2131361819;

    public static final int accessibility_custom_action_19 = 2131361820;

    public static final int accessibility_custom_action_2 = 2131361821;

    public static final int accessibility_custom_action_20 = 2131361822;

    public static final int accessibility_custom_action_21 = 2131361823;

    public static final int accessibility_custom_action_22 = 2131361824;

    public static final int accessibility_custom_action_23 = 2131361825;

    public static final int accessibility_custom_action_24 = 2131361826;

    public static final int accessibility_custom_action_25 = 2131361827;

    public static final int accessibility_custom_action_26 = 2131361828;

    public static final int accessibility_custom_action_27 = 2131361829;

    public static final int accessibility_custom_action_28 = 2131361830;

    public static final int accessibility_custom_action_29 = 2131361831;

    public static final int accessibility_custom_action_3 = 2131361832;

    public static final int accessibility_custom_action_30 = 2131361833;

    public static final int accessibility_custom_action_31 = 2131361834;

    public static final int accessibility_custom_action_4 = 2131361835;

    public static final int accessibility_custom_action_5 = 2131361836;

    public static final int accessibility_custom_action_6 = 2131361837;

    public static final int accessibility_custom_action_7 = 2131361838;

    public static final int accessibility_custom_action_8 = 2131361839;

    public static final int accessibility_custom_action_9 = 2131361840;

    /**
     * No field holds 2131361854, between action_container at 2131361853 and action_divider at
     * 2131361855, so ids cannot be stepped through by counting.
     */
    public static final int action_container = 2131361853;

    public static final int action_divider = 2131361855;

    public static final int action_image = 2131361856;

    public static final int action_text = 2131361867;

    public static final int actions = 2131361868;

    public static final int async = 2131361900;

    public static final int blocking = 2131361923;

    public static final int chronometer = 2131361976;

    public static final int dialog_button = 2131362032;

    public static final int edit_text_id = 2131362060;

    public static final int forever = 2131362144;

    public static final int hide_ime_id = 2131362165;

    public static final int icon = 2131362173;

    public static final int icon_group = 2131362174;

    public static final int info = 2131362185;

    public static final int italic = 2131362190;

    public static final int line1 = 2131362201;

    public static final int line3 = 2131362202;

    public static final int normal = 2131362356;

    public static final int notification_background = 2131362361;

    public static final int notification_main_column = 2131362362;

    public static final int notification_main_column_container = 2131362363;

    public static final int right_icon = 2131362421;

    public static final int right_side = 2131362422;

    /**
     * The tag_ run also skips values, 2131362514 before tag_on_apply_window_listener and
     * 2131362520 before tag_transition_group.
     */
    public static final int tag_accessibility_actions = 2131362510;

    public static final int tag_accessibility_clickable_spans = 2131362511;

    public static final int tag_accessibility_heading = 2131362512;

    public static final int tag_accessibility_pane_title = 2131362513;

    public static final int tag_on_apply_window_listener = 2131362515;

    public static final int tag_on_receive_content_listener = 2131362516;

    public static final int tag_on_receive_content_mime_types = 2131362517;

    public static final int tag_screen_reader_focusable = 2131362518;

    public static final int tag_state_description = 2131362519;

    public static final int tag_transition_group = 2131362521;

    public static final int tag_unhandled_key_event_manager = 2131362522;

    public static final int tag_unhandled_key_listeners = 2131362523;

    public static final int tag_window_insets_animation_callback = 2131362524;

    public static final int text = 2131362525;

    public static final int text2 = 2131362526;

    public static final int time = 2131362545;

    public static final int title = 2131362546;

    public static final int view_tree_lifecycle_owner = 2131362589;
  }

  /**
   * A holder with a single field, built on the same static-only pattern as the others.
   */
  public static final class integer {

    private integer() {
    }

    public static final int status_bar_notification_info_maxnum = 2131427407;
  }

  /**
   * The two ime_ layouts are consecutive, while the notification_template_ entries jump from
   * 2131558562 to 2131558566, so the set cannot be iterated as a range.
   */
  public static final class layout {

    private layout() {
    }

    public static final int custom_dialog = 2131558441;

    public static final int ime_base_split_test_activity = 2131558472;

    public static final int ime_secondary_split_test_activity = 2131558473;

    public static final int notification_action = 2131558551;

    public static final int notification_action_tombstone = 2131558552;

    public static final int notification_template_custom_big = 2131558561;

    public static final int notification_template_icon_group = 2131558562;

    public static final int notification_template_part_chronometer = 2131558566;

    public static final int notification_template_part_time = 2131558567;
  }

  /**
   * The seven call_notification_ values run from 2131951670 to 2131951676 in name order, and
   * status_bar_notification_info_overflow sits apart at 2131952100.
   */
  public static final class string {

    private string() {
    }

    public static final int call_notification_answer_action = 2131951670;

    public static final int call_notification_answer_video_action = 2131951671;

    public static final int call_notification_decline_action = 2131951672;

    public static final int call_notification_hang_up_action = 2131951673;

    public static final int call_notification_incoming_text = 2131951674;

    public static final int call_notification_ongoing_text = 2131951675;

    public static final int call_notification_screening_text = 2131951676;

    public static final int status_bar_notification_info_overflow = 2131952100;
  }

  /**
   * Even closely related styles leave gaps: TextAppearance_Compat_Notification_Info is 2132017676
   * and TextAppearance_Compat_Notification_Line2 is 2132017678.
   */
  public static final class style {

    private style() {
    }

    public static final int TextAppearance_Compat_Notification = 2132017675;

    public static final int TextAppearance_Compat_Notification_Info = 2132017676;

    public static final int TextAppearance_Compat_Notification_Line2 = 2132017678;

    public static final int TextAppearance_Compat_Notification_Time = 2132017681;

    public static final int TextAppearance_Compat_Notification_Title = 2132017683;

    public static final int Widget_Compat_NotificationActionContainer = 2132018063;

    public static final int Widget_Compat_NotificationActionText = 2132018064;
  }

  /**
   * Each int[] lists attribute ids in ascending numeric order, and each Name_suffix constant is
   * that id's zero-based slot in the Name array. Slots whose index name lacks the android_ prefix
   * repeat a value from attr above, so index constants and array entries must be changed together.
   */
  public static final class styleable {

    private styleable() {
    }

    /**
     * Slot 0 holds 2130969689, equal to attr.queryPatterns, and slot 1 holds 2130969754, equal to
     * attr.shortcutMatchRequired, matching the two index constants below.
     */
    public static final int[] Capability = { 2130969689, 2130969754, };

    public static final int Capability_queryPatterns = 0;

    public static final int Capability_shortcutMatchRequired = 1;

    /**
     * Slots follow numeric value, not the order the index constants are declared: android_color is
     * 0, android_alpha 1, android_lStar 2, then attr.alpha 2130968629 at 3 and attr.lStar
     * 2130969315 at 4.
     */
    public static final int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968629, 2130969315, };

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    /**
     * The eight slots hold attr.fontProviderAuthority 2130969181 through
     * attr.fontProviderSystemFontFamily 2130969188 in order, so here the indices 0 to 7 match
     * declaration order.
     */
    public static final int[] FontFamily = { 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    /**
     * Five slots whose index names start with android_ come first, then attr.font 2130969178,
     * fontStyle 2130969189, fontVariationSettings 2130969190, fontWeight 2130969191 and ttcIndex
     * 2130970058 at slots 5 to 9.
     */
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969178, 2130969189, 2130969190, 2130969191, 2130970058, };

    /**
     * In the android_ group numeric order puts fontWeight at 1, fontStyle 2, ttcIndex 3 and
     * fontVariationSettings 4, unlike the other group (fontStyle 6, fontVariationSettings 7,
     * fontWeight 8, ttcIndex 9); use each constant rather than assume the groups line up.
     */
    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051, };

    /**
     * Declared alphabetically, so read slot order from the values: startColor 0, endColor 1, type
     * 2, centerX 3, centerY 4, up to endY 11, each of the twelve slots named once.
     */
    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_type = 2;

    /**
     * Slot 0 holds 16843173, the same value as ColorStateListItem slot 0, and both tables index it
     * as android_color, so a change to that id must be made in both arrays.
     */
    public static final int[] GradientColorItem = { 16843173, 16844052, };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;
  }
}
