package com.pelralia.threefivetwoaircleaner;

/**
 * Resource index class R2. The nested id and drawable groups map resource
 * names to their numeric values.
 */
public final class R2 {

    /**
     * Each id below has its own value, from 3267 at tv_name_pre to 3440 at zbarview, 174 entries
     * with no gaps. Values rise by one in the order of the names sorted by character code.
     * Inserting a name shifts the value of every later name. These are static final int constants,
     * so Java copies their values into the classes that read them. A class compiled against the
     * old table keeps the old numbers until it is recompiled.
     */
    public static final class id {
        /**
         * The id group holds only static constants and cannot be instantiated from outside this
         * class. The drawable group declares no constructor, so it gets the default public one.
         */
        private id() {}

        /**
         * This is the lowest value in the id group. Code that maps a number back to an id name
         * here must stay within 3267 to 3440.
         */
        public static final int tv_name_pre = 3267;
        public static final int tv_new_version = 3268;
        public static final int tv_newaircleaner_speedvalue = 3269;
        public static final int tv_next = 3270;
        public static final int tv_nickname = 3271;
        public static final int tv_no2 = 3272;
        public static final int tv_number = 3273;
        public static final int tv_on_off_machine = 3274;
        public static final int tv_on_or_off_time = 3275;
        public static final int tv_on_timer_title = 3276;
        public static final int tv_once = 3277;
        public static final int tv_out_anchor = 3278;
        public static final int tv_out_label = 3279;
        public static final int tv_out_level = 3280;
        public static final int tv_out_pm25 = 3281;
        public static final int tv_outdoor = 3282;
        public static final int tv_parameter = 3283;
        public static final int tv_parameter_g30 = 3284;
        public static final int tv_person_info = 3285;
        /**
         * Names are compared character by character, and a shorter prefix sorts first. So tv_pm
         * (3286) comes before tv_pm10 (3287) and tv_pm25 (3288).
         */
        public static final int tv_pm = 3286;
        public static final int tv_pm10 = 3287;
        public static final int tv_pm25 = 3288;
        public static final int tv_pm25_content = 3289;
        public static final int tv_pm25_pre = 3290;
        /**
         * Digits have lower character codes than the underscore. So every tv_pm25_ name, ending
         * with tv_pm25_value at 3291, comes before tv_pm_label at 3292.
         */
        public static final int tv_pm25_value = 3291;
        public static final int tv_pm_label = 3292;
        public static final int tv_policy = 3293;
        public static final int tv_policy_prefix = 3294;
        public static final int tv_pollutant = 3295;
        public static final int tv_power = 3296;
        public static final int tv_power_off_time = 3297;
        public static final int tv_progress = 3298;
        public static final int tv_prompt = 3299;
        public static final int tv_property_co2 = 3300;
        public static final int tv_property_humidity = 3301;
        public static final int tv_property_pm25 = 3302;
        public static final int tv_property_temperature = 3303;
        public static final int tv_ptc = 3304;
        public static final int tv_pwd_forget = 3305;
        public static final int tv_pwd_login = 3306;
        public static final int tv_qrcode = 3307;
        public static final int tv_question = 3308;
        public static final int tv_rank = 3309;
        public static final int tv_reason_tip = 3310;
        public static final int tv_region = 3311;
        public static final int tv_register = 3312;
        public static final int tv_remark = 3313;
        public static final int tv_repeat_content = 3314;
        public static final int tv_repeat_time = 3315;
        public static final int tv_repeat_title = 3316;
        public static final int tv_resolve = 3317;
        public static final int tv_ripple = 3318;
        public static final int tv_save = 3319;
        public static final int tv_score = 3320;
        public static final int tv_screen = 3321;
        /**
         * '5' sorts before 'a', so the 5m display option (3322) comes before the always option
         * (3323). Value order follows spelling, not meaning.
         */
        public static final int tv_screen_display_5m = 3322;
        public static final int tv_screen_display_always = 3323;
        public static final int tv_screen_pre = 3324;
        public static final int tv_search_failed_pro = 3325;
        public static final int tv_send_code = 3326;
        public static final int tv_set_pwd = 3327;
        public static final int tv_sex = 3328;
        public static final int tv_share_pic = 3329;
        public static final int tv_so2 = 3330;
        public static final int tv_speed = 3331;
        public static final int tv_speed_label = 3332;
        public static final int tv_speed_pop_x50 = 3333;
        public static final int tv_ssid_label = 3334;
        public static final int tv_start_content = 3335;
        public static final int tv_start_title = 3336;
        public static final int tv_starting_up_time = 3337;
        public static final int tv_sure = 3338;
        public static final int tv_temp = 3339;
        public static final int tv_temp_title = 3340;
        public static final int tv_temp_value = 3341;
        public static final int tv_temperature = 3342;
        public static final int tv_temperature_symbol = 3343;
        public static final int tv_term = 3344;
        public static final int tv_term_label = 3345;
        public static final int tv_text = 3346;
        public static final int tv_time = 3347;
        public static final int tv_time_label = 3348;
        /**
         * The timing ids are consecutive, 3349 to 3353, but the hour in the name does not map
         * linearly to the value. 1h is 3349, 5h is 3352 and 8h is 3353, so an id cannot be
         * computed from an hour count.
         */
        public static final int tv_timing_1h = 3349;
        public static final int tv_timing_2h = 3350;
        public static final int tv_timing_3h = 3351;
        public static final int tv_timing_5h = 3352;
        public static final int tv_timing_8h = 3353;
        public static final int tv_tip = 3354;
        public static final int tv_title = 3355;
        public static final int tv_today_content = 3356;
        public static final int tv_today_level = 3357;
        public static final int tv_today_title = 3358;
        public static final int tv_tomorrow_content = 3359;
        public static final int tv_tomorrow_level = 3360;
        public static final int tv_tomorrow_title = 3361;
        public static final int tv_toolbar_title = 3362;
        public static final int tv_underdrive = 3363;
        public static final int tv_underdrive_pre = 3364;
        public static final int tv_unit = 3365;
        public static final int tv_up_grade = 3366;
        public static final int tv_up_grade_pre = 3367;
        public static final int tv_up_grade_pre_content = 3368;
        public static final int tv_update = 3369;
        public static final int tv_update_content = 3370;
        public static final int tv_update_status = 3371;
        public static final int tv_update_time = 3372;
        public static final int tv_url = 3373;
        public static final int tv_value = 3374;
        public static final int tv_value_label = 3375;
        public static final int tv_version = 3376;
        public static final int tv_version_current = 3377;
        public static final int tv_version_info = 3378;
        public static final int tv_version_title = 3379;
        public static final int tv_voice = 3380;
        public static final int tv_voice_prefix = 3381;
        public static final int tv_water_black_content = 3382;
        public static final int tv_water_pollutant_content = 3383;
        public static final int tv_water_quality_content = 3384;
        public static final int tv_water_quality_title = 3385;
        public static final int tv_water_standard_content = 3386;
        public static final int tv_weather = 3387;
        public static final int tv_weather_symbol = 3388;
        public static final int tv_wechat_login = 3389;
        public static final int tv_week = 3390;
        public static final int tv_weekday = 3391;
        public static final int tv_weekend = 3392;
        public static final int tv_weibo_login = 3393;
        public static final int tv_wifi = 3394;
        public static final int tv_wind = 3395;
        public static final int tv_wind_title = 3396;
        public static final int tv_wind_value = 3397;
        public static final int tv_x50s_filter_info = 3398;
        /**
         * The tv_ block ends at 3398. Numbering continues without a gap into the next names, so
         * the value alone does not say whether an id carries the tv_ prefix.
         */
        public static final int unchecked = 3399;
        public static final int uniform = 3400;
        public static final int unlabeled = 3401;
        /**
         * 'p' sorts before 's', so up (3402) and the three up_gears_ names (3403 to 3405) come
         * before useLogo (3406).
         */
        public static final int up = 3402;
        public static final int up_gears_layout = 3403;
        public static final int up_gears_name = 3404;
        public static final int up_gears_value = 3405;
        /**
         * This is the only mixed-case id in this group. Its place is set by the lowercase "us"
         * prefix, not by the capital L.
         */
        public static final int useLogo = 3406;
        public static final int v_aqi_dot = 3407;
        public static final int v_bottom = 3408;
        public static final int v_center = 3409;
        public static final int v_line = 3410;
        public static final int v_mcu_notice = 3411;
        public static final int v_notice = 3412;
        public static final int v_pwd = 3413;
        public static final int v_timer_line = 3414;
        public static final int v_top = 3415;
        public static final int view_bound_divider = 3416;
        public static final int view_offset_helper = 3417;
        public static final int view_pager = 3418;
        public static final int view_space = 3419;
        public static final int view_tree_lifecycle_owner = 3420;
        public static final int view_tree_view_model_store_owner = 3421;
        public static final int viewfinder_view = 3422;
        public static final int visible = 3423;
        public static final int visible_removing_fragment_view_tag = 3424;
        public static final int vt_email = 3425;
        public static final int vt_phone = 3426;
        public static final int vt_pin = 3427;
        public static final int vt_pwd = 3428;
        public static final int web_view = 3429;
        /**
         * "win" sorts before "wit", so wind_direction_map (3430) precedes withText (3431). wrap
         * (3432) precedes wrap_content (3433) because a shorter prefix sorts first.
         */
        public static final int wind_direction_map = 3430;
        public static final int withText = 3431;
        public static final int wrap = 3432;
        public static final int wrap_content = 3433;
        public static final int wv_content = 3434;
        public static final int wv_hour = 3435;
        public static final int wv_minute = 3436;
        public static final int wv_policy = 3437;
        public static final int wv_store = 3438;
        public static final int year = 3439;
        /**
         * This is the highest value in the id group.
         */
        public static final int zbarview = 3440;
    }

