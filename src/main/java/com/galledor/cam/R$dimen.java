/*
 * Holds named int constants, each a key to one dimension resource. Code passes a key to an Android
 * Resources lookup such as getDimension or getDimensionPixelSize, which returns the measurement
 * for the current device configuration. The number here is only that key, never a size in pixels.
 * No state is shared and no call order applies, because every member is a static final constant.
 */
package com.galledor.cam;

/**
 * Declared final with only static constants, so nothing can subclass it and callers reach each
 * entry as R$dimen.name without an instance.
 */
public final class R$dimen {

    /**
     * Each entry is a constant variable in the Java sense, so code compiled against it copies the
     * number, here 2131296260, into its own bytecode; changing a value in this file has no effect
     * on those callers until they are compiled again.
     */
    public static final int abc_action_bar_default_height_material = 2131296260;
    public static final int abc_action_bar_default_padding_material = 2131296261;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296272;
    /**
     * Values do not follow name order: this entry is 2131296262, but
     * abc_action_bar_stacked_max_height, the next name down, is 2131296273, and the numbers in
     * between belong to entries elsewhere in the list.
     */
    public static final int abc_action_bar_progress_bar_size = 2131296262;
    public static final int abc_action_bar_stacked_max_height = 2131296273;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296274;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296275;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296276;
    public static final int abc_action_button_min_height_material = 2131296277;
    public static final int abc_action_button_min_width_material = 2131296278;
    public static final int abc_action_button_min_width_overflow_material = 2131296279;
    public static final int abc_button_inset_horizontal_material = 2131296280;
    public static final int abc_button_inset_vertical_material = 2131296281;
    public static final int abc_button_padding_horizontal_material = 2131296282;
    public static final int abc_button_padding_vertical_material = 2131296283;
    /**
     * At 2131296265 this entry sits between neighbours holding 2131296283 and 2131296284, so an
     * entry cannot be found from its number by position; finding a name for a value means
     * comparing against every entry.
     */
    public static final int abc_config_prefDialogWidth = 2131296265;
    public static final int abc_control_corner_material = 2131296284;
    public static final int abc_control_inset_material = 2131296285;
    public static final int abc_control_padding_material = 2131296286;
    public static final int abc_dropdownitem_icon_width = 2131296287;
    public static final int abc_dropdownitem_text_padding_left = 2131296288;
    public static final int abc_dropdownitem_text_padding_right = 2131296289;
    public static final int abc_panel_menu_list_width = 2131296290;
    public static final int abc_search_view_preferred_width = 2131296291;
    public static final int abc_search_view_text_min_width = 2131296266;
    public static final int abc_text_size_body_1_material = 2131296292;
    public static final int abc_text_size_body_2_material = 2131296293;
    public static final int abc_text_size_button_material = 2131296294;
    public static final int abc_text_size_caption_material = 2131296295;
    public static final int abc_text_size_display_1_material = 2131296296;
    public static final int abc_text_size_display_2_material = 2131296297;
    public static final int abc_text_size_display_3_material = 2131296298;
    public static final int abc_text_size_display_4_material = 2131296299;
    public static final int abc_text_size_headline_material = 2131296300;
    public static final int abc_text_size_large_material = 2131296301;
    public static final int abc_text_size_medium_material = 2131296302;
    public static final int abc_text_size_menu_material = 2131296303;
    public static final int abc_text_size_small_material = 2131296304;
    public static final int abc_text_size_subhead_material = 2131296305;
    /**
     * This entry and abc_text_size_title_material_toolbar two lines down take 2131296263 and
     * 2131296264, directly after abc_action_bar_progress_bar_size at 2131296262 and before
     * abc_config_prefDialogWidth at 2131296265.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131296263;
    public static final int abc_text_size_title_material = 2131296306;
    public static final int abc_text_size_title_material_toolbar = 2131296264;
    public static final int advanced_camera_bottom_bar_target_size = 2131296307;
    public static final int advanced_camera_top_menu_button_margin = 2131296308;
    public static final int advanced_camera_top_menu_button_size = 2131296309;
    public static final int advanced_camera_top_menu_tray_button_padding = 2131296310;
    public static final int bin_empty_item_width = 2131296311;
    public static final int bin_picker_icon_margin = 2131296312;
    public static final int bin_picker_recycle_view_offset = 2131296313;
    public static final int camera_advanced_panel_height = 2131296314;
    public static final int camera_advanced_thumb_size = 2131296315;
    public static final int camera_anchor_width = 2131296316;
    public static final int camera_big_button_border_width = 2131296317;
    public static final int camera_bottom_bar_advanced_button_size = 2131296318;
    public static final int camera_bottom_bar_margin = 2131296319;
    public static final int camera_bottom_bar_min_size = 2131296320;
    public static final int camera_bottom_bar_target_size = 2131296321;
    public static final int camera_capture_button_size = 2131296322;
    public static final int camera_connected_slider_left_margin = 2131296323;
    public static final int camera_library_processing_animation_size = 2131296324;
    public static final int camera_library_thumbnail_placeholder_size = 2131296325;
    public static final int camera_settings_tray_closed_margin = 2131296326;
    public static final int camera_settings_tray_width = 2131296327;
    public static final int camera_thumbnail_margin = 2131296328;
    public static final int camera_top_menu_button_padding = 2131296329;
    public static final int close_button_padding = 2131296330;
    public static final int collector_name_margin = 2131296331;
    /**
     * The entries beginning with com_ run from 2131296332 to 2131296349 inside the same
     * name-ordered sequence as their neighbours, so nothing in the value sets them apart from the
     * rest.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131296332;
    public static final int com_facebook_likeboxcountview_border_width = 2131296333;
    public static final int com_facebook_likeboxcountview_caret_height = 2131296334;
    public static final int com_facebook_likeboxcountview_caret_width = 2131296335;
    public static final int com_facebook_likeboxcountview_text_padding = 2131296336;
    public static final int com_facebook_likeboxcountview_text_size = 2131296337;
    public static final int com_facebook_likeview_edge_padding = 2131296338;
    public static final int com_facebook_likeview_internal_padding = 2131296339;
    public static final int com_facebook_likeview_text_size = 2131296340;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131296341;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131296342;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131296343;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131296344;
    public static final int com_facebook_share_button_padding_bottom = 2131296345;
    public static final int com_facebook_share_button_padding_left = 2131296346;
    public static final int com_facebook_share_button_padding_right = 2131296347;
    public static final int com_facebook_share_button_padding_top = 2131296348;
    public static final int com_facebook_share_button_text_size = 2131296349;
    public static final int com_facebook_tooltip_horizontal_padding = 2131296350;
    public static final int content_margin = 2131296351;
    public static final int create_grid_button_margin_bottom = 2131296352;
    public static final int create_grid_button_margin_top = 2131296353;
    public static final int create_grid_textfield_margin = 2131296354;
    public static final int detail_info_page_margin = 2131296355;
    public static final int detail_page_margin = 2131296356;
    /**
     * The four dialog_fixed entries take 2131296267 to 2131296270, continuing the low block that
     * abc_search_view_text_min_width reaches at 2131296266.
     */
    public static final int dialog_fixed_height_major = 2131296267;
    public static final int dialog_fixed_height_minor = 2131296268;
    public static final int dialog_fixed_width_major = 2131296269;
    public static final int dialog_fixed_width_minor = 2131296270;
    /**
     * The key says nothing about the unit of the stored value; which Resources method the caller
     * picks, for example getDimension or getDimensionPixelSize, decides how the stored value is
     * converted and rounded.
     */
    public static final int disabled_alpha_material_dark = 2131296357;
    public static final int disabled_alpha_material_light = 2131296358;
    public static final int down_tic_padding = 2131296359;
    public static final int edit_text_container_padding = 2131296360;
    public static final int explore_article_item_side_margin = 2131296361;
    public static final int explore_detail_content_margin = 2131296362;
    public static final int explore_item_max_height_dimen = 2131296363;
    public static final int explore_item_sign_in_card_height = 2131296364;
    public static final int explore_item_text_bottom_margin = 2131296365;
    public static final int explore_text_size = 2131296366;
    public static final int explore_view_item_text_bottom_padding = 2131296367;
    public static final int explore_view_item_text_top_padding = 2131296368;
    public static final int explore_view_item_top_margin = 2131296369;
    public static final int explore_view_side_padding = 2131296370;
    public static final int export_checkmark_height = 2131296371;
    public static final int export_checkmark_width = 2131296372;
    public static final int filter_menu_text_left_margin = 2131296373;
    public static final int filter_menu_vertical_margin = 2131296374;
    public static final int follow_icon = 2131296375;
    public static final int follow_loading_spinner = 2131296376;
    public static final int follow_margin = 2131296377;
    public static final int follows_and_search_profile_image_dimen = 2131296378;
    /**
     * 2131296271 closes the low block that starts with the joystick entries; from
     * abc_action_bar_icon_vertical_padding_material at 2131296272 onward, the remaining entries
     * rise one at a time in name order.
     */
    public static final int free_pack_campaign_instructions_textsize = 2131296271;
    public static final int grid_error_message_text_size = 2131296379;
    public static final int grid_error_message_top_padding = 2131296380;
    public static final int grid_feed_collection_item_margin = 2131296381;
    public static final int grid_line_spacing = 2131296382;
    public static final int grid_sign_in_field_text_size = 2131296383;
    public static final int grid_user_name_text_size = 2131296384;
    public static final int header_height = 2131296385;
    public static final int header_icon_wrapper = 2131296386;
    public static final int header_text_font_size = 2131296387;
    public static final int header_title_frame_padding = 2131296388;
    public static final int info_view_thumbnail_border = 2131296389;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296390;
    public static final int journal_audio_soundcloud_height = 2131296391;
    public static final int journal_body_line_space_extra = 2131296392;
    public static final int journal_body_text_size = 2131296393;
    public static final int journal_cover_gutter_width = 2131296394;
    public static final int journal_dot_diameter = 2131296395;
    public static final int journal_dot_layout_width = 2131296396;
    public static final int journal_headline_date_size = 2131296397;
    public static final int journal_headline_text_size = 2131296398;
    public static final int journal_item_side_margin = 2131296399;
    public static final int journal_space_between_dots = 2131296400;
    public static final int journal_vertical_item_spacing = 2131296401;
    public static final int journal_video_vimeo_height = 2131296402;
    public static final int journal_webview_side_margin = 2131296403;
    /**
     * joystick_height, joystick_margin_bottom, joystick_padding and joystick_width hold the four
     * lowest numbers, 2131296256 to 2131296259, while joystick_tutorial_direction_dot_size listed
     * among them takes 2131296404 from the name-ordered run.
     */
    public static final int joystick_height = 2131296256;
    public static final int joystick_margin_bottom = 2131296257;
    public static final int joystick_padding = 2131296258;
    public static final int joystick_tutorial_direction_dot_size = 2131296404;
    public static final int joystick_width = 2131296259;
    public static final int large_button_font_size = 2131296405;
    public static final int large_button_height = 2131296406;
    public static final int large_loading_spinner = 2131296407;
    public static final int library_margin_width = 2131296408;
    public static final int menu_list_item_height = 2131296409;
    public static final int nav_header_button_padding = 2131296410;
    public static final int navigation_content_margin = 2131296411;
    public static final int notification_center_content_margin = 2131296412;
    public static final int notification_center_thumbnail_size = 2131296413;
    public static final int personal_collection_empty_item_width = 2131296414;
    public static final int picker_album_cell_font_size = 2131296415;
    public static final int picker_control_height = 2131296416;
    public static final int rainbow_bar_height = 2131296417;
    public static final int saved_images_header_offset = 2131296418;
    public static final int search_header_height = 2131296419;
    public static final int search_header_height_new = 2131296420;
    public static final int search_image_detail_transition_header_height = 2131296421;
    public static final int selectable_image_cell_padding = 2131296422;
    public static final int side_panel_button_height = 2131296423;
    public static final int side_panel_divider_height = 2131296424;
    public static final int sign_in_accept_terms_text_margin_left = 2131296425;
    public static final int sign_in_agree_terms_text_size = 2131296426;
    public static final int sign_in_break_height = 2131296427;
    public static final int sign_in_break_width = 2131296428;
    public static final int sign_in_checkmark_delegate_size = 2131296429;
    public static final int sign_in_checkmark_padding = 2131296430;
    public static final int sign_in_checkmark_size = 2131296431;
    public static final int sign_in_checkmark_touch_padding = 2131296432;
    public static final int sign_in_divider_height = 2131296433;
    public static final int sign_in_edit_field_height = 2131296434;
    public static final int sign_in_edit_field_height_new = 2131296435;
    public static final int sign_in_field_icon_padding = 2131296436;
    public static final int sign_in_field_padding_right = 2131296437;
    public static final int sign_in_field_text_size = 2131296438;
    public static final int sign_in_intro_text_layout_width = 2131296439;
    public static final int sign_in_intro_text_size = 2131296440;
    public static final int sign_in_item_bottom_margin = 2131296441;
    public static final int sign_in_layout_margin_top = 2131296442;
    public static final int sign_in_password_indicator_height = 2131296443;
    public static final int sign_in_password_indicator_margin_right = 2131296444;
    public static final int sign_in_password_indicator_width = 2131296445;
    public static final int sign_in_scrolling_layout_height = 2131296446;
    public static final int sign_in_show_password_button_height = 2131296447;
    public static final int sign_in_show_password_button_width = 2131296448;
    public static final int sign_in_submit_button_margin = 2131296449;
    public static final int sign_in_submit_button_size = 2131296450;
    public static final int sign_in_title_margin_top = 2131296451;
    public static final int sign_in_title_text_size = 2131296452;
    public static final int small_button_font_size = 2131296453;
    public static final int small_button_height = 2131296454;
    public static final int small_icon_wrapper = 2131296455;
    public static final int store_see_all_presets_button_height = 2131296456;
    public static final int studio_header_side_margin = 2131296457;
    public static final int studio_photo_item_bottom_margin = 2131296458;
    public static final int studio_photo_item_top_margin = 2131296459;
    public static final int studio_photo_landscape_max_height_three_column = 2131296460;
    public static final int studio_photo_landscape_max_height_two_column = 2131296461;
    public static final int studio_photo_max_width_three_column = 2131296462;
    public static final int studio_photo_max_width_two_column = 2131296463;
    public static final int studio_photo_portrait_max_height_three_column = 2131296464;
    public static final int studio_photo_portrait_max_height_two_column = 2131296465;
    public static final int studio_profile_card_top_margin = 2131296466;
    public static final int studio_selection_menu_height = 2131296467;
    public static final int studio_side_margin = 2131296468;
    public static final int studio_sign_in_card_height = 2131296469;
    public static final int studio_sign_in_card_top_margin = 2131296470;
    public static final int studio_stacked_photo_dimen_three_column = 2131296471;
    public static final int studio_stacked_photo_dimen_two_column = 2131296472;
    public static final int suggested_users_side_margin = 2131296473;
    public static final int user_grid_header_profile_image_dimen = 2131296474;
    public static final int verify_email_button_layout_side_margin = 2131296475;
    public static final int verify_email_button_text_size = 2131296476;
    public static final int verify_email_button_vertical_padding = 2131296477;
    /**
     * This is the highest value in the class; the span from 2131296256 to 2131296478 covers 223
     * numbers, the same as the count of constants declared here.
     */
    public static final int verify_email_layout_side_margin = 2131296478;

    /**
     * A public no-argument constructor exists, but an instance has no fields of its own, so
     * creating one offers nothing beyond the static constants.
     */
    public R$dimen() {
    }
}
