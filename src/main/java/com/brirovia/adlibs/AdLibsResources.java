/*
 * Groups named int values into two nested holder classes, one for entries with drawable-style
 * names and one for entries with layout-style names; neither class has methods or mutable state,
 * and callers only read the fields. Most fields are compile-time constants, so the Java compiler
 * copies their values into every class that reads them. A changed value therefore reaches those
 * callers only after they are recompiled. The remaining fields are blank finals set in each nested
 * class's static initializer; they are read at run time, and the first such read initializes the
 * owning class. Within each group, values strictly increase in declaration order, that order
 * follows the names' character order, and the two groups' value ranges never overlap.
 */
package com.brirovia.adlibs;

/**
 * Holds no fields of its own. Drawable values span 2131165184 to 2131165669 and layout values span
 * 2131427328 to 2131427425, so no value appears in both nested classes.
 */
public final class AdLibsResources {
    /**
     * Declaration order matches the order of the names' character codes: '_' sorts after digits
     * and before lowercase letters, and a name sorts before any longer name it prefixes. Values
     * rise with that order but skip some numbers, so subtracting two fields gives their distance
     * only inside an unbroken run.
     */
    public static final class DrawableResources {
        /**
         * First unbroken run. Each line adds one, from 2131165184 here to 2131165254 at
         * abc_text_cursor_material, which is 71 consecutive values.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
        public static final int abc_action_bar_item_background_material = 2131165185;
        public static final int abc_btn_borderless_material = 2131165186;
        public static final int abc_btn_check_material = 2131165187;
        /**
         * The numeric name suffixes 000 and 015 do not show up in the values. This field and the
         * next differ by exactly one.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
        public static final int abc_btn_colored_material = 2131165190;
        public static final int abc_btn_default_mtrl_shape = 2131165191;
        public static final int abc_btn_radio_material = 2131165192;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
        /**
         * Likewise, the suffixes 00001 and 00012 sit on adjacent values, 2131165195 and
         * 2131165196.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
        public static final int abc_cab_background_internal_bg = 2131165197;
        public static final int abc_cab_background_top_material = 2131165198;
        public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
        public static final int abc_control_background_material = 2131165200;
        public static final int abc_dialog_material_background = 2131165201;
        public static final int abc_edit_text_material = 2131165202;
        public static final int abc_ic_ab_back_material = 2131165203;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
        public static final int abc_ic_clear_material = 2131165205;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
        public static final int abc_ic_go_search_api_material = 2131165207;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
        public static final int abc_ic_menu_overflow_material = 2131165210;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
        public static final int abc_ic_search_api_material = 2131165214;
        public static final int abc_ic_star_black_16dp = 2131165215;
        public static final int abc_ic_star_black_36dp = 2131165216;
        public static final int abc_ic_star_black_48dp = 2131165217;
        public static final int abc_ic_star_half_black_16dp = 2131165218;
        public static final int abc_ic_star_half_black_36dp = 2131165219;
        public static final int abc_ic_star_half_black_48dp = 2131165220;
        public static final int abc_ic_voice_search_api_material = 2131165221;
        public static final int abc_item_background_holo_dark = 2131165222;
        public static final int abc_item_background_holo_light = 2131165223;
        public static final int abc_list_divider_mtrl_alpha = 2131165224;
        public static final int abc_list_focused_holo = 2131165225;
        public static final int abc_list_longpressed_holo = 2131165226;
        public static final int abc_list_pressed_holo_dark = 2131165227;
        public static final int abc_list_pressed_holo_light = 2131165228;
        public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
        public static final int abc_list_selector_background_transition_holo_light = 2131165230;
        public static final int abc_list_selector_disabled_holo_dark = 2131165231;
        public static final int abc_list_selector_disabled_holo_light = 2131165232;
        public static final int abc_list_selector_holo_dark = 2131165233;
        public static final int abc_list_selector_holo_light = 2131165234;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
        public static final int abc_popup_background_mtrl_mult = 2131165236;
        public static final int abc_ratingbar_indicator_material = 2131165237;
        public static final int abc_ratingbar_material = 2131165238;
        public static final int abc_ratingbar_small_material = 2131165239;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
        public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
        public static final int abc_seekbar_thumb_material = 2131165245;
        public static final int abc_seekbar_tick_mark_material = 2131165246;
        public static final int abc_seekbar_track_material = 2131165247;
        public static final int abc_spinner_mtrl_am_alpha = 2131165248;
        public static final int abc_spinner_textfield_background_material = 2131165249;
        public static final int abc_switch_thumb_material = 2131165250;
        public static final int abc_switch_track_mtrl_alpha = 2131165251;
        public static final int abc_tab_indicator_material = 2131165252;
        public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
        public static final int abc_text_cursor_material = 2131165254;
        /**
         * 2131165255 through 2131165260 have no field. This short run covers 2131165261 to
         * 2131165265.
         */
        public static final int abc_textfield_activated_mtrl_alpha = 2131165261;
        public static final int abc_textfield_default_mtrl_alpha = 2131165262;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131165263;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131165264;
        public static final int abc_textfield_search_material = 2131165265;
        /**
         * 2131165266 through 2131165278 are skipped. A run of 55 values follows, ending at
         * 2131165333 on cast_skip_ad_label_border.
         */
        public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131165279;
        public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131165280;
        public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131165281;
        public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131165282;
        public static final int cast_album_art_placeholder = 2131165283;
        public static final int cast_album_art_placeholder_large = 2131165284;
        public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131165285;
        public static final int cast_expanded_controller_bg_gradient_light = 2131165286;
        public static final int cast_expanded_controller_seekbar_thumb = 2131165287;
        public static final int cast_expanded_controller_seekbar_track = 2131165288;
        public static final int cast_ic_expanded_controller_closed_caption = 2131165289;
        public static final int cast_ic_expanded_controller_forward30 = 2131165290;
        public static final int cast_ic_expanded_controller_mute = 2131165291;
        public static final int cast_ic_expanded_controller_pause = 2131165292;
        public static final int cast_ic_expanded_controller_play = 2131165293;
        public static final int cast_ic_expanded_controller_rewind30 = 2131165294;
        public static final int cast_ic_expanded_controller_skip_next = 2131165295;
        public static final int cast_ic_expanded_controller_skip_previous = 2131165296;
        public static final int cast_ic_expanded_controller_stop = 2131165297;
        public static final int cast_ic_mini_controller_closed_caption = 2131165298;
        public static final int cast_ic_mini_controller_forward30 = 2131165299;
        public static final int cast_ic_mini_controller_mute = 2131165300;
        public static final int cast_ic_mini_controller_pause = 2131165301;
        public static final int cast_ic_mini_controller_pause_large = 2131165302;
        public static final int cast_ic_mini_controller_play = 2131165303;
        public static final int cast_ic_mini_controller_play_large = 2131165304;
        public static final int cast_ic_mini_controller_rewind30 = 2131165305;
        public static final int cast_ic_mini_controller_skip_next = 2131165306;
        public static final int cast_ic_mini_controller_skip_prev = 2131165307;
        public static final int cast_ic_mini_controller_stop = 2131165308;
        public static final int cast_ic_mini_controller_stop_large = 2131165309;
        public static final int cast_ic_notification_0 = 2131165310;
        public static final int cast_ic_notification_1 = 2131165311;
        public static final int cast_ic_notification_2 = 2131165312;
        public static final int cast_ic_notification_connecting = 2131165313;
        public static final int cast_ic_notification_disconnect = 2131165314;
        public static final int cast_ic_notification_forward = 2131165315;
        public static final int cast_ic_notification_forward10 = 2131165316;
        public static final int cast_ic_notification_forward30 = 2131165317;
        public static final int cast_ic_notification_on = 2131165318;
        public static final int cast_ic_notification_pause = 2131165319;
        public static final int cast_ic_notification_play = 2131165320;
        public static final int cast_ic_notification_rewind = 2131165321;
        public static final int cast_ic_notification_rewind10 = 2131165322;
        public static final int cast_ic_notification_rewind30 = 2131165323;
        public static final int cast_ic_notification_skip_next = 2131165324;
        public static final int cast_ic_notification_skip_prev = 2131165325;
        public static final int cast_ic_notification_small_icon = 2131165326;
        public static final int cast_ic_notification_stop_live_stream = 2131165327;
        public static final int cast_ic_stop_circle_filled_grey600 = 2131165328;
        public static final int cast_ic_stop_circle_filled_white = 2131165329;
        public static final int cast_mini_controller_gradient_light = 2131165330;
        public static final int cast_mini_controller_img_placeholder = 2131165331;
        public static final int cast_mini_controller_progress_drawable = 2131165332;
        public static final int cast_skip_ad_label_border = 2131165333;
        /**
         * 2131165334 through 2131165336 are skipped. The next 21 values run to 2131165357.
         */
        public static final int common_full_open_on_phone = 2131165337;
        public static final int common_google_signin_btn_icon_dark = 2131165338;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131165339;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165340;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165341;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131165342;
        public static final int common_google_signin_btn_icon_light = 2131165343;
        public static final int common_google_signin_btn_icon_light_disabled = 2131165344;
        public static final int common_google_signin_btn_icon_light_focused = 2131165345;
        public static final int common_google_signin_btn_icon_light_normal = 2131165346;
        public static final int common_google_signin_btn_icon_light_pressed = 2131165347;
        public static final int common_google_signin_btn_text_dark = 2131165348;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165349;
        public static final int common_google_signin_btn_text_dark_focused = 2131165350;
        public static final int common_google_signin_btn_text_dark_normal = 2131165351;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165352;
        public static final int common_google_signin_btn_text_light = 2131165353;
        public static final int common_google_signin_btn_text_light_disabled = 2131165354;
        public static final int common_google_signin_btn_text_light_focused = 2131165355;
        public static final int common_google_signin_btn_text_light_normal = 2131165356;
        public static final int common_google_signin_btn_text_light_pressed = 2131165357;
        /**
         * 2131165358 through 2131165394 are skipped. From here the values climb by one through
         * ic_tv_light at 2131165549, which is 155 declared lines. The static block then continues
         * the run through 2131165569.
         */
        public static final int ic_audiotrack = 2131165395;
        public static final int ic_audiotrack_light = 2131165396;
        public static final int ic_cast_dark = 2131165397;
        public static final int ic_cast_disabled_light = 2131165398;
        public static final int ic_cast_grey = 2131165399;
        public static final int ic_cast_light = 2131165400;
        public static final int ic_cast_off_light = 2131165401;
        public static final int ic_cast_white = 2131165402;
        public static final int ic_close_dark = 2131165403;
        public static final int ic_close_light = 2131165404;
        /**
         * The unsuffixed name sorts before its suffixed forms, so ic_collapse takes 2131165405 and
         * the 16 suffixed fields follow it.
         */
        public static final int ic_collapse = 2131165405;
        /**
         * Suffix n (0 to 15) sits at ic_collapse + 1 + n. For example, n = 15 gives 2131165405 +
         * 16 = 2131165421, which matches ic_collapse_00015.
         */
        public static final int ic_collapse_00000 = 2131165406;
        public static final int ic_collapse_00001 = 2131165407;
        public static final int ic_collapse_00002 = 2131165408;
        public static final int ic_collapse_00003 = 2131165409;
        public static final int ic_collapse_00004 = 2131165410;
        public static final int ic_collapse_00005 = 2131165411;
        public static final int ic_collapse_00006 = 2131165412;
        public static final int ic_collapse_00007 = 2131165413;
        public static final int ic_collapse_00008 = 2131165414;
        public static final int ic_collapse_00009 = 2131165415;
        public static final int ic_collapse_00010 = 2131165416;
        public static final int ic_collapse_00011 = 2131165417;
        public static final int ic_collapse_00012 = 2131165418;
        public static final int ic_collapse_00013 = 2131165419;
        public static final int ic_collapse_00014 = 2131165420;
        public static final int ic_collapse_00015 = 2131165421;
        /**
         * Repeats the collapse layout. ic_expand is 2131165422 and each suffix n from 0 to 15 sits
         * at 2131165423 + n, ending at 2131165438.
         */
        public static final int ic_expand = 2131165422;
        public static final int ic_expand_00000 = 2131165423;
        public static final int ic_expand_00001 = 2131165424;
        public static final int ic_expand_00002 = 2131165425;
        public static final int ic_expand_00003 = 2131165426;
        public static final int ic_expand_00004 = 2131165427;
        public static final int ic_expand_00005 = 2131165428;
        public static final int ic_expand_00006 = 2131165429;
        public static final int ic_expand_00007 = 2131165430;
        public static final int ic_expand_00008 = 2131165431;
        public static final int ic_expand_00009 = 2131165432;
        public static final int ic_expand_00010 = 2131165433;
        public static final int ic_expand_00011 = 2131165434;
        public static final int ic_expand_00012 = 2131165435;
        public static final int ic_expand_00013 = 2131165436;
        public static final int ic_expand_00014 = 2131165437;
        public static final int ic_expand_00015 = 2131165438;
        public static final int ic_media_pause = 2131165439;
        public static final int ic_media_play = 2131165440;
        /**
         * Dark and light entries alternate, so for index k from 0 to 22 the dark value is
         * 2131165441 + 2k and the light value is one more. For example, k = 22 gives 2131165485
         * and 2131165486, matching the last pair.
         */
        public static final int ic_media_route_connecting_00_dark = 2131165441;
        public static final int ic_media_route_connecting_00_light = 2131165442;
        public static final int ic_media_route_connecting_01_dark = 2131165443;
        public static final int ic_media_route_connecting_01_light = 2131165444;
        public static final int ic_media_route_connecting_02_dark = 2131165445;
        public static final int ic_media_route_connecting_02_light = 2131165446;
        public static final int ic_media_route_connecting_03_dark = 2131165447;
        public static final int ic_media_route_connecting_03_light = 2131165448;
        public static final int ic_media_route_connecting_04_dark = 2131165449;
        public static final int ic_media_route_connecting_04_light = 2131165450;
        public static final int ic_media_route_connecting_05_dark = 2131165451;
        public static final int ic_media_route_connecting_05_light = 2131165452;
        public static final int ic_media_route_connecting_06_dark = 2131165453;
        public static final int ic_media_route_connecting_06_light = 2131165454;
        public static final int ic_media_route_connecting_07_dark = 2131165455;
        public static final int ic_media_route_connecting_07_light = 2131165456;
        public static final int ic_media_route_connecting_08_dark = 2131165457;
        public static final int ic_media_route_connecting_08_light = 2131165458;
        public static final int ic_media_route_connecting_09_dark = 2131165459;
        public static final int ic_media_route_connecting_09_light = 2131165460;
        public static final int ic_media_route_connecting_10_dark = 2131165461;
        public static final int ic_media_route_connecting_10_light = 2131165462;
        public static final int ic_media_route_connecting_11_dark = 2131165463;
        public static final int ic_media_route_connecting_11_light = 2131165464;
        public static final int ic_media_route_connecting_12_dark = 2131165465;
        public static final int ic_media_route_connecting_12_light = 2131165466;
        public static final int ic_media_route_connecting_13_dark = 2131165467;
        public static final int ic_media_route_connecting_13_light = 2131165468;
        public static final int ic_media_route_connecting_14_dark = 2131165469;
        public static final int ic_media_route_connecting_14_light = 2131165470;
        public static final int ic_media_route_connecting_15_dark = 2131165471;
        public static final int ic_media_route_connecting_15_light = 2131165472;
        public static final int ic_media_route_connecting_16_dark = 2131165473;
        public static final int ic_media_route_connecting_16_light = 2131165474;
        public static final int ic_media_route_connecting_17_dark = 2131165475;
        public static final int ic_media_route_connecting_17_light = 2131165476;
        public static final int ic_media_route_connecting_18_dark = 2131165477;
        public static final int ic_media_route_connecting_18_light = 2131165478;
        public static final int ic_media_route_connecting_19_dark = 2131165479;
        public static final int ic_media_route_connecting_19_light = 2131165480;
        public static final int ic_media_route_connecting_20_dark = 2131165481;
        public static final int ic_media_route_connecting_20_light = 2131165482;
        public static final int ic_media_route_connecting_21_dark = 2131165483;
        public static final int ic_media_route_connecting_21_light = 2131165484;
        public static final int ic_media_route_connecting_22_dark = 2131165485;
        public static final int ic_media_route_connecting_22_light = 2131165486;
        /**
         * These two names sort between "connecting" and "on", so they take 2131165487 and
         * 2131165488 and split the two alternating runs.
         */
        public static final int ic_media_route_disabled_mono_dark = 2131165487;
        public static final int ic_media_route_off_mono_dark = 2131165488;
        /**
         * Same pattern with base 2131165489: dark is 2131165489 + 2k and light is one more. k = 22
         * gives 2131165533 and 2131165534.
         */
        public static final int ic_media_route_on_00_dark = 2131165489;
        public static final int ic_media_route_on_00_light = 2131165490;
        public static final int ic_media_route_on_01_dark = 2131165491;
        public static final int ic_media_route_on_01_light = 2131165492;
        public static final int ic_media_route_on_02_dark = 2131165493;
        public static final int ic_media_route_on_02_light = 2131165494;
        public static final int ic_media_route_on_03_dark = 2131165495;
        public static final int ic_media_route_on_03_light = 2131165496;
        public static final int ic_media_route_on_04_dark = 2131165497;
        public static final int ic_media_route_on_04_light = 2131165498;
        public static final int ic_media_route_on_05_dark = 2131165499;
        public static final int ic_media_route_on_05_light = 2131165500;
        public static final int ic_media_route_on_06_dark = 2131165501;
        public static final int ic_media_route_on_06_light = 2131165502;
        public static final int ic_media_route_on_07_dark = 2131165503;
        public static final int ic_media_route_on_07_light = 2131165504;
        public static final int ic_media_route_on_08_dark = 2131165505;
        public static final int ic_media_route_on_08_light = 2131165506;
        public static final int ic_media_route_on_09_dark = 2131165507;
        public static final int ic_media_route_on_09_light = 2131165508;
        public static final int ic_media_route_on_10_dark = 2131165509;
        public static final int ic_media_route_on_10_light = 2131165510;
        public static final int ic_media_route_on_11_dark = 2131165511;
        public static final int ic_media_route_on_11_light = 2131165512;
        public static final int ic_media_route_on_12_dark = 2131165513;
        public static final int ic_media_route_on_12_light = 2131165514;
        public static final int ic_media_route_on_13_dark = 2131165515;
        public static final int ic_media_route_on_13_light = 2131165516;
        public static final int ic_media_route_on_14_dark = 2131165517;
        public static final int ic_media_route_on_14_light = 2131165518;
        public static final int ic_media_route_on_15_dark = 2131165519;
        public static final int ic_media_route_on_15_light = 2131165520;
        public static final int ic_media_route_on_16_dark = 2131165521;
        public static final int ic_media_route_on_16_light = 2131165522;
        public static final int ic_media_route_on_17_dark = 2131165523;
        public static final int ic_media_route_on_17_light = 2131165524;
        public static final int ic_media_route_on_18_dark = 2131165525;
        public static final int ic_media_route_on_18_light = 2131165526;
        public static final int ic_media_route_on_19_dark = 2131165527;
        public static final int ic_media_route_on_19_light = 2131165528;
        public static final int ic_media_route_on_20_dark = 2131165529;
        public static final int ic_media_route_on_20_light = 2131165530;
        public static final int ic_media_route_on_21_dark = 2131165531;
        public static final int ic_media_route_on_21_light = 2131165532;
        public static final int ic_media_route_on_22_dark = 2131165533;
        public static final int ic_media_route_on_22_light = 2131165534;
        /**
         * "light" sorts after every digit, so this unnumbered name comes after the 22 pair and
         * takes the next value, 2131165535.
         */
        public static final int ic_media_route_on_light = 2131165535;
        public static final int ic_pause_dark = 2131165536;
        public static final int ic_pause_light = 2131165537;
        public static final int ic_play_dark = 2131165538;
        public static final int ic_play_light = 2131165539;
        public static final int ic_plusone_medium_off_client = 2131165540;
        public static final int ic_plusone_small_off_client = 2131165541;
        public static final int ic_plusone_standard_off_client = 2131165542;
        public static final int ic_plusone_tall_off_client = 2131165543;
        public static final int ic_speaker_dark = 2131165544;
        public static final int ic_speaker_group_dark = 2131165545;
        public static final int ic_speaker_group_light = 2131165546;
        public static final int ic_speaker_light = 2131165547;
        public static final int ic_tv_dark = 2131165548;
        public static final int ic_tv_light = 2131165549;
        /**
         * This field and the 19 after it have no initializer. Java requires the static block to
         * assign each exactly once, or the class does not compile. Because they are not constants,
         * other classes read them at run time, so the static block has always run before any
         * reader sees a value.
         */
        public static final int inappad_1;
        /**
         * The name sorts right after inappad_1, so its value is 2131165551. The gap between
         * inappad_1 and inappad_2 is therefore 2, not 1.
         */
        public static final int inappad_10;
        public static final int inappad_2;
        public static final int inappad_3;
        public static final int inappad_4;
        public static final int inappad_5;
        public static final int inappad_6;
        public static final int inappad_7;
        public static final int inappad_8;
        public static final int inappad_9;
        /**
         * 'w' sorts after '9', so this set starts after inappad_9. In name order it takes
         * 2131165560 for _1, then _10, _2 and so on up to 2131165569 for _9.
         */
        public static final int inappad_world_1;
        public static final int inappad_world_10;
        public static final int inappad_world_2;
        public static final int inappad_world_3;
        public static final int inappad_world_4;
        public static final int inappad_world_5;
        public static final int inappad_world_6;
        public static final int inappad_world_7;
        public static final int inappad_world_8;
        public static final int inappad_world_9;
        /**
         * 2131165570 through 2131165582 are skipped before this value, and 2131165584 through
         * 2131165587 after it.
         */
        public static final int mk_icon = 2131165583;
        /**
         * An unbroken run of 17 values, 2131165588 to 2131165604.
         */
        public static final int mr_dialog_material_background_dark = 2131165588;
        public static final int mr_dialog_material_background_light = 2131165589;
        public static final int mr_ic_audiotrack_light = 2131165590;
        public static final int mr_ic_cast_dark = 2131165591;
        public static final int mr_ic_cast_light = 2131165592;
        public static final int mr_ic_close_dark = 2131165593;
        public static final int mr_ic_close_light = 2131165594;
        public static final int mr_ic_media_route_connecting_dark = 2131165595;
        public static final int mr_ic_media_route_connecting_light = 2131165596;
        public static final int mr_ic_media_route_mono_dark = 2131165597;
        public static final int mr_ic_media_route_mono_light = 2131165598;
        public static final int mr_ic_media_route_on_dark = 2131165599;
        public static final int mr_ic_media_route_on_light = 2131165600;
        public static final int mr_ic_pause_dark = 2131165601;
        public static final int mr_ic_pause_light = 2131165602;
        public static final int mr_ic_play_dark = 2131165603;
        public static final int mr_ic_play_light = 2131165604;
        /**
         * 2131165605 through 2131165615 are skipped.
         */
        public static final int notification_template_icon_bg = 2131165616;
        /**
         * This blank final is set to 2131165620 in the static block. 2131165617 through 2131165619
         * are skipped, and the next field continues at 2131165621.
         */
        public static final int openxad_initialize;
        /**
         * Four consecutive values, 2131165621 to 2131165624.
         */
        public static final int places_ic_clear = 2131165621;
        public static final int places_ic_search = 2131165622;
        public static final int powered_by_google_dark = 2131165623;
        public static final int powered_by_google_light = 2131165624;
        /**
         * 2131165625 through 2131165628 are skipped. The final run has 41 values and ends at
         * 2131165669, the largest value in this class.
         */
        public static final int quantum_ic_art_track_grey600_48 = 2131165629;
        public static final int quantum_ic_bigtop_updates_white_24 = 2131165630;
        public static final int quantum_ic_cast_connected_white_24 = 2131165631;
        public static final int quantum_ic_cast_white_36 = 2131165632;
        public static final int quantum_ic_clear_white_24 = 2131165633;
        public static final int quantum_ic_closed_caption_grey600_36 = 2131165634;
        public static final int quantum_ic_closed_caption_white_36 = 2131165635;
        public static final int quantum_ic_forward_10_white_24 = 2131165636;
        public static final int quantum_ic_forward_30_grey600_36 = 2131165637;
        public static final int quantum_ic_forward_30_white_24 = 2131165638;
        public static final int quantum_ic_forward_30_white_36 = 2131165639;
        public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131165640;
        public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131165641;
        public static final int quantum_ic_pause_circle_filled_white_36 = 2131165642;
        public static final int quantum_ic_pause_grey600_36 = 2131165643;
        public static final int quantum_ic_pause_grey600_48 = 2131165644;
        public static final int quantum_ic_pause_white_24 = 2131165645;
        public static final int quantum_ic_play_arrow_grey600_36 = 2131165646;
        public static final int quantum_ic_play_arrow_grey600_48 = 2131165647;
        public static final int quantum_ic_play_arrow_white_24 = 2131165648;
        public static final int quantum_ic_play_circle_filled_grey600_36 = 2131165649;
        public static final int quantum_ic_play_circle_filled_white_36 = 2131165650;
        public static final int quantum_ic_refresh_white_24 = 2131165651;
        public static final int quantum_ic_replay_10_white_24 = 2131165652;
        public static final int quantum_ic_replay_30_grey600_36 = 2131165653;
        public static final int quantum_ic_replay_30_white_24 = 2131165654;
        public static final int quantum_ic_replay_30_white_36 = 2131165655;
        public static final int quantum_ic_replay_white_24 = 2131165656;
        public static final int quantum_ic_skip_next_grey600_36 = 2131165657;
        public static final int quantum_ic_skip_next_white_24 = 2131165658;
        public static final int quantum_ic_skip_next_white_36 = 2131165659;
        public static final int quantum_ic_skip_previous_grey600_36 = 2131165660;
        public static final int quantum_ic_skip_previous_white_24 = 2131165661;
        public static final int quantum_ic_skip_previous_white_36 = 2131165662;
        public static final int quantum_ic_stop_grey600_36 = 2131165663;
        public static final int quantum_ic_stop_grey600_48 = 2131165664;
        public static final int quantum_ic_stop_white_24 = 2131165665;
        public static final int quantum_ic_volume_off_grey600_36 = 2131165666;
        public static final int quantum_ic_volume_off_white_36 = 2131165667;
        public static final int quantum_ic_volume_up_grey600_36 = 2131165668;
        public static final int quantum_ic_volume_up_white_36 = 2131165669;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // Each statement assigns a different field, so the order of the lines does not change
            // any value. Deleting one leaves a blank final unassigned, and assigning the same
            // field twice is rejected by the compiler. Each value also keeps the group's rising
            // order: it fits between the fields declared before and after it.
            inappad_1 = 2131165550;
            inappad_10 = 2131165551;
            inappad_2 = 2131165552;
            inappad_3 = 2131165553;
            inappad_4 = 2131165554;
            inappad_5 = 2131165555;
            inappad_6 = 2131165556;
            inappad_7 = 2131165557;
            inappad_8 = 2131165558;
            inappad_9 = 2131165559;
            inappad_world_1 = 2131165560;
            inappad_world_10 = 2131165561;
            inappad_world_2 = 2131165562;
            inappad_world_3 = 2131165563;
            inappad_world_4 = 2131165564;
            inappad_world_5 = 2131165565;
            inappad_world_6 = 2131165566;
            inappad_world_7 = 2131165567;
            inappad_world_8 = 2131165568;
            inappad_world_9 = 2131165569;
            // This fills the slot between 2131165616 and 2131165621 for the field declared without
            // an initializer.
            openxad_initialize = 2131165620;
        }
    }

    /**
     * Follows the same ordering rules as the drawable group. The values run from 2131427328 to
     * 2131427425, all above the drawable maximum of 2131165669 by at least 261659.
     */
    public static final class LayoutResources {
        /**
         * First run of 11 consecutive values, 2131427328 to 2131427338.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_bar_view_list_nav_layout = 2131427330;
        public static final int abc_action_menu_item_layout = 2131427331;
        public static final int abc_action_menu_layout = 2131427332;
        public static final int abc_action_mode_bar = 2131427333;
        public static final int abc_action_mode_close_item_material = 2131427334;
        public static final int abc_activity_chooser_view = 2131427335;
        public static final int abc_activity_chooser_view_list_item = 2131427336;
        public static final int abc_alert_dialog_button_bar_material = 2131427337;
        public static final int abc_alert_dialog_material = 2131427338;
        /**
         * 2131427339 has no field. From here 15 values run to 2131427354.
         */
        public static final int abc_dialog_title_material = 2131427340;
        public static final int abc_expanded_menu_layout = 2131427341;
        public static final int abc_list_menu_item_checkbox = 2131427342;
        public static final int abc_list_menu_item_icon = 2131427343;
        public static final int abc_list_menu_item_layout = 2131427344;
        public static final int abc_list_menu_item_radio = 2131427345;
        public static final int abc_popup_menu_header_item_layout = 2131427346;
        public static final int abc_popup_menu_item_layout = 2131427347;
        public static final int abc_screen_content_include = 2131427348;
        public static final int abc_screen_simple = 2131427349;
        public static final int abc_screen_simple_overlay_action_mode = 2131427350;
        public static final int abc_screen_toolbar = 2131427351;
        public static final int abc_search_dropdown_item_icons_2line = 2131427352;
        public static final int abc_search_view = 2131427353;
        public static final int abc_select_dialog_material = 2131427354;
        /**
         * 2131427355 through 2131427371 are skipped. Six values follow, 2131427372 to 2131427377.
         */
        public static final int cast_expanded_controller_activity = 2131427372;
        public static final int cast_help_text = 2131427373;
        public static final int cast_intro_overlay = 2131427374;
        public static final int cast_mini_controller = 2131427375;
        public static final int cast_tracks_chooser_dialog_layout = 2131427376;
        public static final int cast_tracks_chooser_dialog_row_layout = 2131427377;
        /**
         * 2131427378 through 2131427381 are skipped. Six values follow, 2131427382 to 2131427387.
         */
        public static final int mr_chooser_dialog = 2131427382;
        public static final int mr_chooser_list_item = 2131427383;
        public static final int mr_controller_material_dialog_b = 2131427384;
        public static final int mr_controller_volume_item = 2131427385;
        public static final int mr_playback_control = 2131427386;
        public static final int mr_volume_control = 2131427387;
        /**
         * 2131427388 through 2131427391 are skipped. Three values follow, 2131427392 to
         * 2131427394.
         */
        public static final int notification_media_action = 2131427392;
        public static final int notification_media_cancel_action = 2131427393;
        public static final int notification_template_big_media = 2131427394;
        /**
         * 2131427395 has no field.
         */
        public static final int notification_template_big_media_narrow = 2131427396;
        /**
         * 2131427397 through 2131427400 are skipped.
         */
        public static final int notification_template_media = 2131427401;
        /**
         * 2131427402 has no field. This and the next line take 2131427403 and 2131427404.
         */
        public static final int notification_template_part_chronometer = 2131427403;
        public static final int notification_template_part_time = 2131427404;
        /**
         * This blank final gets 2131427405 in the static block below. That slot joins the
         * neighbouring fields into an unbroken run of eight values, 2131427403 to 2131427410.
         * Reading it from another class initializes LayoutResources first.
         */
        public static final int openx_ad_image_view;
        public static final int openx_ad_layout = 2131427406;
        public static final int place_autocomplete_fragment = 2131427407;
        public static final int place_autocomplete_item_powered_by_google = 2131427408;
        public static final int place_autocomplete_item_prediction = 2131427409;
        public static final int place_autocomplete_progress = 2131427410;
        /**
         * 2131427411 through 2131427415 are skipped. Three values follow, 2131427416 to
         * 2131427418.
         */
        public static final int select_dialog_item_material = 2131427416;
        public static final int select_dialog_multichoice_material = 2131427417;
        public static final int select_dialog_singlechoice_material = 2131427418;
        /**
         * 2131427419 through 2131427424 are skipped. This is the largest value in the group.
         */
        public static final int support_simple_spinner_dropdown_item = 2131427425;

        // Assigned at class initialization, so this is not a compile-time constant.
        static {
            // This is the only blank final in this class. Dropping this assignment, or adding
            // another one, fails compilation.
            openx_ad_image_view = 2131427405;
        }
    }
}
