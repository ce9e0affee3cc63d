/*
 * Holds fixed integer resource identifiers, grouped into nested holder classes by kind:
 * attributes, booleans, colors, dimensions, drawables, view ids, integers, layouts, strings,
 * styles and styleable tables. Nothing here is computed, and callers read the constants directly.
 * The styleable group links the others: its arrays list attribute ids and its index constants
 * point into those arrays. That means the attribute group and the styleable group must be changed
 * together.
 */
package app.resource.ids;

/**
 * 资源ID
 */
public final class ResourceIds {

  /**
   * The private constructor keeps the outer holder from being instantiated, so it and every nested
   * class serve only as namespaces for static constants.
   */
  private ResourceIds() {
  }

  /**
   * These attribute ids feed the font tables below. fontProviderAuthority through
   * fontProviderQuery are consecutive values that appear, in the same order, as the six entries of
   * StyleableRes.FontFamily. The values 2130903379 and 2130903387 have no field here.
   */
  public static final class FontAttr {
    /**
     * Each field initialized from an int literal is a compile-time constant, so the compiler
     * copies its value into every class that reads it. After changing a value here, those classes
     * must be recompiled, or they keep the old number.
     */
    public static final int font = 2130903378;
    public static final int fontProviderAuthority = 2130903380;
    public static final int fontProviderCerts = 2130903381;
    public static final int fontProviderFetchStrategy = 2130903382;
    public static final int fontProviderFetchTimeout = 2130903383;
    public static final int fontProviderPackage = 2130903384;
    public static final int fontProviderQuery = 2130903385;
    public static final int fontStyle = 2130903386;
    public static final int fontWeight = 2130903388;

    private FontAttr() {
    }
  }

  /**
   * Every nested class follows the same pattern: public static final int fields plus a private
   * constructor, so no instance can be created from outside.
   */
  public static final class BoolRes {
    public static final int abc_action_bar_embed_tabs = 2130968576;

    private BoolRes() {
    }
  }

  public static final class ColorRes {
    public static final int notification_action_color_filter = 2131034458;
    public static final int notification_icon_bg_color = 2131034459;
    public static final int notification_material_background_media_default_color =
        2131034460;
    public static final int primary_text_default_material_dark = 2131034480;
    public static final int ripple_material_light = 2131034496;
    public static final int secondary_text_default_material_dark = 2131034498;
    public static final int secondary_text_default_material_light = 2131034499;

    private ColorRes() {
    }
  }

  public static final class DimenRes {
    public static final int compat_button_inset_horizontal_material = 2131099841;
    public static final int compat_button_inset_vertical_material = 2131099842;
    public static final int compat_button_padding_horizontal_material = 2131099843;
    public static final int compat_button_padding_vertical_material = 2131099844;
    public static final int compat_control_corner_material = 2131099845;
    public static final int notification_action_icon_size = 2131100171;
    public static final int notification_action_text_size = 2131100172;
    public static final int notification_big_circle_margin = 2131100173;
    public static final int notification_content_margin_start = 2131100174;
    public static final int notification_large_icon_height = 2131100175;
    public static final int notification_large_icon_width = 2131100176;
    public static final int notification_main_column_padding_top = 2131100177;
    public static final int notification_media_narrow_margin = 2131100178;
    public static final int notification_right_icon_size = 2131100179;
    public static final int notification_right_side_padding_top = 2131100180;
    public static final int notification_small_icon_background_padding = 2131100181;
    public static final int notification_small_icon_size_as_large = 2131100182;
    public static final int notification_subtext_size = 2131100183;
    public static final int notification_top_pad = 2131100184;
    public static final int notification_top_pad_large_text = 2131100185;

    private DimenRes() {
    }
  }

  public static final class DrawableRes {
    public static final int notification_action_background = 2131165820;
    public static final int notification_bg = 2131165821;
    public static final int notification_bg_low = 2131165822;
    public static final int notification_bg_low_normal = 2131165823;
    public static final int notification_bg_low_pressed = 2131165824;
    public static final int notification_bg_normal = 2131165825;
    public static final int notification_bg_normal_pressed = 2131165826;
    public static final int notification_icon_background = 2131165827;
    public static final int notification_template_icon_bg = 2131165828;
    public static final int notification_template_icon_low_bg = 2131165829;
    public static final int notification_tile_bg = 2131165830;
    public static final int notify_panel_notification_icon_bg = 2131165831;

    private DrawableRes() {
    }
  }

