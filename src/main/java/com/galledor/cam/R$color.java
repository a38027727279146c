package com.galledor.cam;

/**
 * @generated
 */
public final class R$color {
    /**
     * @generated
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0d0075;
    /**
     * @generated
     */
    public static final int abc_background_cache_hint_selector_material_light=0x7f0d0076;
    /**
     * @generated
     */
    public static final int abc_input_method_navigation_guard=0x7f0d0000;
    /**
     * @generated
     */
    public static final int abc_primary_text_disable_only_material_dark=0x7f0d0077;
    /**
     * @generated
     */
    public static final int abc_primary_text_disable_only_material_light=0x7f0d0078;
    /**
     * @generated
     */
    public static final int abc_primary_text_material_dark=0x7f0d0079;
    /**
     * @generated
     */
    public static final int abc_primary_text_material_light=0x7f0d007a;
    /**
     * @generated
     */
    public static final int abc_search_url_text=0x7f0d007b;
    /**
     * @generated
     */
    public static final int abc_search_url_text_normal=0x7f0d0001;
    /**
     * @generated
     */
    public static final int abc_search_url_text_pressed=0x7f0d0002;
    /**
     * @generated
     */
    public static final int abc_search_url_text_selected=0x7f0d0003;
    /**
     * @generated
     */
    public static final int abc_secondary_text_material_dark=0x7f0d007c;
    /**
     * @generated
     */
    public static final int abc_secondary_text_material_light=0x7f0d007d;
    /**
     * @generated
     */
    public static final int accent_material_dark=0x7f0d0004;
    /**
     * @generated
     */
    public static final int accent_material_light=0x7f0d0005;
    /**
     * @generated
     */
    public static final int background_floating_material_dark=0x7f0d0006;
    /**
     * @generated
     */
    public static final int background_floating_material_light=0x7f0d0007;
    /**
     * @generated
     */
    public static final int background_material_dark=0x7f0d0008;
    /**
     * @generated
     */
    public static final int background_material_light=0x7f0d0009;
    /**
     * @generated
     */
    public static final int bin_holder_dark_gray=0x7f0d000a;
    /**
     * @generated
     */
    public static final int bright_foreground_disabled_material_dark=0x7f0d000b;
    /**
     * @generated
     */
    public static final int bright_foreground_disabled_material_light=0x7f0d000c;
    /**
     * @generated
     */
    public static final int bright_foreground_inverse_material_dark=0x7f0d000d;
    /**
     * @generated
     */
    public static final int bright_foreground_inverse_material_light=0x7f0d000e;
    /**
     * @generated
     */
    public static final int bright_foreground_material_dark=0x7f0d000f;
    /**
     * @generated
     */
    public static final int bright_foreground_material_light=0x7f0d0010;
    /**
     * @generated
     */
    public static final int button_material_dark=0x7f0d0011;
    /**
     * @generated
     */
    public static final int button_material_light=0x7f0d0012;
    /**
     * @generated
     */
    public static final int camera_overlay_square_transparent_black=0x7f0d0013;
    /**
     * @generated
     */
    public static final int camera_transparent_button_background=0x7f0d0014;
    /**
     * @generated
     */
    public static final int camera_transparent_button_background_pressed=0x7f0d0015;
    /**
     * @generated
     */
    public static final int camera_ui_dark_gray=0x7f0d0016;
    /**
     * @generated
     */
    public static final int com_facebook_blue=0x7f0d0017;
    /**
     * @generated
     */
    public static final int com_facebook_button_background_color=0x7f0d0018;
    /**
     * @generated
     */
    public static final int com_facebook_button_background_color_disabled=0x7f0d0019;
    /**
     * @generated
     */
    public static final int com_facebook_button_background_color_pressed=0x7f0d001a;
    /**
     * @generated
     */
    public static final int com_facebook_button_like_background_color_selected=0x7f0d001b;
    /**
     * @generated
     */
    public static final int com_facebook_button_login_silver_background_color=0x7f0d001c;
    /**
     * @generated
     */
    public static final int com_facebook_button_login_silver_background_color_pressed=0x7f0d001d;
    /**
     * @generated
     */
    public static final int com_facebook_button_send_background_color=0x7f0d001e;
    /**
     * @generated
     */
    public static final int com_facebook_button_send_background_color_pressed=0x7f0d001f;
    /**
     * @generated
     */
    public static final int com_facebook_likeboxcountview_border_color=0x7f0d0020;
    /**
     * @generated
     */
    public static final int com_facebook_likeboxcountview_text_color=0x7f0d0021;
    /**
     * @generated
     */
    public static final int com_facebook_likeview_text_color=0x7f0d0022;
    /**
     * @generated
     */
    public static final int com_facebook_share_button_text_color=0x7f0d0023;
    /**
     * @generated
     */
    public static final int com_mixpanel_android_selected=0x7f0d0024;
    /**
     * @generated
     */
    public static final int common_action_bar_splitter=0x7f0d0025;
    /**
     * @generated
     */
    public static final int common_signin_btn_dark_text_default=0x7f0d0026;
    /**
     * @generated
     */
    public static final int common_signin_btn_dark_text_disabled=0x7f0d0027;
    /**
     * @generated
     */
    public static final int common_signin_btn_dark_text_focused=0x7f0d0028;
    /**
     * @generated
     */
    public static final int common_signin_btn_dark_text_pressed=0x7f0d0029;
    /**
     * @generated
     */
    public static final int common_signin_btn_default_background=0x7f0d002a;
    /**
     * @generated
     */
    public static final int common_signin_btn_light_text_default=0x7f0d002b;
    /**
     * @generated
     */
    public static final int common_signin_btn_light_text_disabled=0x7f0d002c;
    /**
     * @generated
     */
    public static final int common_signin_btn_light_text_focused=0x7f0d002d;
    /**
     * @generated
     */
    public static final int common_signin_btn_light_text_pressed=0x7f0d002e;
    /**
     * @generated
     */
    public static final int common_signin_btn_text_dark=0x7f0d007e;
    /**
     * @generated
     */
    public static final int common_signin_btn_text_light=0x7f0d007f;
    /**
     * @generated
     */
    public static final int dim_foreground_disabled_material_dark=0x7f0d002f;
    /**
     * @generated
     */
    public static final int dim_foreground_disabled_material_light=0x7f0d0030;
    /**
     * @generated
     */
    public static final int dim_foreground_material_dark=0x7f0d0031;
    /**
     * @generated
     */
    public static final int dim_foreground_material_light=0x7f0d0032;
    /**
     * @generated
     */
    public static final int half_transparent_white=0x7f0d0033;
    /**
     * @generated
     */
    public static final int highlighted_text_material_dark=0x7f0d0034;
    /**
     * @generated
     */
    public static final int highlighted_text_material_light=0x7f0d0035;
    /**
     * @generated
     */
    public static final int hint_foreground_material_dark=0x7f0d0036;
    /**
     * @generated
     */
    public static final int hint_foreground_material_light=0x7f0d0037;
    /**
     * @generated
     */
    public static final int joystick_transparent_black_background=0x7f0d0038;
    /**
     * @generated
     */
    public static final int joystick_transparent_white_background=0x7f0d0039;
    /**
     * @generated
     */
    public static final int link_text_material_dark=0x7f0d003a;
    /**
     * @generated
     */
    public static final int link_text_material_light=0x7f0d003b;
    /**
     * @generated
     */
    public static final int material_blue_grey_800=0x7f0d003c;
    /**
     * @generated
     */
    public static final int material_blue_grey_900=0x7f0d003d;
    /**
     * @generated
     */
    public static final int material_blue_grey_950=0x7f0d003e;
    /**
     * @generated
     */
    public static final int material_deep_teal_200=0x7f0d003f;
    /**
     * @generated
     */
    public static final int material_deep_teal_500=0x7f0d0040;
    /**
     * @generated
     */
    public static final int onboarding_screen_background=0x7f0d0041;
    /**
     * @generated
     */
    public static final int personal_profile_image_overlay=0x7f0d0042;
    /**
     * @generated
     */
    public static final int primary_dark_material_dark=0x7f0d0043;
    /**
     * @generated
     */
    public static final int primary_dark_material_light=0x7f0d0044;
    /**
     * @generated
     */
    public static final int primary_material_dark=0x7f0d0045;
    /**
     * @generated
     */
    public static final int primary_material_light=0x7f0d0046;
    /**
     * @generated
     */
    public static final int primary_text_default_material_dark=0x7f0d0047;
    /**
     * @generated
     */
    public static final int primary_text_default_material_light=0x7f0d0048;
    /**
     * @generated
     */
    public static final int primary_text_disabled_material_dark=0x7f0d0049;
    /**
     * @generated
     */
    public static final int primary_text_disabled_material_light=0x7f0d004a;
    /**
     * @generated
     */
    public static final int progress_dialog_progress_indicator_bg=0x7f0d004b;
    /**
     * @generated
     */
    public static final int red=0x7f0d004c;
    /**
     * @generated
     */
    public static final int ripple_material_dark=0x7f0d004d;
    /**
     * @generated
     */
    public static final int ripple_material_light=0x7f0d004e;
    /**
     * @generated
     */
    public static final int secondary_text_default_material_dark=0x7f0d004f;
    /**
     * @generated
     */
    public static final int secondary_text_default_material_light=0x7f0d0050;
    /**
     * @generated
     */
    public static final int secondary_text_disabled_material_dark=0x7f0d0051;
    /**
     * @generated
     */
    public static final int secondary_text_disabled_material_light=0x7f0d0052;
    /**
     * @generated
     */
    public static final int settings_about_text_selector=0x7f0d0080;
    /**
     * @generated
     */
    public static final int side_panel_divider_gray=0x7f0d0053;
    /**
     * @generated
     */
    public static final int switch_thumb_normal_material_dark=0x7f0d0054;
    /**
     * @generated
     */
    public static final int switch_thumb_normal_material_light=0x7f0d0055;
    /**
     * @generated
     */
    public static final int transparent=0x7f0d0056;
    /**
     * @generated
     */
    public static final int transparent_black=0x7f0d0057;
    /**
     * @generated
     */
    public static final int transparent_gray=0x7f0d0058;
    /**
     * @generated
     */
    public static final int transparent_pressed_black=0x7f0d0059;
    /**
     * @generated
     */
    public static final int transparent_white=0x7f0d005a;
    /**
     * @generated
     */
    public static final int vsco_black=0x7f0d005b;
    /**
     * @generated
     */
    public static final int vsco_blue=0x7f0d005c;
    /**
     * @generated
     */
    public static final int vsco_dark_gray=0x7f0d005d;
    /**
     * @generated
     */
    public static final int vsco_disable_gray=0x7f0d005e;
    /**
     * @generated
     */
    public static final int vsco_fairly_light_gray=0x7f0d005f;
    /**
     * @generated
     */
    public static final int vsco_find_preset_background_gray=0x7f0d0060;
    /**
     * @generated
     */
    public static final int vsco_gold=0x7f0d0061;
    /**
     * @generated
     */
    public static final int vsco_gray_line_separator=0x7f0d0062;
    /**
     * @generated
     */
    public static final int vsco_grid_header_divider_gray=0x7f0d0063;
    /**
     * @generated
     */
    public static final int vsco_gunmetal_gray=0x7f0d0064;
    /**
     * @generated
     */
    public static final int vsco_light_gold=0x7f0d0065;
    /**
     * @generated
     */
    public static final int vsco_light_gray=0x7f0d0066;
    /**
     * @generated
     */
    public static final int vsco_mid_dark_gray=0x7f0d0067;
    /**
     * @generated
     */
    public static final int vsco_mid_dark_gray_half_transparent=0x7f0d0068;
    /**
     * @generated
     */
    public static final int vsco_mid_gray=0x7f0d0069;
    /**
     * @generated
     */
    public static final int vsco_mid_light_gray=0x7f0d006a;
    /**
     * @generated
     */
    public static final int vsco_orange=0x7f0d006b;
    /**
     * @generated
     */
    public static final int vsco_placeholder_gray=0x7f0d006c;
    /**
     * @generated
     */
    public static final int vsco_red=0x7f0d006d;
    /**
     * @generated
     */
    public static final int vsco_red_new=0x7f0d006e;
    /**
     * @generated
     */
    public static final int vsco_slate_gray=0x7f0d006f;
    /**
     * @generated
     */
    public static final int vsco_submenu_gray=0x7f0d0070;
    /**
     * @generated
     */
    public static final int vsco_terms_of_use_gray=0x7f0d0071;
    /**
     * @generated
     */
    public static final int vsco_very_light_gray=0x7f0d0072;
    /**
     * @generated
     */
    public static final int vsco_very_mid_gray=0x7f0d0073;
    /**
     * @generated
     */
    public static final int white=0x7f0d0074;
}