    /**
     * The drawables run from 1710 to 1976, 267 entries with no gaps, ordered by character code
     * like the id group. The 1710 to 1976 range does not overlap the id range of 3267 to 3440.
     * Within this class, a number therefore belongs to at most one group. Adding drawables past
     * 1976 can keep that true only while they stay below 3267.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 1710;
        public static final int abc_action_bar_item_background_material = 1711;
        public static final int abc_btn_borderless_material = 1712;
        public static final int abc_btn_check_material = 1713;
        public static final int abc_btn_check_material_anim = 1714;
        /**
         * Suffixes like _000 and _015 are zero-padded to one width, so their text order matches
         * their numeric order. In this pair, 000 maps to 1715 and 015 maps to 1716.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 1715;
        public static final int abc_btn_check_to_on_mtrl_015 = 1716;
        public static final int abc_btn_colored_material = 1717;
        public static final int abc_btn_default_mtrl_shape = 1718;
        public static final int abc_btn_radio_material = 1719;
        public static final int abc_btn_radio_material_anim = 1720;
        public static final int abc_btn_radio_to_on_mtrl_000 = 1721;
        public static final int abc_btn_radio_to_on_mtrl_015 = 1722;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 1723;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 1724;
        /**
         * The same padding holds here: _00001 maps to 1725 and _00012 maps to 1726.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 1725;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 1726;
        public static final int abc_cab_background_internal_bg = 1727;
        public static final int abc_cab_background_top_material = 1728;
        public static final int abc_cab_background_top_mtrl_alpha = 1729;
        public static final int abc_control_background_material = 1730;
        public static final int abc_dialog_material_background = 1731;
        public static final int abc_dialog_material_background_dark = 1732;
        public static final int abc_dialog_material_background_light = 1733;
        public static final int abc_edit_text_material = 1734;
        public static final int abc_ic_ab_back_material = 1735;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 1736;
        public static final int abc_ic_arrow_drop_right_black_24dp = 1737;
        public static final int abc_ic_clear_material = 1738;
        public static final int abc_ic_clear_mtrl_alpha = 1739;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 1740;
        public static final int abc_ic_go_search_api_material = 1741;
        public static final int abc_ic_go_search_api_mtrl_alpha = 1742;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 1743;
        public static final int abc_ic_menu_cut_mtrl_alpha = 1744;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 1745;
        public static final int abc_ic_menu_overflow_material = 1746;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 1747;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 1748;
        public static final int abc_ic_menu_share_mtrl_alpha = 1749;
        public static final int abc_ic_search_api_material = 1750;
        public static final int abc_ic_search_api_mtrl_alpha = 1751;
        public static final int abc_ic_star_black_16dp = 1752;
        public static final int abc_ic_star_black_36dp = 1753;
        public static final int abc_ic_star_black_48dp = 1754;
        public static final int abc_ic_star_half_black_16dp = 1755;
        public static final int abc_ic_star_half_black_36dp = 1756;
        public static final int abc_ic_star_half_black_48dp = 1757;
        public static final int abc_ic_voice_search_api_material = 1758;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 1759;
        public static final int abc_item_background_holo_dark = 1760;
        public static final int abc_item_background_holo_light = 1761;
        public static final int abc_list_divider_material = 1762;
        public static final int abc_list_divider_mtrl_alpha = 1763;
        public static final int abc_list_focused_holo = 1764;
        public static final int abc_list_longpressed_holo = 1765;
        public static final int abc_list_pressed_holo_dark = 1766;
        public static final int abc_list_pressed_holo_light = 1767;
        public static final int abc_list_selector_background_transition_holo_dark = 1768;
        public static final int abc_list_selector_background_transition_holo_light = 1769;
        public static final int abc_list_selector_disabled_holo_dark = 1770;
        public static final int abc_list_selector_disabled_holo_light = 1771;
        public static final int abc_list_selector_holo_dark = 1772;
        public static final int abc_list_selector_holo_light = 1773;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 1774;
        public static final int abc_popup_background_mtrl_mult = 1775;
        public static final int abc_ratingbar_full_material = 1776;
        public static final int abc_ratingbar_indicator_material = 1777;
        public static final int abc_ratingbar_material = 1778;
        public static final int abc_ratingbar_small_material = 1779;
        public static final int abc_scrubber_control_off_mtrl_alpha = 1780;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 1781;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 1782;
        public static final int abc_scrubber_primary_mtrl_alpha = 1783;
        public static final int abc_scrubber_track_mtrl_alpha = 1784;
        public static final int abc_seekbar_thumb_material = 1785;
        public static final int abc_seekbar_tick_mark_material = 1786;
        public static final int abc_seekbar_track_material = 1787;
        public static final int abc_spinner_mtrl_am_alpha = 1788;
        public static final int abc_spinner_textfield_background_material = 1789;
        public static final int abc_switch_thumb_material = 1790;
        public static final int abc_switch_track_mtrl_alpha = 1791;
        public static final int abc_tab_indicator_material = 1792;
        public static final int abc_tab_indicator_mtrl_alpha = 1793;
        public static final int abc_text_cursor_material = 1794;
        public static final int abc_text_select_handle_left_mtrl_dark = 1795;
        public static final int abc_text_select_handle_left_mtrl_light = 1796;
        public static final int abc_text_select_handle_middle_mtrl_dark = 1797;
        public static final int abc_text_select_handle_middle_mtrl_light = 1798;
        public static final int abc_text_select_handle_right_mtrl_dark = 1799;
        public static final int abc_text_select_handle_right_mtrl_light = 1800;
        public static final int abc_textfield_activated_mtrl_alpha = 1801;
        public static final int abc_textfield_default_mtrl_alpha = 1802;
        public static final int abc_textfield_search_activated_mtrl_alpha = 1803;
        public static final int abc_textfield_search_default_mtrl_alpha = 1804;
        public static final int abc_textfield_search_material = 1805;
        public static final int abc_vector_test = 1806;
        public static final int add_city_search_bg = 1807;
        public static final int add_city_search_icon_bg = 1808;
        public static final int add_city_tag_selected_bg = 1809;
        public static final int add_city_tag_unselect_bg = 1810;
        public static final int add_device_bottom_selector = 1811;
        /**
         * The four connect drawables are ordered g30, m25, x50, x83, giving 1812 to 1815. The
         * config_ group uses the same four suffixes in the same order at 1892 to 1895.
         */
        public static final int adddevice_connect_g30 = 1812;
        public static final int adddevice_connect_m25 = 1813;
        public static final int adddevice_connect_x50 = 1814;
        public static final int adddevice_connect_x83 = 1815;
        public static final int air_detail_notice_message_bg = 1816;
        public static final int air_location_bg_drawable = 1817;
        public static final int air_map_marker_pop_bottom = 1818;
        public static final int air_map_more_area_bg = 1819;
        public static final int air_map_pop_bg = 1820;
        public static final int air_map_select_area_bg = 1821;
        public static final int air_map_translucent_bg = 1822;
        /**
         * The bucket suffixes are ordered as text, not as numbers. The order is 0_50 (1823),
         * 101_150 (1824), 151_200 (1825), 201_300 (1826), 300 (1827), 51_100 (1828). The 51 to 100
         * bucket lands last, so subtracting the first value does not give a bucket's rank.
         */
        public static final int air_quality_round0_50 = 1823;
        public static final int air_quality_round101_150 = 1824;
        public static final int air_quality_round151_200 = 1825;
        public static final int air_quality_round201_300 = 1826;
        public static final int air_quality_round300 = 1827;
        public static final int air_quality_round51_100 = 1828;
        /**
         * The six levels are consecutive, so level n is 1829 + n for n from 0 to 5. For example,
         * level 3 is 1832. This holds only while no other name sorts between these entries.
         */
        public static final int aircleaner_pm_level_0 = 1829;
        public static final int aircleaner_pm_level_1 = 1830;
        public static final int aircleaner_pm_level_2 = 1831;
        public static final int aircleaner_pm_level_3 = 1832;
        public static final int aircleaner_pm_level_4 = 1833;
        public static final int aircleaner_pm_level_5 = 1834;
        public static final int avd_hide_password = 1835;
        public static final int avd_show_password = 1836;
        public static final int bg_map_area_toolbar = 1837;
        public static final int bg_map_area_toolbar_bottom = 1838;
        public static final int bg_shape_corner_top = 1839;
        public static final int bg_shape_corner_top_gray = 1840;
        public static final int bkg_line_chart_value = 1841;
        public static final int bkg_pwd_adddevice_wifi = 1842;
        public static final int bkg_tab_layout = 1843;
        public static final int bkg_tab_layout_item = 1844;
        public static final int blue_stroke_btn_bg = 1845;
        public static final int brvah_sample_footer_loading = 1846;
        public static final int brvah_sample_footer_loading_progress = 1847;
        public static final int btn_add_device = 1848;
        public static final int btn_add_share = 1849;
        public static final int btn_attendance = 1850;
        public static final int btn_checkbox_checked_mtrl = 1851;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 1852;
        public static final int btn_checkbox_unchecked_mtrl = 1853;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 1854;
        public static final int btn_choose_all = 1855;
        public static final int btn_choose_delete = 1856;
        public static final int btn_confirm = 1857;
        public static final int btn_connect = 1858;
        public static final int btn_delete = 1859;
        public static final int btn_delete_swipe = 1860;
        public static final int btn_fault_repair_blue = 1861;
        public static final int btn_fault_repair_gray = 1862;
        public static final int btn_login = 1863;
        public static final int btn_next_adddevice = 1864;
        public static final int btn_obtain_pin = 1865;
        public static final int btn_radio_off_mtrl = 1866;
        public static final int btn_radio_off_to_on_mtrl_animation = 1867;
        public static final int btn_radio_on_mtrl = 1868;
        public static final int btn_radio_on_to_off_mtrl_animation = 1869;
        public static final int btn_share = 1870;
        public static final int btn_share_devices = 1871;
        public static final int btn_share_message_agree = 1872;
        /**
         * The camera levels follow the same pattern, with level n equal to 1873 + n for n from 0
         * to 5. Level 0 is 1873 and level 5 is 1878.
         */
        public static final int camera_pm_level_0 = 1873;
        public static final int camera_pm_level_1 = 1874;
        public static final int camera_pm_level_2 = 1875;
        public static final int camera_pm_level_3 = 1876;
        public static final int camera_pm_level_4 = 1877;
        public static final int camera_pm_level_5 = 1878;
        public static final int cb_feedback_type = 1879;
        public static final int cb_pwd = 1880;
        public static final int cb_tag = 1881;
        public static final int chart_date_change_bg_selector = 1882;
        public static final int chart_date_select_bg = 1883;
        public static final int chart_date_unselect_bg = 1884;
        public static final int chart_detail_pollutant_bg = 1885;
        public static final int chart_more_bg = 1886;
        public static final int check_update_anim = 1887;
        public static final int circle_red = 1888;
        /**
         * off (1889), on (1890) and se (1891) are in text order. On and off do not get fixed even
         * or odd values.
         */
        public static final int clean_mode_off = 1889;
        public static final int clean_mode_on = 1890;
        public static final int clean_mode_se = 1891;
        public static final int config_g30 = 1892;
        public static final int config_m25 = 1893;
        public static final int config_x50 = 1894;
        public static final int config_x83 = 1895;
        public static final int cursor_inputbox = 1896;
        public static final int custom_toast_bg = 1897;
        public static final int design_bottom_navigation_item_background = 1898;
        public static final int design_fab_background = 1899;
        public static final int design_ic_visibility = 1900;
        public static final int design_ic_visibility_off = 1901;
        public static final int design_password_eye = 1902;
        public static final int design_snackbar_background = 1903;
        public static final int dialog_back_ground = 1904;
        public static final int divider_gray = 1905;
        public static final int equipment_auto_btn_selector = 1906;
        public static final int equipment_digit_bg = 1907;
        public static final int equipment_fast_btn_selector = 1908;
        public static final int equipment_light_btn_selector = 1909;
        public static final int equipment_light_off = 1910;
        public static final int equipment_power_btn_selector = 1911;
        /**
         * This is the only equipment_quality_ drawable in the table, at 1912.
         */
        public static final int equipment_quality_bg_50 = 1912;
        public static final int equipment_seek_bar_thumb_selector = 1913;
        public static final int equipment_sleep_btn_selector = 1914;
        public static final int equipment_wind_btn_selector = 1915;
        public static final int feedback_content_bg = 1916;
        /**
         * The filter_ names are interleaved by spelling. filter_bad (1917), filter_health (1921)
         * and filter_well (1922) are separated by the element entries, so they are not a
         * contiguous run.
         */
        public static final int filter_bad = 1917;
        public static final int filter_element_button_bg = 1918;
        public static final int filter_element_g30_botton_bg = 1919;
        public static final int filter_element_g30_top_bg = 1920;
        public static final int filter_health = 1921;
        public static final int filter_well = 1922;
        public static final int frame_device_list_item = 1923;
        public static final int frame_item_list = 1924;
        public static final int frame_white = 1925;
        /**
         * The g30 colour drawables sort as blue (1926), orange (1927) and red (1929).
         * g30_property_bg (1928) falls between orange and red.
         */
        public static final int g30_blue = 1926;
        public static final int g30_orange = 1927;
        public static final int g30_property_bg = 1928;
        public static final int g30_red = 1929;
        public static final int g30_speed_bg = 1930;
        /**
         * g30filter (1931) has no underscore, so it sorts after every g30_ name. Lowercase letters
         * have higher codes than '_'.
         */
        public static final int g30filter = 1931;
        public static final int gradient_aircleaner_await = 1932;
        public static final int gradient_aircleaner_default = 1933;
        public static final int gradient_aircleaner_sleep = 1934;
        public static final int gradient_common_btn_bg = 1935;
        public static final int gradient_content_device_connect = 1936;
        public static final int gradient_filter_remain_blue = 1937;
        public static final int gradient_filter_remain_red = 1938;
        public static final int gradient_filter_remain_yellow = 1939;
        /**
         * These buckets are in text order too. 0_50 is 1940, 101_150 through 201_300 are 1941 to
         * 1943, 301 is 1944, and 51_100 comes last at 1945. This matches the air_quality_round
         * ordering, except that the top bucket here is spelled 301 rather than 300.
         */
        public static final int gradient_home_top_0_50 = 1940;
        public static final int gradient_home_top_101_150 = 1941;
        public static final int gradient_home_top_151_200 = 1942;
        public static final int gradient_home_top_201_300 = 1943;
        public static final int gradient_home_top_301 = 1944;
        public static final int gradient_home_top_51_100 = 1945;
        public static final int gradient_indoor_fill = 1946;
        public static final int gradient_toolbar_air_map = 1947;
        public static final int gradient_toolbar_device_connect = 1948;
        public static final int gray_thumb = 1949;
        public static final int gray_track = 1950;
        public static final int green_cursor_drawable = 1951;
        public static final int green_thumb = 1952;
        public static final int green_track = 1953;
        public static final int home_add_equipment_bg = 1954;
        public static final int ic_arrow_down_24dp = 1955;
        public static final int ic_calendar_black_24dp = 1956;
        public static final int ic_clear_black_24dp = 1957;
        public static final int ic_edit_black_24dp = 1958;
        public static final int ic_keyboard_arrow_left_black_24dp = 1959;
        public static final int ic_keyboard_arrow_right_black_24dp = 1960;
        public static final int ic_menu_arrow_down_black_24dp = 1961;
        public static final int ic_menu_arrow_up_black_24dp = 1962;
        /**
         * The ic_mtrl_ names sort by their next word, checked before chip. So
         * ic_mtrl_checked_circle (1963) precedes the three chip drawables (1964 to 1966).
         */
        public static final int ic_mtrl_checked_circle = 1963;
        public static final int ic_mtrl_chip_checked_black = 1964;
        public static final int ic_mtrl_chip_checked_circle = 1965;
        public static final int ic_mtrl_chip_close_circle = 1966;
        public static final int ic_wind_arrow_right = 1967;
        public static final int ico_add = 1968;
        public static final int ico_arrow_down = 1969;
        public static final int ico_arrow_right = 1970;
        /**
         * "top" sorts before "up", so ico_arrow_top (1971) precedes ico_arrow_up (1972). Both
         * follow ico_arrow_right (1970).
         */
        public static final int ico_arrow_top = 1971;
        public static final int ico_arrow_up = 1972;
        public static final int ico_back = 1973;
        public static final int ico_choose_dis = 1974;
        public static final int ico_choose_en = 1975;
        /**
         * This is the highest drawable value, 1976.
         */
        public static final int ico_cleaner_locate = 1976;
    }
}