  /**
   * Within this group the numeric values rise in the same order as the fields are declared, as
   * they do in the other groups.
   */
  public static final class IdRes {
    public static final int action0 = 2131230818;
    public static final int action_container = 2131230827;
    public static final int action_divider = 2131230829;
    public static final int action_image = 2131230830;
    public static final int action_text = 2131230836;
    public static final int actions = 2131230838;
    public static final int async = 2131230893;
    public static final int blocking = 2131230933;
    public static final int cancel_action = 2131231020;
    public static final int chronometer = 2131231058;
    public static final int end_padder = 2131231295;
    public static final int forever = 2131231381;
    public static final int icon = 2131231441;
    public static final int icon_group = 2131231442;
    public static final int info = 2131231655;
    public static final int italic = 2131231664;
    public static final int line1 = 2131231811;
    public static final int line3 = 2131231812;
    public static final int media_actions = 2131231963;
    public static final int normal = 2131232030;
    public static final int notification_background = 2131232045;
    public static final int notification_main_column = 2131232046;
    public static final int notification_main_column_container = 2131232047;
    public static final int right_icon = 2131232217;
    public static final int right_side = 2131232221;
    public static final int status_bar_latest_event_content = 2131232382;
    public static final int text = 2131232434;
    public static final int text2 = 2131232435;
    public static final int time = 2131232633;
    public static final int title = 2131232642;
    /**
     * Unlike the other fields, this one is a blank final assigned in the static initializer, so it
     * is not a compile-time constant. Readers load it at run time rather than having the number
     * copied in, and it holds its value once IdRes has been initialized.
     */
    public static final int zhou_default_image_tag_id;

    static {
      // A blank static final must be definitely assigned exactly once, so removing or duplicating
      // this assignment makes the class fail to compile.
      zhou_default_image_tag_id = 2131233036;
    }

    private IdRes() {
    }
  }

  public static final class IntegerRes {
    public static final int cancel_button_image_alpha = 2131296261;
    public static final int status_bar_notification_info_maxnum = 2131296278;

    private IntegerRes() {
    }
  }

  public static final class LayoutRes {
    public static final int notification_action = 2131427734;
    public static final int notification_action_tombstone = 2131427735;
    public static final int notification_media_action = 2131427739;
    public static final int notification_media_cancel_action = 2131427740;
    public static final int notification_template_big_media = 2131427741;
    public static final int notification_template_big_media_custom = 2131427742;
    public static final int notification_template_big_media_narrow = 2131427743;
    public static final int notification_template_big_media_narrow_custom = 2131427744;
    public static final int notification_template_custom_big = 2131427745;
    public static final int notification_template_icon_group = 2131427746;
    public static final int notification_template_lines_media = 2131427747;
    public static final int notification_template_media = 2131427748;
    public static final int notification_template_media_custom = 2131427749;
    public static final int notification_template_part_chronometer = 2131427750;
    public static final int notification_template_part_time = 2131427751;

    private LayoutRes() {
    }
  }

  public static final class StringRes {
    public static final int app_name = 2131755136;
    public static final int status_bar_notification_info_overflow = 2131755369;

    private StringRes() {
    }
  }

  /**
   * Field names use underscores where the style names are dotted, for example
   * TextAppearance_Compat_Notification_Title. Each field is still a plain int id.
   */
  public static final class StyleRes {
    public static final int TextAppearance_Compat_Notification = 2131820935;
    public static final int TextAppearance_Compat_Notification_Info = 2131820936;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820937;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820938;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820939;
    public static final int TextAppearance_Compat_Notification_Media = 2131820940;
    public static final int TextAppearance_Compat_Notification_Time = 2131820941;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820942;
    public static final int TextAppearance_Compat_Notification_Title = 2131820943;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820944;
    public static final int Widget_Compat_NotificationActionContainer = 2131821176;
    public static final int Widget_Compat_NotificationActionText = 2131821177;

    private StyleRes() {
    }
  }

  /**
   * Two attribute id arrays plus index constants, where each index gives the slot of one attribute
   * in its array. For example, FontFamily[FontFamily_fontProviderFetchTimeout] is FontFamily[3],
   * which is 2130903383, the same value as FontAttr.fontProviderFetchTimeout.
   */
  public static final class StyleableRes {
    /**
     * The index constants are not listed in numeric order: android_fontWeight is 1,
     * android_fontStyle is 2, android_ttcIndex is 3 and android_fontVariationSettings is 4. Map
     * slots by value, not by field order. The FontFamilyFont indices cover 0 through 9, one for
     * each entry of the ten-element FontFamilyFont array.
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
    /**
     * The FontFamily indices run 0 through 5 in declaration order and match the six-element
     * FontFamily array one to one.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    /**
     * Entries must stay in the order the index constants expect. Inserting, removing or reordering
     * an entry shifts every later slot, so lookups through the FontFamily_ constants would return
     * the wrong attribute.
     */
    public static final int[] FontFamily = {2130903380, 2130903381, 2130903382, 2130903383, 2130903384, 2130903385};
    /**
     * Slots 5, 6 and 8 hold the same values as FontAttr.font, FontAttr.fontStyle and
     * FontAttr.fontWeight. Slots 7 and 9 hold 2130903387 and 2130903930, which have no FontAttr
     * field, and slots 0 through 4 hold values outside the FontAttr group. The same ordering rule
     * as FontFamily applies.
     */
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903378, 2130903386, 2130903387, 2130903388, 2130903930};

    /**
     * Like every other holder here, StyleableRes is never instantiated. Its arrays are reached
     * only through the static fields.
     */
    private StyleableRes() {
    }
  }
}
