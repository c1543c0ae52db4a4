package com.pelralia.threefivetwoaircleaner;

/**
 * Holds resource identifiers as int constants, with one nested class per resource type. Every
 * field is static final with a literal initializer, so each one is a compile-time constant. The
 * compiler copies its value into every class that reads it, and it may be used in annotation
 * arguments and in switch case labels. Editing a value here does not change callers that are
 * already compiled; they keep the old number until they are recompiled.
 */
public final class R2 {

    /**
     * Color identifiers. There are 307 of them, 1018 through 1324, and each is exactly one more
     * than the line before it. The range starts right after the last bool value (1017), so bool
     * and color together form one run, 1008 to 1324, in which no two names share a value.
     */
    public static final class color {
        /**
         * Only carries constants, so the private constructor means no instance can be made.
         */
        private color() {}

        /**
         * Names are sorted by character code, and the numbers follow that sort. Uppercase letters
         * come before the underscore, and the underscore comes before lowercase letters. That is
         * why colorAccent (1085) comes ahead of color_primary (1088).
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1018;
        public static final int abc_background_cache_hint_selector_material_light = 1019;
        public static final int abc_btn_colored_borderless_text_material = 1020;
        public static final int abc_btn_colored_text_material = 1021;
        public static final int abc_color_highlight_material = 1022;
        public static final int abc_hint_foreground_material_dark = 1023;
        public static final int abc_hint_foreground_material_light = 1024;
        public static final int abc_input_method_navigation_guard = 1025;
        public static final int abc_primary_text_disable_only_material_dark = 1026;
        public static final int abc_primary_text_disable_only_material_light = 1027;
        public static final int abc_primary_text_material_dark = 1028;
        public static final int abc_primary_text_material_light = 1029;
        public static final int abc_search_url_text = 1030;
        public static final int abc_search_url_text_normal = 1031;
        public static final int abc_search_url_text_pressed = 1032;
        public static final int abc_search_url_text_selected = 1033;
        public static final int abc_secondary_text_material_dark = 1034;
        public static final int abc_secondary_text_material_light = 1035;
        public static final int abc_tint_btn_checkable = 1036;
        public static final int abc_tint_default = 1037;
        public static final int abc_tint_edittext = 1038;
        public static final int abc_tint_seek_thumb = 1039;
        public static final int abc_tint_spinner = 1040;
        public static final int abc_tint_switch_thumb = 1041;
        public static final int abc_tint_switch_track = 1042;
        public static final int accent_material_dark = 1043;
        public static final int accent_material_light = 1044;
        public static final int add_device_bottom_selector_color = 1045;
        public static final int air_map_area_more_selector = 1046;
        /**
         * The six air quality levels take consecutive values 1047 to 1052, so level n equals
         * air_quality_level_0 + n. For example, 1047 + 4 = 1051, which is air_quality_level_4. Any
         * id computed this way depends on the six names staying next to each other in sort order,
         * with no other name falling between them.
         */
        public static final int air_quality_level_0 = 1047;
        public static final int air_quality_level_1 = 1048;
        public static final int air_quality_level_2 = 1049;
        public static final int air_quality_level_3 = 1050;
        public static final int air_quality_level_4 = 1051;
        public static final int air_quality_level_5 = 1052;
        public static final int androidx_core_ripple_material_light = 1053;
        public static final int androidx_core_secondary_text_default_material_light = 1054;
        public static final int background_floating_material_dark = 1055;
        public static final int background_floating_material_light = 1056;
        public static final int background_material_dark = 1057;
        public static final int background_material_light = 1058;
        public static final int black = 1059;
        public static final int black_262626 = 1060;
        public static final int black_68 = 1061;
        public static final int black_text = 1062;
        public static final int black_toolbar_title = 1063;
        public static final int black_transparent_19 = 1064;
        public static final int black_transparent_3f = 1065;
        public static final int blue = 1066;
        public static final int blue_disable = 1067;
        public static final int blue_light = 1068;
        public static final int bright_foreground_disabled_material_dark = 1069;
        public static final int bright_foreground_disabled_material_light = 1070;
        public static final int bright_foreground_inverse_material_dark = 1071;
        public static final int bright_foreground_inverse_material_light = 1072;
        public static final int bright_foreground_material_dark = 1073;
        public static final int bright_foreground_material_light = 1074;
        public static final int btn_attendance = 1075;
        public static final int button_material_dark = 1076;
        public static final int button_material_light = 1077;
        public static final int cardview_dark_background = 1078;
        public static final int cardview_light_background = 1079;
        public static final int cardview_shadow_end_color = 1080;
        public static final int cardview_shadow_start_color = 1081;
        public static final int cb_tag = 1082;
        public static final int chart_date_change_selector = 1083;
        public static final int checkbox_themeable_attribute_color = 1084;
        public static final int colorAccent = 1085;
        public static final int colorPrimary = 1086;
        public static final int colorPrimaryDark = 1087;
        public static final int color_primary = 1088;
        public static final int color_primary_dark = 1089;
        public static final int cursor_color = 1090;
        public static final int default_blue = 1091;
        public static final int default_overlay_color = 1092;
        public static final int default_text_dark = 1093;
        public static final int default_text_light = 1094;
        public static final int design_bottom_navigation_shadow_color = 1095;
        public static final int design_box_stroke_color = 1096;
        public static final int design_dark_default_color_background = 1097;
        public static final int design_dark_default_color_error = 1098;
        public static final int design_dark_default_color_on_background = 1099;
        public static final int design_dark_default_color_on_error = 1100;
        public static final int design_dark_default_color_on_primary = 1101;
        public static final int design_dark_default_color_on_secondary = 1102;
        public static final int design_dark_default_color_on_surface = 1103;
        public static final int design_dark_default_color_primary = 1104;
        public static final int design_dark_default_color_primary_dark = 1105;
        public static final int design_dark_default_color_primary_variant = 1106;
        public static final int design_dark_default_color_secondary = 1107;
        public static final int design_dark_default_color_secondary_variant = 1108;
        public static final int design_dark_default_color_surface = 1109;
        public static final int design_default_color_background = 1110;
        public static final int design_default_color_error = 1111;
        public static final int design_default_color_on_background = 1112;
        public static final int design_default_color_on_error = 1113;
        public static final int design_default_color_on_primary = 1114;
        public static final int design_default_color_on_secondary = 1115;
        public static final int design_default_color_on_surface = 1116;
        public static final int design_default_color_primary = 1117;
        public static final int design_default_color_primary_dark = 1118;
        public static final int design_default_color_primary_variant = 1119;
        public static final int design_default_color_secondary = 1120;
        public static final int design_default_color_secondary_variant = 1121;
        public static final int design_default_color_surface = 1122;
        public static final int design_error = 1123;
        public static final int design_fab_shadow_end_color = 1124;
        public static final int design_fab_shadow_mid_color = 1125;
        public static final int design_fab_shadow_start_color = 1126;
        public static final int design_fab_stroke_end_inner_color = 1127;
        public static final int design_fab_stroke_end_outer_color = 1128;
        public static final int design_fab_stroke_top_inner_color = 1129;
        public static final int design_fab_stroke_top_outer_color = 1130;
        public static final int design_icon_tint = 1131;
        public static final int design_snackbar_background_color = 1132;
        public static final int dim_foreground_disabled_material_dark = 1133;
        public static final int dim_foreground_disabled_material_light = 1134;
        public static final int dim_foreground_material_dark = 1135;
        public static final int dim_foreground_material_light = 1136;
        public static final int error_color_material = 1137;
        public static final int error_color_material_dark = 1138;
        public static final int error_color_material_light = 1139;
        public static final int feedback_text_color = 1140;
        public static final int ff66_color = 1141;
        public static final int foreground_material_dark = 1142;
        public static final int foreground_material_light = 1143;
        public static final int g30_filter_blue = 1144;
        public static final int g30_filter_orange = 1145;
        public static final int g30_filter_red = 1146;
        public static final int g30_property_color = 1147;
        public static final int gray_56 = 1148;
        public static final int gray_background = 1149;
        public static final int gray_divider = 1150;
        public static final int gray_divider_4D4D4D = 1151;
        public static final int gray_divider_D6D6D6 = 1152;
        public static final int gray_divider_toolbar = 1153;
        public static final int gray_hint = 1154;
        public static final int gray_text = 1155;
        public static final int gray_text_c7c7c7 = 1156;
        public static final int gray_text_hint = 1157;
        public static final int grayness = 1158;
        public static final int green = 1159;
        public static final int half_alpha_white = 1160;
        public static final int half_transparent = 1161;
        public static final int highlighted_text_material_dark = 1162;
        public static final int highlighted_text_material_light = 1163;
        public static final int hint_foreground_material_dark = 1164;
        public static final int hint_foreground_material_light = 1165;
        public static final int home_normal_bg = 1166;
        public static final int home_sleep_bg = 1167;
        public static final int isb_selector_tick_marks_color = 1168;
        public static final int isb_selector_tick_texts_color = 1169;
        public static final int lightgreen = 1170;
        public static final int material_blue_grey_800 = 1171;
        public static final int material_blue_grey_900 = 1172;
        public static final int material_blue_grey_950 = 1173;
        public static final int material_deep_teal_200 = 1174;
        public static final int material_deep_teal_500 = 1175;
        public static final int material_grey_100 = 1176;
        public static final int material_grey_300 = 1177;
        public static final int material_grey_50 = 1178;
        public static final int material_grey_600 = 1179;
        public static final int material_grey_800 = 1180;
        public static final int material_grey_850 = 1181;
        public static final int material_grey_900 = 1182;
        public static final int material_on_background_disabled = 1183;
        public static final int material_on_background_emphasis_high_type = 1184;
        public static final int material_on_background_emphasis_medium = 1185;
        public static final int material_on_primary_disabled = 1186;
        public static final int material_on_primary_emphasis_high_type = 1187;
        public static final int material_on_primary_emphasis_medium = 1188;
        public static final int material_on_surface_disabled = 1189;
        public static final int material_on_surface_emphasis_high_type = 1190;
        public static final int material_on_surface_emphasis_medium = 1191;
        public static final int mtrl_bottom_nav_colored_item_tint = 1192;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1193;
        public static final int mtrl_bottom_nav_item_tint = 1194;
        public static final int mtrl_bottom_nav_ripple_color = 1195;
        public static final int mtrl_btn_bg_color_selector = 1196;
        public static final int mtrl_btn_ripple_color = 1197;
        public static final int mtrl_btn_stroke_color_selector = 1198;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1199;
        public static final int mtrl_btn_text_btn_ripple_color = 1200;
        public static final int mtrl_btn_text_color_disabled = 1201;
        public static final int mtrl_btn_text_color_selector = 1202;
        public static final int mtrl_btn_transparent_bg_color = 1203;
        public static final int mtrl_calendar_item_stroke_color = 1204;
        public static final int mtrl_calendar_selected_range = 1205;
        public static final int mtrl_card_view_foreground = 1206;
        public static final int mtrl_card_view_ripple = 1207;
        public static final int mtrl_chip_background_color = 1208;
        public static final int mtrl_chip_close_icon_tint = 1209;
        public static final int mtrl_chip_ripple_color = 1210;
        public static final int mtrl_chip_surface_color = 1211;
        public static final int mtrl_chip_text_color = 1212;
        public static final int mtrl_choice_chip_background_color = 1213;
        public static final int mtrl_choice_chip_ripple_color = 1214;
        public static final int mtrl_choice_chip_text_color = 1215;
        public static final int mtrl_error = 1216;
        public static final int mtrl_extended_fab_bg_color_selector = 1217;
        public static final int mtrl_extended_fab_ripple_color = 1218;
        public static final int mtrl_extended_fab_text_color_selector = 1219;
        public static final int mtrl_fab_ripple_color = 1220;
        public static final int mtrl_filled_background_color = 1221;
        public static final int mtrl_filled_icon_tint = 1222;
        public static final int mtrl_filled_stroke_color = 1223;
        public static final int mtrl_indicator_text_color = 1224;
        public static final int mtrl_navigation_item_background_color = 1225;
        public static final int mtrl_navigation_item_icon_tint = 1226;
        public static final int mtrl_navigation_item_text_color = 1227;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1228;
        public static final int mtrl_outlined_icon_tint = 1229;
        public static final int mtrl_outlined_stroke_color = 1230;
        public static final int mtrl_popupmenu_overlay_color = 1231;
        public static final int mtrl_scrim_color = 1232;
        public static final int mtrl_tabs_colored_ripple_color = 1233;
        public static final int mtrl_tabs_icon_color_selector = 1234;
        public static final int mtrl_tabs_icon_color_selector_colored = 1235;
        public static final int mtrl_tabs_legacy_text_color_selector = 1236;
        public static final int mtrl_tabs_ripple_color = 1237;
        public static final int mtrl_text_btn_text_color_selector = 1238;
        public static final int mtrl_textinput_default_box_stroke_color = 1239;
        public static final int mtrl_textinput_disabled_color = 1240;
        public static final int mtrl_textinput_filled_box_default_background_color = 1241;
        public static final int mtrl_textinput_focused_box_stroke_color = 1242;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1243;
        public static final int notification_action_color_filter = 1244;
        public static final int notification_icon_bg_color = 1245;
        public static final int notification_material_background_media_default_color = 1246;
        public static final int orange = 1247;
        public static final int panel_content_color = 1248;
        public static final int panel_hint_color = 1249;
        public static final int panel_title_color = 1250;
        public static final int password = 1251;
        public static final int password_hint = 1252;
        public static final int pickerview_bgColor_default = 1253;
        public static final int pickerview_bgColor_overlay = 1254;
        public static final int pickerview_bg_topbar = 1255;
        public static final int pickerview_timebtn_nor = 1256;
        public static final int pickerview_timebtn_pre = 1257;
        public static final int pickerview_topbar_title = 1258;
        public static final int pickerview_wheelview_textcolor_center = 1259;
        public static final int pickerview_wheelview_textcolor_divider = 1260;
        public static final int pickerview_wheelview_textcolor_out = 1261;
        /**
         * Same layout as the air quality levels: 1262 to 1267, so pm_level_0 + n gives level n.
         * For example, 1262 + 5 = 1267 for pm_level_5.
         */
        public static final int pm_level_0 = 1262;
        public static final int pm_level_1 = 1263;
        public static final int pm_level_2 = 1264;
        public static final int pm_level_3 = 1265;
        public static final int pm_level_4 = 1266;
        public static final int pm_level_5 = 1267;
        public static final int possible_result_points = 1268;
        public static final int preference_fallback_accent_color = 1269;
        public static final int primary_dark_material_dark = 1270;
        public static final int primary_dark_material_light = 1271;
        public static final int primary_material_dark = 1272;
        public static final int primary_material_light = 1273;
        public static final int primary_text_default_material_dark = 1274;
        public static final int primary_text_default_material_light = 1275;
        public static final int primary_text_disabled_material_dark = 1276;
        public static final int primary_text_disabled_material_light = 1277;
        public static final int progress_first = 1278;
        public static final int progress_second = 1279;
        public static final int quality_B = 1280;
        public static final int quality_I = 1281;
        public static final int quality_II = 1282;
        public static final int quality_III = 1283;
        public static final int quality_IV = 1284;
        public static final int quality_V = 1285;
        public static final int quality_VI = 1286;
        public static final int red = 1287;
        public static final int red_FF6060 = 1288;
        public static final int red_f9 = 1289;
        public static final int result_view = 1290;
        public static final int ripple_material_dark = 1291;
        public static final int ripple_material_light = 1292;
        public static final int secondary_text_default_material_dark = 1293;
        public static final int secondary_text_default_material_light = 1294;
        public static final int secondary_text_disabled_material_dark = 1295;
        public static final int secondary_text_disabled_material_light = 1296;
        public static final int selector_toolbar_sub_title = 1297;
        public static final int switch_thumb_disabled_material_dark = 1298;
        public static final int switch_thumb_disabled_material_light = 1299;
        public static final int switch_thumb_material_dark = 1300;
        public static final int switch_thumb_material_light = 1301;
        public static final int switch_thumb_normal_material_dark = 1302;
        public static final int switch_thumb_normal_material_light = 1303;
        public static final int tab_main = 1304;
        public static final int test_mtrl_calendar_day = 1305;
        public static final int test_mtrl_calendar_day_selected = 1306;
        public static final int text_color_ff44 = 1307;
        public static final int text_evaluation_commit = 1308;
        public static final int text_popup_hour = 1309;
        public static final int text_share_message = 1310;
        public static final int text_tab_layout = 1311;
        public static final int tooltip_background_dark = 1312;
        public static final int tooltip_background_light = 1313;
        public static final int transparent = 1314;
        public static final int viewfinder_frame = 1315;
        public static final int viewfinder_laser = 1316;
        public static final int viewfinder_mask = 1317;
        public static final int wathet_blue = 1318;
        public static final int white = 1319;
        public static final int white_F6F5F4 = 1320;
        public static final int white_eeeeee = 1321;
        public static final int white_frame_pressed = 1322;
        public static final int white_light = 1323;
        public static final int yellow = 1324;
    }

