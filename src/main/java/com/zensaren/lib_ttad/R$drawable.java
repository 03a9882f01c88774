/*
 * Gives Java code fixed int keys for drawable resources, one per static field, so a caller can
 * pass a field's value to an Android API that takes a resource ID instead of looking the drawable
 * up by its name string. Nothing runs here: there are no methods, no mutable state and no
 * instances, so callers need not follow any call order. Reading down the list, the names sort in
 * plain character order and the values rise strictly with them, so every ID is distinct. The int
 * is only a key into the app's resource table, and the drawable itself is loaded through
 * Resources.
 */
package com.zensaren.lib_ttad;

/**
 * Holds the integer IDs of drawable resources that code in com.zensaren.lib_ttad can reference as
 * R.drawable.<name>. Each value has the standard Android resource ID layout 0xPPTTEEEE: the top
 * byte is the package (0x7f is the application package), the next byte is the resource type, and
 * the low 16 bits are the entry index. Every field here shares the prefix 0x7f07, so they all sit
 * in one type table. The fields are static final ints with constant initializers, so javac inlines
 * them into every class that reads them. If the IDs are regenerated, every user must be
 * recompiled, or it will keep the old numbers.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the class. Split as the class comment describes, 0x7f070006
   * gives package 0x7f, type 0x07 and entry 0x0006, which is 6. The top byte 0x7f is below 0x80,
   * so the sign bit is clear. Every value here is therefore a positive int, and signed comparisons
   * order the IDs exactly as they are listed.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * Entry indices run one apart here, 0x0006 then 0x0007, but the numbers only happen to fall that
   * way. The run breaks further down, for example from 0x0063 at album_tag_video_white to 0x0086
   * at appdownloader_action_bg. No code should reach one resource by adding an offset to another
   * resource's ID.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  /**
   * Each field is a constant variable in the Java sense: a static final primitive with a constant
   * initializer. It can therefore serve as a case label in a switch or as an annotation element
   * value. No two fields share a value, so a switch that lists several of them compiles without a
   * duplicate-label error.
   */
  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * A suffix such as _anim marks a separate key with no tie to the base name.
   * abc_btn_check_material is 0x7f070009 and this field is 0x7f07000a only because the two names
   * sort next to each other. Code that needs both must name both fields, because nothing in the
   * numbers links a base resource to its variant.
   */
  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  /**
   * No value in the class is 0, and the lowest, 0x7f070006, is far above it. Code that uses 0 to
   * mean that no drawable is set cannot mistake any of these fields for that sentinel.
   */
  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  /**
   * The abc_ names end here at entry 0x005b (91), and album_tag_video_white and its neighbours
   * begin right after at 0x005c (92). A name prefix marks no numeric boundary, so code cannot tell
   * from an ID alone which prefix group it came from.
   */
  public static final int abc_vector_test = 0x7f07005b;

  public static final int album_abc_spinner_white = 0x7f07005c;

  public static final int album_ic_add_photo_white = 0x7f07005d;

  public static final int album_ic_back_white = 0x7f07005e;

  public static final int album_ic_done_white = 0x7f07005f;

  public static final int album_ic_eye_white = 0x7f070060;

  public static final int album_ic_image_camera_white = 0x7f070061;

  public static final int album_ic_video_camera_white = 0x7f070062;

  public static final int album_tag_video_white = 0x7f070063;

  /**
   * Entry 0x0086 (134) follows 0x0063 (99) on the field before, a jump of 35. Values need not be
   * consecutive, so a loop that steps through IDs from one field to another would reach numbers
   * equal to none of the fields in this class.
   */
  public static final int appdownloader_action_bg = 0x7f070086;

  public static final int appdownloader_ad_detail_download_progress = 0x7f070087;

  public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f070088;

  public static final int appdownloader_detail_download_success_bg = 0x7f070089;

  public static final int appdownloader_download_progress_bar_horizontal = 0x7f07008a;

  public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f07008b;

  public static final int avd_hide_password = 0x7f07008c;

  public static final int avd_show_password = 0x7f07008d;

  public static final int bg_dialog_album_items_background_easy_photos = 0x7f07008e;

  public static final int bg_menu_done_easy_photos = 0x7f07008f;

  public static final int bg_second_level_menu_easy_photos = 0x7f070090;

  public static final int bg_seek_bar_alpha_easy_photos = 0x7f070091;

  public static final int bg_select_false_easy_photos = 0x7f070092;

  public static final int bg_select_false_unable_easy_photos = 0x7f070093;

  public static final int bg_select_true_easy_photos = 0x7f070094;

  public static final int bg_selected_frame_easy_photos = 0x7f070095;

  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f070096;

  public static final int bg_text_sticker_editor_easy_photos = 0x7f070097;

  public static final int btn_checkbox_checked_mtrl = 0x7f070098;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070099;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07009a;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07009b;

  public static final int btn_radio_off_mtrl = 0x7f07009c;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009d;

  public static final int btn_radio_on_mtrl = 0x7f07009e;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009f;

  /**
   * Another jump: btn_radio_on_to_off_mtrl_animation ends its group at entry 0x009f (159), and
   * this field starts at 0x00d0 (208), 49 higher. As elsewhere, only the field names give a valid
   * ID.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0700d0;

  public static final int design_fab_background = 0x7f0700d1;

  public static final int design_ic_visibility = 0x7f0700d2;

  public static final int design_ic_visibility_off = 0x7f0700d3;

  public static final int design_password_eye = 0x7f0700d4;

  public static final int design_snackbar_background = 0x7f0700d5;

  /**
   * Under the Java rules for constant variables, a read of any field here compiles to the literal
   * value. The read does not trigger initialization of this class and needs no synchronization, so
   * every thread and every static initializer elsewhere sees the same number.
   */
  public static final int gdt_ic_back = 0x7f0700d6;

  public static final int gdt_ic_browse = 0x7f0700d7;

  public static final int gdt_ic_download = 0x7f0700d8;

  public static final int gdt_ic_enter_fullscreen = 0x7f0700d9;

  public static final int gdt_ic_exit_fullscreen = 0x7f0700da;

  public static final int gdt_ic_express_back_to_port = 0x7f0700db;

  public static final int gdt_ic_express_close = 0x7f0700dc;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f0700dd;

  public static final int gdt_ic_express_pause = 0x7f0700de;

  public static final int gdt_ic_express_play = 0x7f0700df;

  public static final int gdt_ic_express_volume_off = 0x7f0700e0;

  public static final int gdt_ic_express_volume_on = 0x7f0700e1;

  public static final int gdt_ic_native_back = 0x7f0700e2;

  public static final int gdt_ic_native_download = 0x7f0700e3;

  public static final int gdt_ic_native_volume_off = 0x7f0700e4;

  public static final int gdt_ic_native_volume_on = 0x7f0700e5;

  public static final int gdt_ic_pause = 0x7f0700e6;

  public static final int gdt_ic_play = 0x7f0700e7;

  public static final int gdt_ic_progress_thumb_normal = 0x7f0700e8;

  public static final int gdt_ic_replay = 0x7f0700e9;

  public static final int gdt_ic_seekbar_background = 0x7f0700ea;

  public static final int gdt_ic_seekbar_progress = 0x7f0700eb;

  public static final int gdt_ic_volume_off = 0x7f0700ec;

  public static final int gdt_ic_volume_on = 0x7f0700ed;

  public static final int ic_album_item_choose_easy_photos = 0x7f0700ee;

  public static final int ic_album_items_name_easy_photos = 0x7f0700ef;

  public static final int ic_arrow_back_easy_photos = 0x7f0700f0;

  public static final int ic_arrow_down_easy_photos = 0x7f0700f1;

  public static final int ic_arrow_up_easy_photos = 0x7f0700f2;

  public static final int ic_black_easy_photos = 0x7f0700f3;

  public static final int ic_blue_easy_photos = 0x7f0700f4;

  public static final int ic_calendar_black_24dp = 0x7f0700f5;

  public static final int ic_camera_easy_photos = 0x7f0700f6;

  public static final int ic_clear_black_24dp = 0x7f0700f7;

  public static final int ic_clear_easy_photos = 0x7f0700f8;

  public static final int ic_cyan_easy_photos = 0x7f0700f9;

  public static final int ic_delete_easyy_photos = 0x7f0700fa;

  public static final int ic_edit_black_24dp = 0x7f0700fb;

  public static final int ic_edit_easy_photos = 0x7f0700fc;

  public static final int ic_gray_easy_photos = 0x7f0700fd;

  public static final int ic_green_easy_photos = 0x7f0700fe;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0700ff;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f070100;

  /**
   * The field before, ic_keyboard_arrow_right_black_24dp, holds entry 0x0100 (256), the first
   * entry that needs more than one byte; this one is 0x0102 (258). The entry part is 16 bits wide,
   * so indices up to 0xffff fit without touching the type byte. The largest here, 0x03ce, is far
   * below that limit.
   */
  public static final int ic_menu_arrow_down_black_24dp = 0x7f070102;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f070103;

  public static final int ic_mtrl_checked_circle = 0x7f070104;

  public static final int ic_mtrl_chip_checked_black = 0x7f070105;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070106;

  public static final int ic_mtrl_chip_close_circle = 0x7f070107;

  public static final int ic_notifications_easy_photos = 0x7f070108;

  public static final int ic_orange_easy_photos = 0x7f070109;

  public static final int ic_play_easy_photos = 0x7f07010a;

  public static final int ic_purple_easy_photos = 0x7f07010b;

  public static final int ic_puzzle_corner_easy_photos = 0x7f07010c;

  public static final int ic_puzzle_flip_easy_photos = 0x7f07010d;

  public static final int ic_puzzle_mirror_easy_photos = 0x7f07010e;

  public static final int ic_puzzle_padding_easy_photos = 0x7f07010f;

  public static final int ic_puzzle_replace_easy_photos = 0x7f070110;

  public static final int ic_puzzle_rotate_easy_photos = 0x7f070111;

  public static final int ic_red_easy_photos = 0x7f070112;

  public static final int ic_selector_easy_photos = 0x7f070113;

  public static final int ic_selector_true_easy_photos = 0x7f070114;

  public static final int ic_settings_easy_photos = 0x7f070115;

  /**
   * Entry 0x0117 (279) follows ic_settings_easy_photos at 0x0115 (277), a step of two. Even within
   * one name prefix the values are not guaranteed to be consecutive.
   */
  public static final int ic_white_easy_photos = 0x7f070117;

  public static final int ic_yelow_easy_photos = 0x7f070118;

  /**
   * Entry 0x011d (285) follows ic_yelow_easy_photos at 0x0118 (280), a jump of five. The jz_
   * fields that start here run one apart up to 0x014a, and the same rule holds: name each field
   * instead of computing one from another.
   */
  public static final int jz_add_volume = 0x7f07011d;

  public static final int jz_back_normal = 0x7f07011e;

  public static final int jz_back_pressed = 0x7f07011f;

  public static final int jz_back_tiny_normal = 0x7f070120;

  public static final int jz_back_tiny_pressed = 0x7f070121;

  public static final int jz_backward_icon = 0x7f070122;

  public static final int jz_battery_level_10 = 0x7f070123;

  /**
   * Entry indices follow the character order of the name, not the number inside it. level_10 is
   * 0x0123, level_100 is 0x0124 and level_30 is 0x0125, because the string "100" sorts between
   * "10" and "30". Code that picks one of these from a percentage needs an explicit mapping:
   * sorting the IDs numerically yields 10, 100, 30, 50, 70, 90.
   */
  public static final int jz_battery_level_100 = 0x7f070124;

  public static final int jz_battery_level_30 = 0x7f070125;

  public static final int jz_battery_level_50 = 0x7f070126;

  public static final int jz_battery_level_70 = 0x7f070127;

  public static final int jz_battery_level_90 = 0x7f070128;

  public static final int jz_bottom_bg = 0x7f070129;

  public static final int jz_bottom_progress = 0x7f07012a;

  public static final int jz_bottom_seek_poster = 0x7f07012b;

  public static final int jz_bottom_seek_progress = 0x7f07012c;

  public static final int jz_brightness_video = 0x7f07012d;

  public static final int jz_clarity_popwindow_bg = 0x7f07012e;

  public static final int jz_click_back_selector = 0x7f07012f;

  public static final int jz_click_back_tiny_selector = 0x7f070130;

  public static final int jz_click_pause_selector = 0x7f070131;

  public static final int jz_click_play_selector = 0x7f070132;

  public static final int jz_click_replay_selector = 0x7f070133;

  public static final int jz_click_share_selector = 0x7f070134;

  public static final int jz_close_volume = 0x7f070135;

  public static final int jz_dialog_progress = 0x7f070136;

  public static final int jz_dialog_progress_bg = 0x7f070137;

  public static final int jz_enlarge = 0x7f070138;

  public static final int jz_forward_icon = 0x7f070139;

  public static final int jz_loading = 0x7f07013a;

  public static final int jz_loading_bg = 0x7f07013b;

  public static final int jz_pause_normal = 0x7f07013c;

  public static final int jz_pause_pressed = 0x7f07013d;

  public static final int jz_play_normal = 0x7f07013e;

  public static final int jz_play_pressed = 0x7f07013f;

  public static final int jz_restart_normal = 0x7f070140;

  public static final int jz_restart_pressed = 0x7f070141;

  public static final int jz_retry = 0x7f070142;

  public static final int jz_seek_poster_normal = 0x7f070143;

  public static final int jz_seek_poster_pressed = 0x7f070144;

  public static final int jz_share_normal = 0x7f070145;

  public static final int jz_share_pressed = 0x7f070146;

  public static final int jz_shrink = 0x7f070147;

  public static final int jz_title_bg = 0x7f070148;

  public static final int jz_volume_icon = 0x7f070149;

  public static final int jz_volume_progress_bg = 0x7f07014a;

  /**
   * The lb_cm_ fields start at entry 0x014b (331), directly after jz_volume_progress_bg at 0x014a,
   * and run one apart through lb_cm_white_action_close at 0x017f (383).
   */
  public static final int lb_cm_black_action_back = 0x7f07014b;

  public static final int lb_cm_default_banner_image = 0x7f07014c;

  public static final int lb_cm_default_image = 0x7f07014d;

  public static final int lb_cm_default_image_round_6 = 0x7f07014e;

  public static final int lb_cm_empty_default_icon = 0x7f07014f;

  public static final int lb_cm_ic_black_search = 0x7f070150;

  public static final int lb_cm_ic_dialog_close = 0x7f070151;

  public static final int lb_cm_ic_go_top_icon = 0x7f070152;

  public static final int lb_cm_ic_gray_down_arrow = 0x7f070153;

  public static final int lb_cm_ic_input_clear = 0x7f070154;

  public static final int lb_cm_ic_red_down_arrow = 0x7f070155;

  public static final int lb_cm_ic_red_up_arrow = 0x7f070156;

  public static final int lb_cm_ic_white_search = 0x7f070157;

  public static final int lb_cm_red_circle_right = 0x7f070158;

  public static final int lb_cm_selector_dialog_left_btn_bg = 0x7f070159;

  public static final int lb_cm_selector_dialog_right_btn_bg = 0x7f07015a;

  public static final int lb_cm_selector_dialog_single_btn_bg = 0x7f07015b;

  public static final int lb_cm_selector_round_corner_stroke_red_20 = 0x7f07015c;

  public static final int lb_cm_shape_gray = 0x7f07015d;

  public static final int lb_cm_shape_red_circle = 0x7f07015e;

  public static final int lb_cm_shape_round_corner_aa_gray_8 = 0x7f07015f;

  public static final int lb_cm_shape_round_corner_alpha_black_10 = 0x7f070160;

  public static final int lb_cm_shape_round_corner_alpha_black_80 = 0x7f070161;

  public static final int lb_cm_shape_round_corner_f0_20 = 0x7f070162;

  /**
   * Here _13 holds 0x0163 and _2 just below holds 0x0164, because the suffixes compare as text and
   * "13" sorts before "2". The trailing numbers belong to the names only, and no ID can be derived
   * from them.
   */
  public static final int lb_cm_shape_round_corner_f3_gray_13 = 0x7f070163;

  public static final int lb_cm_shape_round_corner_f3_gray_2 = 0x7f070164;

  public static final int lb_cm_shape_round_corner_f3_gray_8 = 0x7f070165;

  public static final int lb_cm_shape_round_corner_gray_10 = 0x7f070166;

  public static final int lb_cm_shape_round_corner_gray_20 = 0x7f070167;

  public static final int lb_cm_shape_round_corner_gray_6 = 0x7f070168;

  public static final int lb_cm_shape_round_corner_gray_f8_6 = 0x7f070169;

  public static final int lb_cm_shape_round_corner_green_22 = 0x7f07016a;

  public static final int lb_cm_shape_round_corner_green_6 = 0x7f07016b;

  public static final int lb_cm_shape_round_corner_green_81_10 = 0x7f07016c;

  public static final int lb_cm_shape_round_corner_red_2 = 0x7f07016d;

  public static final int lb_cm_shape_round_corner_red_20 = 0x7f07016e;

  public static final int lb_cm_shape_round_corner_red_25 = 0x7f07016f;

  public static final int lb_cm_shape_round_corner_red_8 = 0x7f070170;

  public static final int lb_cm_shape_round_corner_stroke_dd_20 = 0x7f070171;

  public static final int lb_cm_shape_round_corner_stroke_red_13 = 0x7f070172;

  public static final int lb_cm_shape_round_corner_stroke_red_2 = 0x7f070173;

  public static final int lb_cm_shape_round_corner_stroke_red_20 = 0x7f070174;

  public static final int lb_cm_shape_round_corner_white_10 = 0x7f070175;

  public static final int lb_cm_shape_round_corner_white_15 = 0x7f070176;

  public static final int lb_cm_shape_round_corner_white_20 = 0x7f070177;

  public static final int lb_cm_shape_round_corner_white_5 = 0x7f070178;

  public static final int lb_cm_shape_round_corner_white_6 = 0x7f070179;

  public static final int lb_cm_shape_top_round_corner_f3_20 = 0x7f07017a;

  public static final int lb_cm_shape_top_round_corner_white_20 = 0x7f07017b;

  public static final int lb_cm_shape_web_view_progress_bar = 0x7f07017c;

  public static final int lb_cm_shape_white_circle = 0x7f07017d;

  public static final int lb_cm_white_action_back = 0x7f07017e;

  public static final int lb_cm_white_action_close = 0x7f07017f;

  public static final int mn_browser_default_placeholder = 0x7f070180;

  public static final int mn_browser_num_bg = 0x7f070181;

  public static final int mn_browser_white_radius = 0x7f070182;

  /**
   * This is the largest jump in the class: mn_browser_white_radius above ends at entry 0x0182
   * (386), and this field is 0x034a (842), 456 higher. Code that bounds or indexes IDs by range,
   * for example to size an array with the entry index, would need room up to the top entry rather
   * than the field count.
   */
  public static final int mtrl_dialog_background = 0x7f07034a;

  public static final int mtrl_dropdown_arrow = 0x7f07034b;

  public static final int mtrl_ic_arrow_drop_down = 0x7f07034c;

  public static final int mtrl_ic_arrow_drop_up = 0x7f07034d;

  public static final int mtrl_ic_cancel = 0x7f07034e;

  public static final int mtrl_ic_error = 0x7f07034f;

  public static final int mtrl_popupmenu_background = 0x7f070350;

  public static final int mtrl_popupmenu_background_dark = 0x7f070351;

  public static final int mtrl_tabs_default_indicator = 0x7f070352;

  public static final int navigation_empty_icon = 0x7f070353;

  /**
   * A value is used as-is in calls such as ContextCompat.getDrawable(context, id) or
   * View.setBackgroundResource(id). The lookup happens at that call against the running app's
   * Resources, so an ID only has meaning with the resource table it was generated for.
   */
  public static final int notification_action_background = 0x7f070354;

  public static final int notification_bg = 0x7f070355;

  public static final int notification_bg_low = 0x7f070356;

  public static final int notification_bg_low_normal = 0x7f070357;

  public static final int notification_bg_low_pressed = 0x7f070358;

  public static final int notification_bg_normal = 0x7f070359;

  public static final int notification_bg_normal_pressed = 0x7f07035a;

  public static final int notification_icon_background = 0x7f07035b;

  public static final int notification_template_icon_bg = 0x7f07035c;

  public static final int notification_template_icon_low_bg = 0x7f07035d;

  public static final int notification_tile_bg = 0x7f07035e;

  public static final int notify_panel_notification_icon_bg = 0x7f07035f;

  public static final int permission_shape_wait_background = 0x7f070360;

  public static final int selector_pickerview_btn = 0x7f070361;

  /**
   * Entry 0x0364 (868) follows selector_pickerview_btn at 0x0361 (865), a step of three. The
   * fields from here to the end of the class run one apart except where the numbers show
   * otherwise.
   */
  public static final int test_custom_background = 0x7f070364;

  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f070365;

  public static final int tooltip_frame_dark = 0x7f070366;

  public static final int tooltip_frame_light = 0x7f070367;

  public static final int tt_ad_backup_bk = 0x7f070368;

  public static final int tt_ad_backup_bk2 = 0x7f070369;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f07036a;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f07036b;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f07036c;

  /**
   * Worked split: 0x7f07036d has entry 0x036d, which is 3*256 + 6*16 + 13 = 877. Android lookups
   * expect the whole int, not the entry alone, because the package and type bytes are part of the
   * key.
   */
  public static final int tt_ad_logo = 0x7f07036d;

  public static final int tt_ad_logo_background = 0x7f07036e;

  public static final int tt_ad_logo_reward_full = 0x7f07036f;

  public static final int tt_ad_logo_small = 0x7f070370;

  public static final int tt_ad_skip_btn_bg = 0x7f070371;

  public static final int tt_back_video = 0x7f070372;

  public static final int tt_backup_btn_1 = 0x7f070373;

  public static final int tt_backup_btn_2 = 0x7f070374;

  public static final int tt_browser_download_selector = 0x7f070375;

  public static final int tt_browser_progress_style = 0x7f070376;

  public static final int tt_circle_solid_mian = 0x7f070377;

  public static final int tt_close_move_detail = 0x7f070378;

  public static final int tt_close_move_details_normal = 0x7f070379;

  public static final int tt_close_move_details_pressed = 0x7f07037a;

  public static final int tt_comment_tv = 0x7f07037b;

  public static final int tt_custom_dialog_bg = 0x7f07037c;

  public static final int tt_detail_video_btn_bg = 0x7f07037d;

  public static final int tt_dislike_bottom_seletor = 0x7f07037e;

  public static final int tt_dislike_cancle_bg_selector = 0x7f07037f;

  public static final int tt_dislike_dialog_bg = 0x7f070380;

  public static final int tt_dislike_icon = 0x7f070381;

  public static final int tt_dislike_icon2 = 0x7f070382;

  public static final int tt_dislike_middle_seletor = 0x7f070383;

  public static final int tt_dislike_son_tag = 0x7f070384;

  public static final int tt_dislike_top_bg = 0x7f070385;

  public static final int tt_dislike_top_seletor = 0x7f070386;

  public static final int tt_download_corner_bg = 0x7f070387;

  public static final int tt_draw_back_bg = 0x7f070388;

  public static final int tt_enlarge_video = 0x7f070389;

  public static final int tt_forward_video = 0x7f07038a;

  public static final int tt_install_bk = 0x7f07038b;

  public static final int tt_install_btn_bk = 0x7f07038c;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f07038d;

  public static final int tt_leftbackicon_selector = 0x7f07038e;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f07038f;

  public static final int tt_lefterbackicon_titlebar = 0x7f070390;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f070391;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f070392;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f070393;

  public static final int tt_mute = 0x7f070394;

  public static final int tt_mute_btn_bg = 0x7f070395;

  public static final int tt_new_pause_video = 0x7f070396;

  public static final int tt_new_pause_video_press = 0x7f070397;

  public static final int tt_new_play_video = 0x7f070398;

  public static final int tt_normalscreen_loading = 0x7f070399;

  public static final int tt_play_movebar_textpage = 0x7f07039a;

  public static final int tt_playable_btn_bk = 0x7f07039b;

  public static final int tt_playable_l_logo = 0x7f07039c;

  public static final int tt_playable_progress_style = 0x7f07039d;

  public static final int tt_refreshing_video_textpage = 0x7f07039e;

  public static final int tt_refreshing_video_textpage_normal = 0x7f07039f;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f0703a0;

  public static final int tt_reward_countdown_bg = 0x7f0703a1;

  public static final int tt_reward_dislike_icon = 0x7f0703a2;

  public static final int tt_reward_full_new_bar_bg = 0x7f0703a3;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f0703a4;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f0703a5;

  public static final int tt_reward_video_download_btn_bg = 0x7f0703a6;

  public static final int tt_seek_progress = 0x7f0703a7;

  public static final int tt_seek_thumb = 0x7f0703a8;

  public static final int tt_seek_thumb_fullscreen = 0x7f0703a9;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f0703aa;

  /**
   * tt_seek_thumb_fullscreen_press just above is 0x7f0703aa and tt_seek_thumb_normal just below is
   * 0x7f0703ac. Names that share a stem still get separate keys, and neighbouring values carry no
   * link between the resources they name.
   */
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f0703ab;

  public static final int tt_seek_thumb_normal = 0x7f0703ac;

  public static final int tt_seek_thumb_press = 0x7f0703ad;

  public static final int tt_shadow_btn_back = 0x7f0703ae;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f0703af;

  public static final int tt_shadow_fullscreen_top = 0x7f0703b0;

  public static final int tt_shadow_lefterback_titlebar = 0x7f0703b1;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f0703b2;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0703b3;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0703b4;

  public static final int tt_shrink_fullscreen = 0x7f0703b5;

  public static final int tt_shrink_video = 0x7f0703b6;

  public static final int tt_skip_text_bg = 0x7f0703b7;

  public static final int tt_splash_mute = 0x7f0703b8;

  public static final int tt_splash_unmute = 0x7f0703b9;

  public static final int tt_star_empty_bg = 0x7f0703ba;

  public static final int tt_star_full_bg = 0x7f0703bb;

  public static final int tt_stop_movebar_textpage = 0x7f0703bc;

  public static final int tt_suggestion_logo = 0x7f0703bd;

  public static final int tt_titlebar_close_drawable = 0x7f0703be;

  public static final int tt_titlebar_close_for_dark = 0x7f0703bf;

  public static final int tt_titlebar_close_press = 0x7f0703c0;

  public static final int tt_titlebar_close_press_for_dark = 0x7f0703c1;

  public static final int tt_titlebar_close_seletor = 0x7f0703c2;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0703c3;

  public static final int tt_unmute = 0x7f0703c4;

  public static final int tt_video_black_desc_gradient = 0x7f0703c5;

  public static final int tt_video_close_drawable = 0x7f0703c6;

  public static final int tt_video_loading_progress_bar = 0x7f0703c7;

  public static final int tt_video_progress_drawable = 0x7f0703c8;

  public static final int tt_video_traffic_continue_play_bg = 0x7f0703c9;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f0703ca;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0703cb;

  public static final int ui_common_ui_process = 0x7f0703cc;

  public static final int ui_common_ui_shape_rc_dialog_bg_selector = 0x7f0703cd;

  /**
   * This is the largest value in the class, entry 0x03ce (974). Together with the smallest,
   * 0x7f070006, it brackets every ID declared here. All of them share the upper half 0x7f07, so a
   * check on that half accepts any field of this class.
   */
  public static final int ui_loading_pro = 0x7f0703ce;

  /**
   * Private so that the class, which holds only constants, cannot be instantiated from outside.
   * With the class also final, it cannot be subclassed either, and the fields are reached only
   * through the class name.
   */
  private R$drawable() {}
}
