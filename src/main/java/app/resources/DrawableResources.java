/*
 * Defines a fixed table of named int identifiers and nothing else: there is no run-time state, no
 * method and no constructor beyond the default. Every entry is public static final with a literal
 * initializer, so each is a compile-time constant that javac copies into any class referencing it,
 * and a changed value reaches callers only after they are recompiled. Entries are sorted by name,
 * and their values climb with that order in a few runs of consecutive numbers separated by gaps.
 */
package app.resources;

/**
 * Stops tool warnings that these constants are never referenced or that their public access could
 * be narrowed; it has no effect on compiled behavior.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class DrawableResources {
    // First run: values rise by exactly one per entry, from 2131165200 here to 2131165285 at
    // abc_vector_test, so this stretch holds 86 identifiers with no holes.
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165200;
    public static final int abc_action_bar_item_background_material = 2131165201;
    public static final int abc_btn_borderless_material = 2131165202;
    public static final int abc_btn_check_material = 2131165203;
    public static final int abc_btn_check_material_anim = 2131165204;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165205;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165206;
    public static final int abc_btn_colored_material = 2131165207;
    public static final int abc_btn_default_mtrl_shape = 2131165208;
    public static final int abc_btn_radio_material = 2131165209;
    public static final int abc_btn_radio_material_anim = 2131165210;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165211;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165212;
    // Reading any of these constants from other code does not trigger initialization of this
    // class, because the value is already folded into the caller at compile time.
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165213;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165214;
    public static final int abc_cab_background_internal_bg = 2131165215;
    public static final int abc_cab_background_top_material = 2131165216;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165217;
    public static final int abc_control_background_material = 2131165218;
    public static final int abc_dialog_material_background = 2131165219;
    public static final int abc_edit_text_material = 2131165220;
    public static final int abc_ic_ab_back_material = 2131165221;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165222;
    public static final int abc_ic_clear_material = 2131165223;
    // Each value is a compile-time constant, so it may serve as a case label in a switch, and two
    // labels in one switch may not share a value; since every value in this table differs, any mix
    // of these names is accepted there.
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165224;
    public static final int abc_ic_go_search_api_material = 2131165225;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165226;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165227;
    public static final int abc_ic_menu_overflow_material = 2131165228;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165229;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165230;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165231;
    public static final int abc_ic_search_api_material = 2131165232;
    public static final int abc_ic_star_black_16dp = 2131165233;
    public static final int abc_ic_star_black_36dp = 2131165234;
    public static final int abc_ic_star_black_48dp = 2131165235;
    public static final int abc_ic_star_half_black_16dp = 2131165236;
    public static final int abc_ic_star_half_black_36dp = 2131165237;
    public static final int abc_ic_star_half_black_48dp = 2131165238;
    public static final int abc_ic_voice_search_api_material = 2131165239;
    public static final int abc_item_background_holo_dark = 2131165240;
    public static final int abc_item_background_holo_light = 2131165241;
    public static final int abc_list_divider_material = 2131165242;
    public static final int abc_list_divider_mtrl_alpha = 2131165243;
    public static final int abc_list_focused_holo = 2131165244;
    public static final int abc_list_longpressed_holo = 2131165245;
    public static final int abc_list_pressed_holo_dark = 2131165246;
    public static final int abc_list_pressed_holo_light = 2131165247;
    // The dark and light variants each get their own value, one step after their neighbor, so no
    // two names in this run resolve to the same identifier.
    public static final int abc_list_selector_background_transition_holo_dark = 2131165248;
    public static final int abc_list_selector_background_transition_holo_light = 2131165249;
    public static final int abc_list_selector_disabled_holo_dark = 2131165250;
    public static final int abc_list_selector_disabled_holo_light = 2131165251;
    public static final int abc_list_selector_holo_dark = 2131165252;
    public static final int abc_list_selector_holo_light = 2131165253;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165254;
    public static final int abc_popup_background_mtrl_mult = 2131165255;
    public static final int abc_ratingbar_indicator_material = 2131165256;
    public static final int abc_ratingbar_material = 2131165257;
    public static final int abc_ratingbar_small_material = 2131165258;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165259;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165260;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165261;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165262;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165263;
    public static final int abc_seekbar_thumb_material = 2131165264;
    public static final int abc_seekbar_tick_mark_material = 2131165265;
    public static final int abc_seekbar_track_material = 2131165266;
    public static final int abc_spinner_mtrl_am_alpha = 2131165267;
    public static final int abc_spinner_textfield_background_material = 2131165268;
    public static final int abc_switch_thumb_material = 2131165269;
    public static final int abc_switch_track_mtrl_alpha = 2131165270;
    public static final int abc_tab_indicator_material = 2131165271;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165272;
    public static final int abc_text_cursor_material = 2131165273;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165274;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165275;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165276;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165277;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165278;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165279;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165280;
    public static final int abc_textfield_default_mtrl_alpha = 2131165281;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165282;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165283;
    public static final int abc_textfield_search_material = 2131165284;
    // Ends the first run; the next value, 2131165325, is 40 higher, so the 39 numbers in between
    // belong to no name in this table.
    public static final int abc_vector_test = 2131165285;
    // A second run of four entries, 2131165325 through 2131165328.
    public static final int btn_checkbox_checked_mtrl = 2131165325;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165326;
    public static final int btn_checkbox_unchecked_mtrl = 2131165327;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165328;
    // 2131165329 is skipped here, so these four entries form a separate run, 2131165330 through
    // 2131165333, and stepping one past the previous run lands on a number with no name.
    public static final int btn_radio_off_mtrl = 2131165330;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165331;
    public static final int btn_radio_on_mtrl = 2131165332;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165333;
    // The value jumps by 138, from 2131165333 to 2131165471, and then twelve entries follow one
    // apart, up to 2131165482 at notify_panel_notification_icon_bg.
    public static final int notification_action_background = 2131165471;
    public static final int notification_bg = 2131165472;
    public static final int notification_bg_low = 2131165473;
    public static final int notification_bg_low_normal = 2131165474;
    public static final int notification_bg_low_pressed = 2131165475;
    public static final int notification_bg_normal = 2131165476;
    public static final int notification_bg_normal_pressed = 2131165477;
    public static final int notification_icon_background = 2131165478;
    public static final int notification_template_icon_bg = 2131165479;
    public static final int notification_template_icon_low_bg = 2131165480;
    public static final int notification_tile_bg = 2131165481;
    public static final int notify_panel_notification_icon_bg = 2131165482;
    // The closing pair, 2131165531 and 2131165532, sits 49 above the previous run and holds the
    // largest values in this table, both still below the smallest layout identifier, 2131492864.
    public static final int tooltip_frame_dark = 2131165531;
    public static final int tooltip_frame_light = 2131165532;
}