    /**
     * Boolean identifiers: ten values, 1008 through 1017, ending one below the first color value.
     */
    public static final class bool {
        /**
         * Not instantiable, like color.
         */
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 1008;
        public static final int abc_action_bar_embed_tabs_pre_jb = 1009;
        public static final int abc_action_bar_expanded_action_views_exclusive = 1010;
        public static final int abc_allow_stacked_button_bar = 1011;
        public static final int abc_config_actionMenuItemAllCaps = 1012;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 1013;
        public static final int abc_config_closeDialogWhenTouchOutside = 1014;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1015;
        public static final int config_materialPreferenceIconSpaceReserved = 1016;
        public static final int mtrl_btn_textappearance_all_caps = 1017;
    }

    /**
     * Attribute identifiers: 125 values, 74 through 198. They lie wholly below bool and color, so
     * no value here equals one in the other classes. If two names did share a value, a switch
     * using both as case labels would fail to compile with a duplicate label.
     */
    public static final class attr {
        /**
         * The same character-code sort applies here, with values rising by one per line.
         */
        public static final int actionBarDivider = 74;
        public static final int actionBarItemBackground = 75;
        public static final int actionBarPopupTheme = 76;
        public static final int actionBarSize = 77;
        public static final int actionBarSplitStyle = 78;
        public static final int actionBarStyle = 79;
        public static final int actionBarTabBarStyle = 80;
        public static final int actionBarTabStyle = 81;
        public static final int actionBarTabTextStyle = 82;
        public static final int actionBarTheme = 83;
        public static final int actionBarWidgetTheme = 84;
        public static final int actionButtonStyle = 85;
        public static final int actionDropDownStyle = 86;
        public static final int actionLayout = 87;
        public static final int actionMenuTextAppearance = 88;
        public static final int actionMenuTextColor = 89;
        public static final int actionModeBackground = 90;
        public static final int actionModeCloseButtonStyle = 91;
        public static final int actionModeCloseDrawable = 92;
        public static final int actionModeCopyDrawable = 93;
        public static final int actionModeCutDrawable = 94;
        public static final int actionModeFindDrawable = 95;
        public static final int actionModePasteDrawable = 96;
        public static final int actionModePopupWindowStyle = 97;
        public static final int actionModeSelectAllDrawable = 98;
        public static final int actionModeShareDrawable = 99;
        public static final int actionModeSplitBackground = 100;
        public static final int actionModeStyle = 101;
        public static final int actionModeWebSearchDrawable = 102;
        public static final int actionOverflowButtonStyle = 103;
        public static final int actionOverflowMenuStyle = 104;
        public static final int actionProviderClass = 105;
        public static final int actionTextColorAlpha = 106;
        public static final int actionViewClass = 107;
        public static final int activityChooserViewStyle = 108;
        public static final int adjustable = 109;
        public static final int alertDialogButtonGroupStyle = 110;
        public static final int alertDialogCenterButtons = 111;
        public static final int alertDialogStyle = 112;
        public static final int alertDialogTheme = 113;
        public static final int align = 114;
        public static final int allowDividerAbove = 115;
        public static final int allowDividerAfterLastItem = 116;
        public static final int allowDividerBelow = 117;
        public static final int allowHorizontalScroll = 118;
        public static final int allowStacking = 119;
        public static final int alpha = 120;
        public static final int alphabeticModifiers = 121;
        public static final int animationMode = 122;
        public static final int appBarLayoutStyle = 123;
        public static final int arrowHeadLength = 124;
        public static final int arrowShaftLength = 125;
        public static final int aspectRatio = 126;
        public static final int autoCompleteTextViewStyle = 127;
        public static final int autoFocus = 128;
        public static final int autoSizeMaxTextSize = 129;
        public static final int autoSizeMinTextSize = 130;
        public static final int autoSizePresetSizes = 131;
        public static final int autoSizeStepGranularity = 132;
        public static final int autoSizeTextType = 133;
        public static final int background = 134;
        public static final int backgroundColor = 135;
        public static final int backgroundInsetBottom = 136;
        public static final int backgroundInsetEnd = 137;
        public static final int backgroundInsetStart = 138;
        public static final int backgroundInsetTop = 139;
        public static final int backgroundOverlayColorAlpha = 140;
        public static final int backgroundSplit = 141;
        public static final int backgroundStacked = 142;
        public static final int backgroundTint = 143;
        public static final int backgroundTintMode = 144;
        public static final int badgeGravity = 145;
        public static final int badgeStyle = 146;
        public static final int badgeTextColor = 147;
        public static final int barBackgroundColor = 148;
        public static final int barLength = 149;
        public static final int barSelectColor = 150;
        public static final int barUnSelectColor = 151;
        public static final int barWidth = 152;
        /**
         * barrierAllowsGoneWidgets comes after barWidth because uppercase W sorts before lowercase
         * r. That gives it 153, one past barWidth at 152.
         */
        public static final int barrierAllowsGoneWidgets = 153;
        public static final int barrierDirection = 154;
        public static final int behavior_autoHide = 155;
        public static final int behavior_autoShrink = 156;
        public static final int behavior_expandedOffset = 157;
        public static final int behavior_fitToContents = 158;
        public static final int behavior_halfExpandedRatio = 159;
        public static final int behavior_hideable = 160;
        public static final int behavior_overlapTop = 161;
        public static final int behavior_peekHeight = 162;
        public static final int behavior_saveFlags = 163;
        public static final int behavior_skipCollapsed = 164;
        public static final int blurRadius = 165;
        public static final int borderWidth = 166;
        public static final int borderlessButtonStyle = 167;
        public static final int bottomAppBarStyle = 168;
        public static final int bottomDrawable = 169;
        public static final int bottomNavigationStyle = 170;
        public static final int bottomSheetDialogTheme = 171;
        public static final int bottomSheetStyle = 172;
        public static final int boxBackgroundColor = 173;
        public static final int boxBackgroundMode = 174;
        public static final int boxCollapsedPaddingTop = 175;
        public static final int boxCornerRadiusBottomEnd = 176;
        public static final int boxCornerRadiusBottomStart = 177;
        public static final int boxCornerRadiusTopEnd = 178;
        public static final int boxCornerRadiusTopStart = 179;
        public static final int boxStrokeColor = 180;
        public static final int boxStrokeWidth = 181;
        public static final int boxStrokeWidthFocused = 182;
        public static final int bsb_always_show_bubble = 183;
        public static final int bsb_always_show_bubble_delay = 184;
        public static final int bsb_anim_duration = 185;
        public static final int bsb_auto_adjust_section_mark = 186;
        public static final int bsb_bubble_color = 187;
        public static final int bsb_bubble_text_color = 188;
        public static final int bsb_bubble_text_size = 189;
        public static final int bsb_hide_bubble = 190;
        public static final int bsb_is_float_type = 191;
        /**
         * bsb_max is 192 and bsb_min is 193, because the numbers follow spelling, not meaning.
         * Comparing two ids says nothing about what the attributes stand for.
         */
        public static final int bsb_max = 192;
        public static final int bsb_min = 193;
        public static final int bsb_progress = 194;
        public static final int bsb_rtl = 195;
        public static final int bsb_second_track_color = 196;
        public static final int bsb_second_track_size = 197;
        public static final int bsb_section_count = 198;
    }
}
