/*
 * Holds a flat table of named int constants, one per drawable name, and nothing else: there are no
 * methods, no instance state and no way to create an instance. Code elsewhere reads a field such
 * as module_square_ic_go_top_icon and passes the number on. Each field is a static final int set
 * from a literal, so the number is copied into the reading class at compile time, and no call
 * order or setup step is needed before use. Down the listing every value is larger than the one
 * above it, which also makes every value distinct. The numbers do not form one unbroken range, so
 * no constant may be derived from another by adding an offset.
 */
package com.alterix.module_square;

/**
 * Marked final and given only a private constructor, so it can neither be subclassed nor
 * instantiated from outside. Every member is reached statically, as R$drawable followed by the
 * field name. Nothing inside the class calls the constructor either.
 */
public final class R$drawable {
    /**
     * Opens a run of 86 consecutive values, 2131165190 through 2131165275, for the abc_ fields
     * that end at abc_vector_test, each one above the field before it. A read such as int id =
     * R$drawable.abc_btn_check_material compiles to the literal 2131165193 in the reading class.
     * Editing a number here therefore leaves already compiled readers holding the old value until
     * they are rebuilt as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * This field and the one after it are neighbours at 2131165195 and 2131165196. The digits in
     * the names do not appear in the values, so the gap of 15 between the name endings becomes a
     * gap of 1 between the numbers.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    /**
     * Each field is a compile-time constant and all values are distinct, so any of them can serve
     * as case labels in one switch statement without a duplicate-label error. A duplicate would
     * only arise if two fields were given the same number.
     */
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * album_ fields continue the same run without a break. 2131165276 follows 2131165275 directly,
     * and the run closes at 2131165283 after eight fields, so the abc_ and album_ fields together
     * cover 94 consecutive values.
     */
    public static final int album_abc_spinner_white = 2131165276;
    public static final int album_ic_add_photo_white = 2131165277;
    public static final int album_ic_back_white = 2131165278;
    public static final int album_ic_done_white = 2131165279;
    public static final int album_ic_eye_white = 2131165280;
    public static final int album_ic_image_camera_white = 2131165281;
    public static final int album_ic_video_camera_white = 2131165282;
    public static final int album_tag_video_white = 2131165283;
    /**
     * The sequence skips ahead here: the value above is 2131165283 and this one is 2131165324, so
     * the 40 numbers from 2131165284 to 2131165323 belong to no field in this class. Code that
     * stepped from one constant to the next by adding 1 would land on an unassigned number at this
     * point, which is why constants must be read by name rather than by position.
     */
    public static final int avd_hide_password = 2131165324;
    public static final int avd_show_password = 2131165325;
    /**
     * bg_ fields take ten consecutive values, 2131165326 to 2131165335, starting right after
     * avd_show_password at 2131165325. The btn_ fields that follow continue the run without a
     * break up to 2131165343.
     */
    public static final int bg_dialog_album_items_background_easy_photos = 2131165326;
    public static final int bg_menu_done_easy_photos = 2131165327;
    public static final int bg_second_level_menu_easy_photos = 2131165328;
    public static final int bg_seek_bar_alpha_easy_photos = 2131165329;
    public static final int bg_select_false_easy_photos = 2131165330;
    public static final int bg_select_false_unable_easy_photos = 2131165331;
    public static final int bg_select_true_easy_photos = 2131165332;
    public static final int bg_selected_frame_easy_photos = 2131165333;
    public static final int bg_selected_frame_puzzle_easy_photos = 2131165334;
    public static final int bg_text_sticker_editor_easy_photos = 2131165335;
    public static final int btn_checkbox_checked_mtrl = 2131165336;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165337;
    public static final int btn_checkbox_unchecked_mtrl = 2131165338;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165339;
    public static final int btn_radio_off_mtrl = 2131165340;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165341;
    public static final int btn_radio_on_mtrl = 2131165342;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165343;
    /**
     * Another gap: the field above ends at 2131165343 and this one is 2131165352, leaving the
     * eight values 2131165344 to 2131165351 unused here. From this field the common_res_ prefix
     * runs 40 fields, 2131165352 to 2131165391, without a break.
     */
    public static final int common_res_ic_alipay_icon = 2131165352;
    public static final int common_res_ic_black_search_icon = 2131165353;
    public static final int common_res_ic_close_dialog = 2131165354;
    public static final int common_res_ic_coupon_bg = 2131165355;
    public static final int common_res_ic_dialog_close = 2131165356;
    public static final int common_res_ic_expect_price_bg = 2131165357;
    public static final int common_res_ic_jump_app_loading_icon = 2131165358;
    public static final int common_res_ic_no_coupon_bg = 2131165359;
    public static final int common_res_ic_pay_selected_icon = 2131165360;
    public static final int common_res_ic_pay_unselected_icon = 2131165361;
    public static final int common_res_ic_red_search_icon = 2131165362;
    public static final int common_res_ic_search_list_type_grid = 2131165363;
    public static final int common_res_ic_search_list_type_grid_white = 2131165364;
    public static final int common_res_ic_search_list_type_linear = 2131165365;
    public static final int common_res_ic_search_list_type_linear_white = 2131165366;
    public static final int common_res_ic_select_image_bg = 2131165367;
    public static final int common_res_ic_share_coupon_bg = 2131165368;
    public static final int common_res_ic_share_coupon_price_bg = 2131165369;
    public static final int common_res_ic_share_icon = 2131165370;
    public static final int common_res_ic_share_pic_logo = 2131165371;
    public static final int common_res_ic_share_pic_logo_no_zto = 2131165372;
    public static final int common_res_ic_share_qrcode_bg = 2131165373;
    public static final int common_res_ic_small_logo_akc = 2131165374;
    public static final int common_res_ic_small_logo_elm = 2131165375;
    public static final int common_res_ic_small_logo_jd = 2131165376;
    public static final int common_res_ic_small_logo_pdd = 2131165377;
    public static final int common_res_ic_small_logo_rwz = 2131165378;
    public static final int common_res_ic_small_logo_sn = 2131165379;
    public static final int common_res_ic_small_logo_spz = 2131165380;
    public static final int common_res_ic_small_logo_tb = 2131165381;
    public static final int common_res_ic_small_logo_wph = 2131165382;
    public static final int common_res_ic_video_play_icon = 2131165383;
    public static final int common_res_ic_weixin_pay_icon = 2131165384;
    /**
     * Fields whose names contain selector or shape use the same int type and the same numbering as
     * the icon fields. Nothing in this class separates kinds of drawable, so a caller cannot tell
     * them apart from the value alone.
     */
    public static final int common_res_selector_pay_select = 2131165385;
    public static final int common_res_selector_recycler_view_layout_type = 2131165386;
    public static final int common_res_selector_recycler_view_layout_type_white = 2131165387;
    public static final int common_res_selector_round_gradient_red_20 = 2131165388;
    public static final int common_res_selector_select_round_gradient_red_20 = 2131165389;
    public static final int common_res_shape_recyclerview_shadow_bg = 2131165390;
    public static final int common_res_shape_round_gradient_red_4 = 2131165391;
    /**
     * design_ fields resume directly after the common_res_ run, 2131165392 through 2131165397. The
     * gdt_ fields then continue from 2131165398 to 2131165421, 24 values, with no gap between the
     * two prefixes.
     */
    public static final int design_bottom_navigation_item_background = 2131165392;
    public static final int design_fab_background = 2131165393;
    public static final int design_ic_visibility = 2131165394;
    public static final int design_ic_visibility_off = 2131165395;
    public static final int design_password_eye = 2131165396;
    public static final int design_snackbar_background = 2131165397;
    public static final int gdt_ic_back = 2131165398;
    public static final int gdt_ic_browse = 2131165399;
    public static final int gdt_ic_download = 2131165400;
    public static final int gdt_ic_enter_fullscreen = 2131165401;
    public static final int gdt_ic_exit_fullscreen = 2131165402;
    public static final int gdt_ic_express_back_to_port = 2131165403;
    public static final int gdt_ic_express_close = 2131165404;
    public static final int gdt_ic_express_enter_fullscreen = 2131165405;
    public static final int gdt_ic_express_pause = 2131165406;
    public static final int gdt_ic_express_play = 2131165407;
    public static final int gdt_ic_express_volume_off = 2131165408;
    public static final int gdt_ic_express_volume_on = 2131165409;
    public static final int gdt_ic_native_back = 2131165410;
    public static final int gdt_ic_native_download = 2131165411;
    public static final int gdt_ic_native_volume_off = 2131165412;
    public static final int gdt_ic_native_volume_on = 2131165413;
    public static final int gdt_ic_pause = 2131165414;
    public static final int gdt_ic_play = 2131165415;
    public static final int gdt_ic_progress_thumb_normal = 2131165416;
    public static final int gdt_ic_replay = 2131165417;
    public static final int gdt_ic_seekbar_background = 2131165418;
    public static final int gdt_ic_seekbar_progress = 2131165419;
    /**
     * Paired fields such as this one and the next are adjacent, 2131165420 and 2131165421, yet
     * they are separate constants. Switching between the two means choosing the other field, not
     * adjusting the number.
     */
    public static final int gdt_ic_volume_off = 2131165420;
    public static final int gdt_ic_volume_on = 2131165421;
    /**
     * ic_ fields start at 2131165422, one past the last gdt_ value, but this prefix is not
     * contiguous. Values climb by 1 through 2131165440, then skip 2131165441 and, later,
     * 2131165462, so the 41 ic_ fields span 43 numbers.
     */
    public static final int ic_album_item_choose_easy_photos = 2131165422;
    public static final int ic_album_items_name_easy_photos = 2131165423;
    public static final int ic_arrow_back_easy_photos = 2131165424;
    public static final int ic_arrow_down_easy_photos = 2131165425;
    public static final int ic_arrow_up_easy_photos = 2131165426;
    public static final int ic_black_easy_photos = 2131165427;
    public static final int ic_blue_easy_photos = 2131165428;
    public static final int ic_calendar_black_24dp = 2131165429;
    public static final int ic_camera_easy_photos = 2131165430;
    public static final int ic_clear_black_24dp = 2131165431;
    public static final int ic_clear_easy_photos = 2131165432;
    public static final int ic_cyan_easy_photos = 2131165433;
    public static final int ic_delete_easyy_photos = 2131165434;
    public static final int ic_edit_black_24dp = 2131165435;
    public static final int ic_edit_easy_photos = 2131165436;
    public static final int ic_gray_easy_photos = 2131165437;
    public static final int ic_green_easy_photos = 2131165438;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131165439;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131165440;
    /**
     * Skips one value: the field above is 2131165440 and this one is 2131165442, so 2131165441 has
     * no name here.
     */
    public static final int ic_menu_arrow_down_black_24dp = 2131165442;
    public static final int ic_menu_arrow_up_black_24dp = 2131165443;
    public static final int ic_mtrl_checked_circle = 2131165444;
    public static final int ic_mtrl_chip_checked_black = 2131165445;
    public static final int ic_mtrl_chip_checked_circle = 2131165446;
    public static final int ic_mtrl_chip_close_circle = 2131165447;
    public static final int ic_notifications_easy_photos = 2131165448;
    public static final int ic_orange_easy_photos = 2131165449;
    public static final int ic_play_easy_photos = 2131165450;
    public static final int ic_purple_easy_photos = 2131165451;
    public static final int ic_puzzle_corner_easy_photos = 2131165452;
    public static final int ic_puzzle_flip_easy_photos = 2131165453;
    public static final int ic_puzzle_mirror_easy_photos = 2131165454;
    public static final int ic_puzzle_padding_easy_photos = 2131165455;
    public static final int ic_puzzle_replace_easy_photos = 2131165456;
    public static final int ic_puzzle_rotate_easy_photos = 2131165457;
    public static final int ic_red_easy_photos = 2131165458;
    public static final int ic_selector_easy_photos = 2131165459;
    public static final int ic_selector_true_easy_photos = 2131165460;
    public static final int ic_settings_easy_photos = 2131165461;
    /**
     * Second one-value skip within the ic_ fields: 2131165461 above, 2131165463 here, leaving
     * 2131165462 unnamed.
     */
    public static final int ic_white_easy_photos = 2131165463;
    public static final int ic_yelow_easy_photos = 2131165464;
    /**
     * After the field above at 2131165464 the numbering jumps by 5 to 2131165469, leaving
     * 2131165465 to 2131165468 unassigned. The jz_ fields then run 46 consecutive values to
     * 2131165514. Readers refer to every field by its exact name, so renaming a field breaks each
     * such reference at compile time.
     */
    public static final int jz_add_volume = 2131165469;
    public static final int jz_back_normal = 2131165470;
    public static final int jz_back_pressed = 2131165471;
    public static final int jz_back_tiny_normal = 2131165472;
    public static final int jz_back_tiny_pressed = 2131165473;
    public static final int jz_backward_icon = 2131165474;
    /**
     * The six battery level fields are ordered by text, not by the number in the name, and their
     * values follow that order. The one ending in 10 is 2131165475, the one ending in 100 is
     * 2131165476, and the one ending in 30 is 2131165477. Code that picks one of them from a
     * numeric level has to map each level to a field by name instead of computing it.
     */
    public static final int jz_battery_level_10 = 2131165475;
    public static final int jz_battery_level_100 = 2131165476;
    public static final int jz_battery_level_30 = 2131165477;
    public static final int jz_battery_level_50 = 2131165478;
    public static final int jz_battery_level_70 = 2131165479;
    public static final int jz_battery_level_90 = 2131165480;
    public static final int jz_bottom_bg = 2131165481;
    public static final int jz_bottom_progress = 2131165482;
    public static final int jz_bottom_seek_poster = 2131165483;
    public static final int jz_bottom_seek_progress = 2131165484;
    public static final int jz_brightness_video = 2131165485;
    public static final int jz_clarity_popwindow_bg = 2131165486;
    public static final int jz_click_back_selector = 2131165487;
    public static final int jz_click_back_tiny_selector = 2131165488;
    public static final int jz_click_pause_selector = 2131165489;
    public static final int jz_click_play_selector = 2131165490;
    public static final int jz_click_replay_selector = 2131165491;
    public static final int jz_click_share_selector = 2131165492;
    public static final int jz_close_volume = 2131165493;
    public static final int jz_dialog_progress = 2131165494;
    public static final int jz_dialog_progress_bg = 2131165495;
    public static final int jz_enlarge = 2131165496;
    public static final int jz_forward_icon = 2131165497;
    public static final int jz_loading = 2131165498;
    public static final int jz_loading_bg = 2131165499;
    public static final int jz_pause_normal = 2131165500;
    public static final int jz_pause_pressed = 2131165501;
    public static final int jz_play_normal = 2131165502;
    public static final int jz_play_pressed = 2131165503;
    public static final int jz_restart_normal = 2131165504;
    public static final int jz_restart_pressed = 2131165505;
    public static final int jz_retry = 2131165506;
    public static final int jz_seek_poster_normal = 2131165507;
    public static final int jz_seek_poster_pressed = 2131165508;
    public static final int jz_share_normal = 2131165509;
    public static final int jz_share_pressed = 2131165510;
    public static final int jz_shrink = 2131165511;
    public static final int jz_title_bg = 2131165512;
    public static final int jz_volume_icon = 2131165513;
    public static final int jz_volume_progress_bg = 2131165514;
    /**
     * lb_cm_ fields follow on without a gap from 2131165515, 53 values ending at 2131165567. The
     * three mn_ fields after them close this run at 2131165570.
     */
    public static final int lb_cm_black_action_back = 2131165515;
    public static final int lb_cm_default_banner_image = 2131165516;
    public static final int lb_cm_default_image = 2131165517;
    public static final int lb_cm_default_image_round_6 = 2131165518;
    public static final int lb_cm_empty_default_icon = 2131165519;
    public static final int lb_cm_ic_black_search = 2131165520;
    public static final int lb_cm_ic_dialog_close = 2131165521;
    public static final int lb_cm_ic_go_top_icon = 2131165522;
    public static final int lb_cm_ic_gray_down_arrow = 2131165523;
    public static final int lb_cm_ic_input_clear = 2131165524;
    public static final int lb_cm_ic_red_down_arrow = 2131165525;
    public static final int lb_cm_ic_red_up_arrow = 2131165526;
    public static final int lb_cm_ic_white_search = 2131165527;
    public static final int lb_cm_red_circle_right = 2131165528;
    public static final int lb_cm_selector_dialog_left_btn_bg = 2131165529;
    public static final int lb_cm_selector_dialog_right_btn_bg = 2131165530;
    public static final int lb_cm_selector_dialog_single_btn_bg = 2131165531;
    public static final int lb_cm_selector_round_corner_stroke_red_20 = 2131165532;
    public static final int lb_cm_shape_gray = 2131165533;
    public static final int lb_cm_shape_red_circle = 2131165534;
    /**
     * Trailing numbers in these names, such as _8 or _20, are part of the identifier only, and the
     * int value carries none of them. For example, this field ending in _8 holds 2131165535, and
     * the next field, ending in _10, is simply one higher.
     */
    public static final int lb_cm_shape_round_corner_aa_gray_8 = 2131165535;
    public static final int lb_cm_shape_round_corner_alpha_black_10 = 2131165536;
    public static final int lb_cm_shape_round_corner_alpha_black_80 = 2131165537;
    public static final int lb_cm_shape_round_corner_f0_20 = 2131165538;
    public static final int lb_cm_shape_round_corner_f3_gray_13 = 2131165539;
    public static final int lb_cm_shape_round_corner_f3_gray_2 = 2131165540;
    public static final int lb_cm_shape_round_corner_f3_gray_8 = 2131165541;
    public static final int lb_cm_shape_round_corner_gray_10 = 2131165542;
    public static final int lb_cm_shape_round_corner_gray_20 = 2131165543;
    public static final int lb_cm_shape_round_corner_gray_6 = 2131165544;
    public static final int lb_cm_shape_round_corner_gray_f8_6 = 2131165545;
    public static final int lb_cm_shape_round_corner_green_22 = 2131165546;
    public static final int lb_cm_shape_round_corner_green_6 = 2131165547;
    public static final int lb_cm_shape_round_corner_green_81_10 = 2131165548;
    public static final int lb_cm_shape_round_corner_red_2 = 2131165549;
    public static final int lb_cm_shape_round_corner_red_20 = 2131165550;
    public static final int lb_cm_shape_round_corner_red_25 = 2131165551;
    public static final int lb_cm_shape_round_corner_red_8 = 2131165552;
    public static final int lb_cm_shape_round_corner_stroke_dd_20 = 2131165553;
    public static final int lb_cm_shape_round_corner_stroke_red_13 = 2131165554;
    public static final int lb_cm_shape_round_corner_stroke_red_2 = 2131165555;
    public static final int lb_cm_shape_round_corner_stroke_red_20 = 2131165556;
    public static final int lb_cm_shape_round_corner_white_10 = 2131165557;
    public static final int lb_cm_shape_round_corner_white_15 = 2131165558;
    public static final int lb_cm_shape_round_corner_white_20 = 2131165559;
    public static final int lb_cm_shape_round_corner_white_5 = 2131165560;
    public static final int lb_cm_shape_round_corner_white_6 = 2131165561;
    public static final int lb_cm_shape_top_round_corner_f3_20 = 2131165562;
    public static final int lb_cm_shape_top_round_corner_white_20 = 2131165563;
    public static final int lb_cm_shape_web_view_progress_bar = 2131165564;
    public static final int lb_cm_shape_white_circle = 2131165565;
    public static final int lb_cm_white_action_back = 2131165566;
    public static final int lb_cm_white_action_close = 2131165567;
    public static final int mn_browser_default_placeholder = 2131165568;
    public static final int mn_browser_num_bg = 2131165569;
    public static final int mn_browser_white_radius = 2131165570;
    /**
     * The largest jump in the class: from 2131165570 above to 2131165929 here, so 358 numbers,
     * 2131165571 through 2131165928, have no field in this class. The module_square_ fields then
     * take 71 consecutive values, 2131165929 to 2131165999.
     */
    public static final int module_square_banner_arc_bg = 2131165929;
    public static final int module_square_bg_bulletin = 2131165930;
    public static final int module_square_bg_category_type0 = 2131165931;
    public static final int module_square_bg_category_type1 = 2131165932;
    public static final int module_square_bg_category_type2 = 2131165933;
    public static final int module_square_bg_category_type3 = 2131165934;
    public static final int module_square_bg_flash_sale_head = 2131165935;
    public static final int module_square_bg_free99_head = 2131165936;
    public static final int module_square_bg_hot_top_head = 2131165937;
    public static final int module_square_bg_sqgl = 2131165938;
    public static final int module_square_bg_sqgl2 = 2131165939;
    public static final int module_square_bg_vip_privilege = 2131165940;
    public static final int module_square_bg_wise_man_top_item = 2131165941;
    public static final int module_square_ic_bee_bulletin_font = 2131165942;
    public static final int module_square_ic_better_product_font_icon = 2131165943;
    public static final int module_square_ic_black_message_icon = 2131165944;
    public static final int module_square_ic_dialog_right_top_close = 2131165945;
    public static final int module_square_ic_flash_sale_font_icon = 2131165946;
    public static final int module_square_ic_flash_sale_white_font_icon = 2131165947;
    public static final int module_square_ic_font_title_recommend = 2131165948;
    public static final int module_square_ic_font_title_today_recommend = 2131165949;
    public static final int module_square_ic_free99_empty_icon = 2131165950;
    public static final int module_square_ic_go_top_icon = 2131165951;
    public static final int module_square_ic_hot_blue_fire = 2131165952;
    public static final int module_square_ic_hot_red_fire = 2131165953;
    public static final int module_square_ic_login_guide = 2131165954;
    public static final int module_square_ic_main_category_icon = 2131165955;
    public static final int module_square_ic_main_category_icon2 = 2131165956;
    public static final int module_square_ic_more_category = 2131165957;
    public static final int module_square_ic_more_circle_icon = 2131165958;
    public static final int module_square_ic_play_foreground = 2131165959;
    /**
     * The three rank fields hold consecutive values 2131165960, 2131165961 and 2131165962 in name
     * order. Nothing in this class keeps them adjacent, so code choosing among them by rank should
     * name each field rather than add the rank to the first.
     */
    public static final int module_square_ic_rank_no1 = 2131165960;
    public static final int module_square_ic_rank_no2 = 2131165961;
    public static final int module_square_ic_rank_no3 = 2131165962;
    public static final int module_square_ic_red_coupon_bg = 2131165963;
    public static final int module_square_ic_red_font_jd = 2131165964;
    public static final int module_square_ic_red_font_pdd = 2131165965;
    public static final int module_square_ic_red_font_sn = 2131165966;
    public static final int module_square_ic_red_font_tb = 2131165967;
    public static final int module_square_ic_red_font_wph = 2131165968;
    public static final int module_square_ic_tiktok_down_arrow = 2131165969;
    public static final int module_square_ic_tiktok_font = 2131165970;
    public static final int module_square_ic_tiktok_sale = 2131165971;
    public static final int module_square_ic_tiktok_share = 2131165972;
    public static final int module_square_ic_v_shadow = 2131165973;
    public static final int module_square_ic_white_arrow_with_alpha_black_bg = 2131165974;
    public static final int module_square_ic_white_message_icon = 2131165975;
    public static final int module_square_ic_white_sort_down_arrow = 2131165976;
    public static final int module_square_ic_white_sort_up_arrow = 2131165977;
    public static final int module_square_ic_zto_katong_icon = 2131165978;
    public static final int module_square_selector_white_to_30alpha = 2131165979;
    public static final int module_square_selector_white_to_transparent = 2131165980;
    public static final int module_square_shape_circle_alpha_white_30 = 2131165981;
    public static final int module_square_shape_indicator_bg = 2131165982;
    public static final int module_square_shape_indicator_thumb = 2131165983;
    public static final int module_square_shape_round_80alpha_white_20 = 2131165984;
    public static final int module_square_shape_round_blue_10 = 2131165985;
    public static final int module_square_shape_round_gold_15 = 2131165986;
    public static final int module_square_shape_round_gray_15 = 2131165987;
    public static final int module_square_shape_round_pink_10 = 2131165988;
    public static final int module_square_shape_round_red_2 = 2131165989;
    public static final int module_square_shape_round_white_20 = 2131165990;
    public static final int module_square_shape_search_input_bg = 2131165991;
    public static final int module_square_shape_stroke_round_red_15 = 2131165992;
    public static final int module_square_shape_tiktok_top_shadow_bg = 2131165993;
    public static final int module_square_shape_top_round_90alpha_white_8 = 2131165994;
    public static final int module_square_shape_top_round_blue_20 = 2131165995;
    public static final int module_square_shape_top_round_white_20 = 2131165996;
    public static final int module_square_shape_wise_man_top_bg = 2131165997;
    public static final int module_square_tiktok_play_tiktok = 2131165998;
    public static final int module_square_title_mrsx_image = 2131165999;
    /**
     * Numbering jumps again: the field above is 2131165999 and this one is 2131166026, leaving the
     * 26 values 2131166000 to 2131166025 unnamed. The mtrl_ fields then run nine consecutive
     * values to 2131166034.
     */
    public static final int mtrl_dialog_background = 2131166026;
    public static final int mtrl_dropdown_arrow = 2131166027;
    public static final int mtrl_ic_arrow_drop_down = 2131166028;
    public static final int mtrl_ic_arrow_drop_up = 2131166029;
    public static final int mtrl_ic_cancel = 2131166030;
    public static final int mtrl_ic_error = 2131166031;
    public static final int mtrl_popupmenu_background = 2131166032;
    public static final int mtrl_popupmenu_background_dark = 2131166033;
    public static final int mtrl_tabs_default_indicator = 2131166034;
    /**
     * From here to selector_pickerview_btn the values stay consecutive across several prefixes,
     * 2131166035 through 2131166049. A change of prefix does not by itself start a new block of
     * numbers.
     */
    public static final int navigation_empty_icon = 2131166035;
    public static final int notification_action_background = 2131166036;
    public static final int notification_bg = 2131166037;
    public static final int notification_bg_low = 2131166038;
    public static final int notification_bg_low_normal = 2131166039;
    public static final int notification_bg_low_pressed = 2131166040;
    public static final int notification_bg_normal = 2131166041;
    public static final int notification_bg_normal_pressed = 2131166042;
    public static final int notification_icon_background = 2131166043;
    public static final int notification_template_icon_bg = 2131166044;
    public static final int notification_template_icon_low_bg = 2131166045;
    public static final int notification_tile_bg = 2131166046;
    public static final int notify_panel_notification_icon_bg = 2131166047;
    public static final int permission_shape_wait_background = 2131166048;
    public static final int selector_pickerview_btn = 2131166049;
    /**
     * Two values, 2131166050 and 2131166051, are skipped before this field at 2131166052. The next
     * three fields continue by 1 up to 2131166055.
     */
    public static final int test_custom_background = 2131166052;
    public static final int thumb_seek_bar_alpha_easy_photos = 2131166053;
    public static final int tooltip_frame_dark = 2131166054;
    public static final int tooltip_frame_light = 2131166055;
    /**
     * A jump of 101, from 2131166055 to 2131166156, leaves 100 values unnamed before the ui_
     * fields, which end the table at 2131166158. That largest value is still 16317489 below
     * Integer.MAX_VALUE, 2147483647, so every constant here is a positive int and none wraps
     * around when stored or compared.
     */
    public static final int ui_common_ui_process = 2131166156;
    public static final int ui_common_ui_shape_rc_dialog_bg_selector = 2131166157;
    public static final int ui_loading_pro = 2131166158;

    /**
     * Private and empty, it only stops instances being made from outside, since the class holds
     * constants alone and has no instance fields. Reading a field never needs this constructor.
     * Because every field is a constant variable, such a read does not even cause the class to be
     * initialized.
     */
    private R$drawable() {}
}
