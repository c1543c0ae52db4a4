/*
 * Maps resource names to int constants, grouped by resource kind into final nested classes: style,
 * anim, array, attr, bool, color, drawable, id and string. Every field is static final with a
 * literal initializer, so each is a compile-time constant that other classes can use where Java
 * demands a constant expression, such as annotation arguments or switch case labels. Nothing here
 * holds mutable state or needs calls in a set order; the classes only carry values. Within each
 * nested class the values rise strictly in the listed order, and within each unbroken run the
 * names follow character-code order.
 */
package com.pelralia.threefivetwoaircleaner;

/**
 * Final, with only a private constructor, so R2 can be neither subclassed nor instantiated from
 * other classes. Java copies the value of a constant variable into every class that reads it, and
 * reading one does not initialize the declaring class. So editing a number here changes nothing in
 * callers that are already compiled until they are rebuilt against this file.
 */
public final class R2 {
    /**
     * Style names map to values from 5328 to 6108, the highest range in the file, although this
     * class comes first; where a class sits in the source has no link to its numbers. Like attr,
     * drawable and string, this class declares no constructor, so Java gives it a public
     * no-argument one; an instance would hold nothing, because every field is static.
     */
    public static final class style {
        /**
         * Names sort by character code: uppercase letters (65 to 90) come before the underscore
         * (95), and both come before lowercase letters (97 to 122). Starting here at 5328, each
         * later style is one higher, so AlertDialog_AppCompat_Light is 5329 and
         * Animation_AppCompat_Dialog is 5330.
         */
        public static final int AlertDialog_AppCompat = 5328;
        public static final int AlertDialog_AppCompat_Light = 5329;
        public static final int Animation_AppCompat_Dialog = 5330;
        public static final int Animation_AppCompat_DropDownUp = 5331;
        public static final int Animation_AppCompat_Tooltip = 5332;
        public static final int Animation_Design_BottomSheetDialog = 5333;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5334;
        /**
         * AppBaseTheme, AppDialog and AppTheme sit between the Animation_ and Base_ names because
         * their second letters compare as n (110) before p (112). AppBaseTheme precedes AppDialog
         * because B (66) precedes D (68), and that position alone gives the values 5335 to 5337.
         */
        public static final int AppBaseTheme = 5335;
        public static final int AppDialog = 5336;
        public static final int AppTheme = 5337;
        /**
         * Two names that differ only by the Base_ prefix, such as AlertDialog_AppCompat (5328) and
         * Base_AlertDialog_AppCompat (5338), are separate constants with separate values, so each
         * caller has to name the exact one it means.
         */
        public static final int Base_AlertDialog_AppCompat = 5338;
        public static final int Base_AlertDialog_AppCompat_Light = 5339;
        public static final int Base_Animation_AppCompat_Dialog = 5340;
        public static final int Base_Animation_AppCompat_DropDownUp = 5341;
        public static final int Base_Animation_AppCompat_Tooltip = 5342;
        public static final int Base_CardView = 5343;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (5344) precedes
         * Base_DialogWindowTitle_AppCompat (5345). After the shared text Base_DialogWindowTitle,
         * the next characters are B (66) and the underscore (95), and 66 is lower. Sorting by
         * whole words would give the opposite order, so values cannot be predicted that way.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5344;
        public static final int Base_DialogWindowTitle_AppCompat = 5345;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5346;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5347;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5348;
        /**
         * TextAppearance styles run from 5349 to 5400. Body1 (5350) and Body2 (5351) differ only
         * in their last digit. Display1 to Display4 (5354 to 5357) stay adjacent and in numeric
         * order because each suffix is a single digit.
         */
        public static final int Base_TextAppearance_AppCompat = 5349;
        public static final int Base_TextAppearance_AppCompat_Body1 = 5350;
        public static final int Base_TextAppearance_AppCompat_Body2 = 5351;
        public static final int Base_TextAppearance_AppCompat_Button = 5352;
        public static final int Base_TextAppearance_AppCompat_Caption = 5353;
        public static final int Base_TextAppearance_AppCompat_Display1 = 5354;
        public static final int Base_TextAppearance_AppCompat_Display2 = 5355;
        public static final int Base_TextAppearance_AppCompat_Display3 = 5356;
        public static final int Base_TextAppearance_AppCompat_Display4 = 5357;
        public static final int Base_TextAppearance_AppCompat_Headline = 5358;
        public static final int Base_TextAppearance_AppCompat_Inverse = 5359;
        public static final int Base_TextAppearance_AppCompat_Large = 5360;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 5361;
        /**
         * Base_TextAppearance_AppCompat_Large_Inverse (5361) is followed by
         * Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large (5362): after the shared
         * La/Li start, a (97) beats i (105). The longer Light_ names still land before Medium
         * (5364) because L (76) precedes M (77).
         */
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 5362;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 5363;
        public static final int Base_TextAppearance_AppCompat_Medium = 5364;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 5365;
        public static final int Base_TextAppearance_AppCompat_Menu = 5366;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 5367;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 5368;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 5369;
        public static final int Base_TextAppearance_AppCompat_Small = 5370;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 5371;
        public static final int Base_TextAppearance_AppCompat_Subhead = 5372;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 5373;
        public static final int Base_TextAppearance_AppCompat_Title = 5374;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 5375;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 5376;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 5377;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 5378;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 5379;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 5380;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 5381;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 5382;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 5383;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 5384;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 5385;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 5386;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 5387;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 5388;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 5389;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 5390;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 5391;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5392;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5393;
        /**
         * Base_TextAppearance_MaterialComponents_ names (5394 to 5397) follow every
         * Base_TextAppearance_AppCompat_ name because M (77) comes after A (65).
         * Base_TextAppearance_Widget_ starts with W, so it closes the family at 5398 to 5400.
         */
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5394;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5395;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5396;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5397;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5398;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5399;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5400;
        /**
         * Base_ThemeOverlay_AppCompat (5401) and its siblings precede Base_Theme_AppCompat (5411)
         * because, after Base_Theme, the next characters are O (79) and the underscore (95). So
         * the ten overlay names, 5401 to 5410, sit between the text styles and the plain theme
         * styles.
         */
        public static final int Base_ThemeOverlay_AppCompat = 5401;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5402;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 5403;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5404;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 5405;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5406;
        public static final int Base_ThemeOverlay_AppCompat_Light = 5407;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5408;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5409;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5410;
        public static final int Base_Theme_AppCompat = 5411;
        public static final int Base_Theme_AppCompat_CompactMenu = 5412;
        /**
         * Base_Theme_AppCompat_Dialog (5413) precedes Base_Theme_AppCompat_DialogWhenLarge (5414),
         * which in turn precedes Base_Theme_AppCompat_Dialog_Alert (5415). A name always comes
         * before its own longer extensions, and W (87) sorts before the underscore (95).
         */
        public static final int Base_Theme_AppCompat_Dialog = 5413;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 5414;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 5415;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5416;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5417;
        public static final int Base_Theme_AppCompat_Light = 5418;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5419;
        public static final int Base_Theme_AppCompat_Light_Dialog = 5420;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5421;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5422;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5423;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5424;
        /**
         * Base_Theme_MaterialComponents (5425) is directly followed by its _Bridge form (5426),
         * and Light (5434) by Light_Bridge (5435). Dialog_Bridge (5431), however, comes after
         * DialogWhenLarge (5429) and Dialog_Alert (5430), because W (87) sorts before the
         * underscore and A (65) sorts before B (66).
         */
        public static final int Base_Theme_MaterialComponents = 5425;
        public static final int Base_Theme_MaterialComponents_Bridge = 5426;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 5427;
        public static final int Base_Theme_MaterialComponents_Dialog = 5428;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5429;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5430;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5431;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5432;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5433;
        public static final int Base_Theme_MaterialComponents_Light = 5434;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 5435;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5436;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5437;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 5438;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5439;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5440;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5441;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5442;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5443;
        /**
         * The Base_V names compare their digits as text. V11 (5444), V12 (5447) and V14 (5449)
         * lead because 1 is the lowest leading digit among them. Within V11, ThemeOverlay (5444)
         * comes before Theme_ (5445) by the same O-before-underscore rule.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 5444;
        public static final int Base_V11_Theme_AppCompat_Dialog = 5445;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 5446;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 5447;
        public static final int Base_V12_Widget_AppCompat_EditText = 5448;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5449;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5450;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5451;
        public static final int Base_V14_Theme_MaterialComponents = 5452;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 5453;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 5454;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 5455;
        public static final int Base_V14_Theme_MaterialComponents_Light = 5456;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 5457;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5458;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 5459;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 5460;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 5461;
        public static final int Base_V21_Theme_AppCompat = 5462;
        public static final int Base_V21_Theme_AppCompat_Dialog = 5463;
        public static final int Base_V21_Theme_AppCompat_Light = 5464;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 5465;
        public static final int Base_V22_Theme_AppCompat = 5466;
        public static final int Base_V22_Theme_AppCompat_Light = 5467;
        public static final int Base_V23_Theme_AppCompat = 5468;
        public static final int Base_V23_Theme_AppCompat_Light = 5469;
        public static final int Base_V26_Theme_AppCompat = 5470;
        public static final int Base_V26_Theme_AppCompat_Light = 5471;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 5472;
        public static final int Base_V28_Theme_AppCompat = 5473;
        public static final int Base_V28_Theme_AppCompat_Light = 5474;
        /**
         * Base_V7_ names start at 5475, after every V2x name (the last is
         * Base_V28_Theme_AppCompat_Light at 5474), because the character 7 (code 55) is greater
         * than 2 (code 50). Numeric order would have put them first.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5475;
        public static final int Base_V7_Theme_AppCompat = 5476;
        public static final int Base_V7_Theme_AppCompat_Dialog = 5477;
        public static final int Base_V7_Theme_AppCompat_Light = 5478;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5479;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5480;
        public static final int Base_V7_Widget_AppCompat_EditText = 5481;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 5482;
        /**
         * Base_Widget_AppCompat_ names run from 5483 to 5540. ActionBar (5483) precedes
         * ActionBar_Solid (5484), and ActionButton (5488) follows every ActionBar_ name because,
         * after ActionB, a (97) sorts before u (117).
         */
        public static final int Base_Widget_AppCompat_ActionBar = 5483;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 5484;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 5485;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 5486;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 5487;
        public static final int Base_Widget_AppCompat_ActionButton = 5488;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 5489;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 5490;
        public static final int Base_Widget_AppCompat_ActionMode = 5491;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 5492;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 5493;
        /**
         * Base_Widget_AppCompat_Button (5494) is followed by ButtonBar (5495) and
         * ButtonBar_AlertDialog (5496), and only then by Button_Borderless (5497), because B (66)
         * sorts ahead of the underscore (95).
         */
        public static final int Base_Widget_AppCompat_Button = 5494;
        public static final int Base_Widget_AppCompat_ButtonBar = 5495;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 5496;
        public static final int Base_Widget_AppCompat_Button_Borderless = 5497;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 5498;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 5499;
        public static final int Base_Widget_AppCompat_Button_Colored = 5500;
        public static final int Base_Widget_AppCompat_Button_Small = 5501;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 5502;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 5503;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 5504;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 5505;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 5506;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 5507;
        public static final int Base_Widget_AppCompat_EditText = 5508;
        public static final int Base_Widget_AppCompat_ImageButton = 5509;
        /**
         * Base_Widget_AppCompat_Light_ names (5510 to 5517) sit between ImageButton (5509) and
         * ListMenuView (5518). After Li, the letters g (103) and s (115) decide, so Light comes
         * before List.
         */
        public static final int Base_Widget_AppCompat_Light_ActionBar = 5510;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 5511;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 5512;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 5513;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5514;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 5515;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 5516;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 5517;
        public static final int Base_Widget_AppCompat_ListMenuView = 5518;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 5519;
        public static final int Base_Widget_AppCompat_ListView = 5520;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 5521;
        public static final int Base_Widget_AppCompat_ListView_Menu = 5522;
        public static final int Base_Widget_AppCompat_PopupMenu = 5523;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 5524;
        public static final int Base_Widget_AppCompat_PopupWindow = 5525;
        public static final int Base_Widget_AppCompat_ProgressBar = 5526;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 5527;
        public static final int Base_Widget_AppCompat_RatingBar = 5528;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 5529;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 5530;
        public static final int Base_Widget_AppCompat_SearchView = 5531;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 5532;
        public static final int Base_Widget_AppCompat_SeekBar = 5533;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 5534;
        public static final int Base_Widget_AppCompat_Spinner = 5535;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 5536;
        public static final int Base_Widget_AppCompat_TextView = 5537;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 5538;
        public static final int Base_Widget_AppCompat_Toolbar = 5539;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 5540;
        /**
         * Base_Widget_Design_TabLayout (5541) is the only Design name in the Base_Widget_ run. It
         * divides the AppCompat names, which end at 5540, from the MaterialComponents names at
         * 5542 to 5551, since D falls between A and M.
         */
        public static final int Base_Widget_Design_TabLayout = 5541;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 5542;
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 5543;
        public static final int Base_Widget_MaterialComponents_Chip = 5544;
        public static final int Base_Widget_MaterialComponents_PopupMenu = 5545;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 5546;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5547;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 5548;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 5549;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 5550;
        public static final int Base_Widget_MaterialComponents_TextView = 5551;
        /**
         * CardView, CardView_Dark and CardView_Light (5552 to 5554) follow every Base_ name
         * because C (67) comes after B (66). Base_CardView at 5343 is a different constant with a
         * different value.
         */
        public static final int CardView = 5552;
        public static final int CardView_Dark = 5553;
        public static final int CardView_Light = 5554;
        /**
         * DialogFragment_FullScreen through EvaluationRatingBar (5555 to 5560) belong to no prefix
         * family, and each is placed purely by its characters. For example,
         * EasyPermissions_Transparent (5557) comes right after EasyPermissions (5556) because the
         * shorter name is a prefix of the longer.
         */
        public static final int DialogFragment_FullScreen = 5555;
        public static final int EasyPermissions = 5556;
        public static final int EasyPermissions_Transparent = 5557;
        public static final int EmptyTheme = 5558;
        public static final int EvaluationAppTheme = 5559;
        public static final int EvaluationRatingBar = 5560;
        /**
         * MaterialAlertDialog_MaterialComponents_ names run from 5561 to 5570. Each Title_ name is
         * followed by its _CenterStacked form, for example Title_Icon at 5565 and
         * Title_Icon_CenterStacked at 5566, because a name precedes the longer names that extend
         * it.
         */
        public static final int MaterialAlertDialog_MaterialComponents = 5561;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 5562;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 5563;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 5564;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 5565;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 5566;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 5567;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 5568;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 5569;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 5570;
        public static final int MyTransparent = 5571;
        public static final int NoMaterialCheckBox = 5572;
        public static final int OverflowStyle = 5573;
        /**
         * Platform_ names span 5574 to 5591. After the prefix they order by first letter A, M, T,
         * V, W, so Platform_AppCompat (5574) precedes Platform_MaterialComponents (5576), and
         * Platform_ThemeOverlay_ (5580 to 5582) precedes Platform_V11_ (5583).
         */
        public static final int Platform_AppCompat = 5574;
        public static final int Platform_AppCompat_Light = 5575;
        public static final int Platform_MaterialComponents = 5576;
        public static final int Platform_MaterialComponents_Dialog = 5577;
        public static final int Platform_MaterialComponents_Light = 5578;
        public static final int Platform_MaterialComponents_Light_Dialog = 5579;
        public static final int Platform_ThemeOverlay_AppCompat = 5580;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 5581;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 5582;
        /**
         * Platform_V names order versions as text: V11 (5583), V14 (5585), V21 (5587), V25 (5589).
         * Each version has a plain name and a _Light name one higher, so Platform_V21_AppCompat is
         * 5587 and Platform_V21_AppCompat_Light is 5588.
         */
        public static final int Platform_V11_AppCompat = 5583;
        public static final int Platform_V11_AppCompat_Light = 5584;
        public static final int Platform_V14_AppCompat = 5585;
        public static final int Platform_V14_AppCompat_Light = 5586;
        public static final int Platform_V21_AppCompat = 5587;
        public static final int Platform_V21_AppCompat_Light = 5588;
        public static final int Platform_V25_AppCompat = 5589;
        public static final int Platform_V25_AppCompat_Light = 5590;
        public static final int Platform_Widget_AppCompat_Spinner = 5591;
        /**
         * Preference (5592) opens a family that runs to 5622. PreferenceFragment (5593),
         * PreferenceFragmentList (5594), PreferenceFragmentList_Material (5595) and
         * PreferenceFragment_Material (5596) show the rule at work: after PreferenceFragment, L
         * (76) sorts before the underscore (95), so both List names come before the Material one.
         */
        public static final int Preference = 5592;
        public static final int PreferenceFragment = 5593;
        public static final int PreferenceFragmentList = 5594;
        public static final int PreferenceFragmentList_Material = 5595;
        public static final int PreferenceFragment_Material = 5596;
        public static final int PreferenceThemeOverlay = 5597;
        /**
         * PreferenceThemeOverlay_v14 (5598) and its _Material form (5599) use a lowercase v,
         * unlike the Base_V and Platform_V names, so callers must use this exact spelling to get
         * these values.
         */
        public static final int PreferenceThemeOverlay_v14 = 5598;
        public static final int PreferenceThemeOverlay_v14_Material = 5599;
        /**
         * Preference_Category (5600) and the other Preference_ names follow every PreferenceX name
         * because the underscore (95) sorts after all uppercase letters. The last of those
         * PreferenceX names is PreferenceThemeOverlay_v14_Material at 5599.
         */
        public static final int Preference_Category = 5600;
        public static final int Preference_Category_Material = 5601;
        public static final int Preference_CheckBoxPreference = 5602;
        public static final int Preference_CheckBoxPreference_Material = 5603;
        public static final int Preference_DialogPreference = 5604;
        public static final int Preference_DialogPreference_EditTextPreference = 5605;
        public static final int Preference_DialogPreference_EditTextPreference_Material = 5606;
        public static final int Preference_DialogPreference_Material = 5607;
        public static final int Preference_DropDown = 5608;
        public static final int Preference_DropDown_Material = 5609;
        public static final int Preference_Information = 5610;
        public static final int Preference_Information_Material = 5611;
        public static final int Preference_Material = 5612;
        public static final int Preference_PreferenceScreen = 5613;
        public static final int Preference_PreferenceScreen_Material = 5614;
        public static final int Preference_SeekBarPreference = 5615;
        public static final int Preference_SeekBarPreference_Material = 5616;
        /**
         * Preference_SwitchPreference (5617) is followed by Preference_SwitchPreferenceCompat
         * (5618) and its _Material form (5619), and only then by
         * Preference_SwitchPreference_Material (5620), because C (67) sorts before the underscore
         * (95).
         */
        public static final int Preference_SwitchPreference = 5617;
        public static final int Preference_SwitchPreferenceCompat = 5618;
        public static final int Preference_SwitchPreferenceCompat_Material = 5619;
        public static final int Preference_SwitchPreference_Material = 5620;
        public static final int Preference_TextAppearanceMaterialBody2 = 5621;
        /**
         * Preference_TextAppearanceMaterialSubhead holds 5622, and the next value in this class is
         * 5896, so no code should assume style numbers stay consecutive across this point.
         */
        public static final int Preference_TextAppearanceMaterialSubhead = 5622;

        /**
         * Widget_AppCompat_ names continue the sorted order at 5896. Many have a
         * Base_Widget_AppCompat_ counterpart in this class with an unrelated number; for example,
         * Widget_AppCompat_Button is 5904 and Base_Widget_AppCompat_Button is 5494.
         */
        public static final int Widget_AppCompat_ActionBar_TabText = 5896;
        public static final int Widget_AppCompat_ActionBar_TabView = 5897;
        public static final int Widget_AppCompat_ActionButton = 5898;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 5899;
        public static final int Widget_AppCompat_ActionButton_Overflow = 5900;
        public static final int Widget_AppCompat_ActionMode = 5901;
        public static final int Widget_AppCompat_ActivityChooserView = 5902;
        public static final int Widget_AppCompat_AutoCompleteTextView = 5903;
        public static final int Widget_AppCompat_Button = 5904;
        public static final int Widget_AppCompat_ButtonBar = 5905;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 5906;
        public static final int Widget_AppCompat_Button_Borderless = 5907;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 5908;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 5909;
        public static final int Widget_AppCompat_Button_Colored = 5910;
        public static final int Widget_AppCompat_Button_Small = 5911;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 5912;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 5913;
        public static final int Widget_AppCompat_CompoundButton_Switch = 5914;
        public static final int Widget_AppCompat_DrawerArrowToggle = 5915;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 5916;
        public static final int Widget_AppCompat_EditText = 5917;
        public static final int Widget_AppCompat_ImageButton = 5918;
        /**
         * Widget_AppCompat_Light_ names run from 5919 to 5940. Where an _Inverse form exists, it
         * directly follows its base, as Light_ActionBar_Solid (5920) is followed by
         * Light_ActionBar_Solid_Inverse (5921) and Light_ActionBar_TabText (5924) by its _Inverse
         * (5925).
         */
        public static final int Widget_AppCompat_Light_ActionBar = 5919;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 5920;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 5921;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 5922;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 5923;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 5924;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5925;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 5926;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 5927;
        public static final int Widget_AppCompat_Light_ActionButton = 5928;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 5929;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 5930;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 5931;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 5932;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 5933;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 5934;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 5935;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 5936;
        public static final int Widget_AppCompat_Light_PopupMenu = 5937;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 5938;
        public static final int Widget_AppCompat_Light_SearchView = 5939;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 5940;
        public static final int Widget_AppCompat_ListMenuView = 5941;
        public static final int Widget_AppCompat_ListPopupWindow = 5942;
        public static final int Widget_AppCompat_ListView = 5943;
        public static final int Widget_AppCompat_ListView_DropDown = 5944;
        public static final int Widget_AppCompat_ListView_Menu = 5945;
        /**
         * Widget_AppCompat_NotificationActionContainer (5946) and
         * Widget_AppCompat_NotificationActionText (5947) differ from
         * Widget_Compat_NotificationActionContainer (5969) and
         * Widget_Compat_NotificationActionText (5970) only by AppCompat versus Compat; they are
         * four separate constants.
         */
        public static final int Widget_AppCompat_NotificationActionContainer = 5946;
        public static final int Widget_AppCompat_NotificationActionText = 5947;
        public static final int Widget_AppCompat_PopupMenu = 5948;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 5949;
        public static final int Widget_AppCompat_PopupWindow = 5950;
        public static final int Widget_AppCompat_ProgressBar = 5951;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 5952;
        public static final int Widget_AppCompat_RatingBar = 5953;
        public static final int Widget_AppCompat_RatingBar_Indicator = 5954;
        public static final int Widget_AppCompat_RatingBar_Small = 5955;
        public static final int Widget_AppCompat_SearchView = 5956;
        public static final int Widget_AppCompat_SearchView_ActionBar = 5957;
        public static final int Widget_AppCompat_SeekBar = 5958;
        public static final int Widget_AppCompat_SeekBar_Discrete = 5959;
        public static final int Widget_AppCompat_Spinner = 5960;
        public static final int Widget_AppCompat_Spinner_DropDown = 5961;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 5962;
        public static final int Widget_AppCompat_Spinner_Underlined = 5963;
        public static final int Widget_AppCompat_TextView = 5964;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 5965;
        public static final int Widget_AppCompat_Toolbar = 5966;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 5967;
        /**
         * Widget_CameraView (5968) falls after all Widget_AppCompat_ names and before
         * Widget_Compat_ names: A (65) precedes C (67), and after Widget_C the letters a (97) and
         * o (111) decide.
         */
        public static final int Widget_CameraView = 5968;
        public static final int Widget_Compat_NotificationActionContainer = 5969;
        public static final int Widget_Compat_NotificationActionText = 5970;
        /**
         * Widget_Design_ names hold 5971 to 5980. Widget_Design_TabLayout (5979) and
         * Base_Widget_Design_TabLayout (5541) are distinct constants.
         */
        public static final int Widget_Design_AppBarLayout = 5971;
        public static final int Widget_Design_BottomNavigationView = 5972;
        public static final int Widget_Design_BottomSheet_Modal = 5973;
        public static final int Widget_Design_CollapsingToolbar = 5974;
        public static final int Widget_Design_FloatingActionButton = 5975;
        public static final int Widget_Design_NavigationView = 5976;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 5977;
        public static final int Widget_Design_Snackbar = 5978;
        public static final int Widget_Design_TabLayout = 5979;
        public static final int Widget_Design_TextInputLayout = 5980;
        /**
         * Widget_MaterialComponents_ names span 5981 to 6072. Within a component, the suffixes run
         * in letter order, as in ActionBar_Primary (5981), ActionBar_PrimarySurface (5982),
         * ActionBar_Solid (5983) and ActionBar_Surface (5984).
         */
        public static final int Widget_MaterialComponents_ActionBar_Primary = 5981;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 5982;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 5983;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 5984;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 5985;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 5986;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 5987;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 5988;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 5989;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 5990;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 5991;
        public static final int Widget_MaterialComponents_Badge = 5992;
        public static final int Widget_MaterialComponents_BottomAppBar = 5993;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 5994;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 5995;
        public static final int Widget_MaterialComponents_BottomNavigationView = 5996;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 5997;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 5998;
        public static final int Widget_MaterialComponents_BottomSheet = 5999;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 6000;
        /**
         * Widget_MaterialComponents_Button (6001) heads twelve button names that end with
         * Button_UnelevatedButton_Icon (6012). Each _Icon form follows its base, as OutlinedButton
         * (6003) is followed by OutlinedButton_Icon (6004).
         */
        public static final int Widget_MaterialComponents_Button = 6001;
        public static final int Widget_MaterialComponents_Button_Icon = 6002;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 6003;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 6004;
        /**
         * TextButton (6005) precedes TextButton_Dialog (6006). Its _Flush (6007) and _Icon (6008)
         * forms then come before TextButton_Icon (6009), because Dialog sorts ahead of Icon on D
         * (68) versus I (73).
         */
        public static final int Widget_MaterialComponents_Button_TextButton = 6005;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 6006;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 6007;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 6008;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 6009;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 6010;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 6011;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 6012;
        public static final int Widget_MaterialComponents_CardView = 6013;
        public static final int Widget_MaterialComponents_CheckedTextView = 6014;
        /**
         * Widget_MaterialComponents_ChipGroup (6015) precedes the Chip_ names (6016 to 6019)
         * because G (71) sorts before the underscore (95).
         */
        public static final int Widget_MaterialComponents_ChipGroup = 6015;
        public static final int Widget_MaterialComponents_Chip_Action = 6016;
        public static final int Widget_MaterialComponents_Chip_Choice = 6017;
        public static final int Widget_MaterialComponents_Chip_Entry = 6018;
        public static final int Widget_MaterialComponents_Chip_Filter = 6019;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 6020;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 6021;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 6022;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 6023;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 6024;
        public static final int Widget_MaterialComponents_FloatingActionButton = 6025;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 6026;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 6027;
        /**
         * MaterialCalendar names run from 6028 to 6045. MaterialCalendar_Day (6029) is followed by
         * MaterialCalendar_DayTextView (6030), and only then by Day_Invalid (6031), Day_Selected
         * (6032) and Day_Today (6033), because T (84) sorts before the underscore (95).
         */
        public static final int Widget_MaterialComponents_MaterialCalendar = 6028;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 6029;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 6030;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 6031;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 6032;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 6033;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 6034;
        /**
         * The MaterialCalendar_Header names (6035 to 6041) run ConfirmButton, Divider, Layout,
         * Selection, Selection_Fullscreen, Title, ToggleButton. HeaderTitle (6040) precedes
         * HeaderToggleButton (6041) because i (105) sorts before o (111).
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 6035;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 6036;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 6037;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 6038;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 6039;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 6040;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 6041;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 6042;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 6043;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 6044;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 6045;
        public static final int Widget_MaterialComponents_NavigationView = 6046;
        public static final int Widget_MaterialComponents_PopupMenu = 6047;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 6048;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 6049;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 6050;
        public static final int Widget_MaterialComponents_Snackbar = 6051;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 6052;
        /**
         * TabLayout (6053) precedes TabLayout_Colored (6054) and TabLayout_PrimarySurface (6055);
         * as with the other components, the name without a suffix comes first.
         */
        public static final int Widget_MaterialComponents_TabLayout = 6053;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 6054;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 6055;
        /**
         * TextInputEditText_ names (6056 to 6059) and TextInputLayout_ names (6060 to 6067) put
         * FilledBox before OutlinedBox, each followed by its _Dense form. In the layout group the
         * ExposedDropdownMenu names slot in between: FilledBox_Dense (6061), then
         * FilledBox_Dense_ExposedDropdownMenu (6062), then FilledBox_ExposedDropdownMenu (6063),
         * since D (68) precedes E (69).
         */
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 6056;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 6057;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 6058;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 6059;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 6060;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 6061;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 6062;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 6063;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 6064;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 6065;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 6066;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 6067;
        public static final int Widget_MaterialComponents_TextView = 6068;
        public static final int Widget_MaterialComponents_Toolbar = 6069;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 6070;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 6071;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 6072;
        /**
         * Widget_Support_CoordinatorLayout (6073) is the last style that starts with an uppercase
         * letter; every later style begins with a lowercase letter, and lowercase sorts after all
         * uppercase.
         */
        public static final int Widget_Support_CoordinatorLayout = 6073;
        /**
         * Lowercase style names start here at 6074 and run to 6108. add_device_item_style (6074)
         * precedes add_device_layout_image_style (6075) because i (105) sorts before l (108).
         * add_device_layout_style (6076) follows its _image_ sibling because i also precedes s
         * (115).
         */
        public static final int add_device_item_style = 6074;
        public static final int add_device_layout_image_style = 6075;
        public static final int add_device_layout_style = 6076;
        public static final int add_device_layout_text_style = 6077;
        public static final int add_device_title_text_style = 6078;
        /**
         * air_ styles (6079 to 6082) follow the add_ styles because their second letters compare
         * as d (100) before i (105).
         */
        public static final int air_content_style = 6079;
        public static final int air_item_style = 6080;
        public static final int air_round_text_style = 6081;
        public static final int air_title_style = 6082;
        /**
         * area_select_item_style (6083) precedes area_select_line_item_style (6084) because, after
         * area_select_, i (105) sorts before l (108).
         */
        public static final int area_select_item_style = 6083;
        public static final int area_select_line_item_style = 6084;
        public static final int device_help_item_style = 6085;
        public static final int device_help_layout_image_style = 6086;
        public static final int device_help_layout_style = 6087;
        public static final int device_help_title_text_style = 6088;
        /**
         * divider_1dp (6089) precedes divider_1px (6090) because, after the shared 1, d (100)
         * sorts before p (112).
         */
        public static final int divider_1dp = 6089;
        public static final int divider_1px = 6090;
        /**
         * drawer_panel_item_icon_style (6091), drawer_panel_item_style (6092) and
         * drawer_panel_item_text_style (6093) follow i, s, t after the shared prefix.
         */
        public static final int drawer_panel_item_icon_style = 6091;
        public static final int drawer_panel_item_style = 6092;
        public static final int drawer_panel_item_text_style = 6093;
        public static final int equipment_bottom_btn_style = 6094;
        public static final int panel_item_icon_style = 6095;
        public static final int panel_item_more_style = 6096;
        public static final int panel_item_more_text_style = 6097;
        public static final int panel_item_style = 6098;
        /**
         * panel_item_text_no_arrow_style (6099) precedes panel_item_text_style (6100) because,
         * after panel_item_text_, n (110) sorts before s (115).
         */
        public static final int panel_item_text_no_arrow_style = 6099;
        public static final int panel_item_text_style = 6100;
        public static final int panel_item_value_style = 6101;
        public static final int popup_show_photo = 6102;
        public static final int popup_show_speed = 6103;
        /**
         * toolbar_back, toolbar_divider, toolbar_style, toolbar_sub_title and toolbar_title take
         * 6104 to 6108. toolbar_style precedes toolbar_sub_title because t (116) sorts before u
         * (117) as the second letter after the underscore.
         */
        public static final int toolbar_back = 6104;
        public static final int toolbar_divider = 6105;
        public static final int toolbar_style = 6106;
        public static final int toolbar_sub_title = 6107;
        /**
         * toolbar_title carries 6108, the largest value in this file.
         */
        public static final int toolbar_title = 6108;
    }

    /**
     * Every member of R2 is a static nested class, so an instance of R2 would carry nothing; this
     * constructor keeps other classes from making one.
     */
    private R2() {
    }

    /**
     * Animation names take 1 to 53, the lowest values in the file, each one higher than the name
     * listed before it.
     */
    public static final class anim {
        /**
         * Being private, this constructor is reachable only from code inside R2, because Java lets
         * a top-level class use private members of its nested classes. Nothing in this file calls
         * it.
         */
        private anim() {
        }

        /**
         * abc_fade_in is 1, so each anim value equals its 1-based position in this list;
         * text_switcher_out, the last, is 53.
         */
        public static final int abc_fade_in = 1;

        public static final int abc_fade_out = 2;

        public static final int abc_grow_fade_in_from_bottom = 3;

        public static final int abc_popup_enter = 4;

        public static final int abc_popup_exit = 5;

        public static final int abc_shrink_fade_out_from_bottom = 6;

        public static final int abc_slide_in_bottom = 7;

        public static final int abc_slide_in_top = 8;

        public static final int abc_slide_out_bottom = 9;

        public static final int abc_slide_out_top = 10;

        public static final int abc_tooltip_enter = 11;

        public static final int abc_tooltip_exit = 12;

        /**
         * anim_new_aircleaner_circlepanel (13) and appear_newaircleaner_bottom (14) follow
         * abc_tooltip_exit (12) because, after the leading a, the letters b (98), n (110) and p
         * (112) decide.
         */
        public static final int anim_new_aircleaner_circlepanel = 13;

        public static final int appear_newaircleaner_bottom = 14;

        /**
         * The btn_checkbox_ and btn_radio_ animations (15 to 26) sort on the text after btn_, so
         * all checkbox names come first. Among those, to_checked (15 to 17) precedes to_unchecked
         * (18 to 20) because c (99) sorts before u (117).
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;

        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;

        public static final int btn_checkbox_to_checked_icon_null_animation = 17;

        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;

        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;

        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;

        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;

        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;

        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;

        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;

        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;

        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;

        public static final int design_bottom_sheet_slide_in = 27;

        public static final int design_bottom_sheet_slide_out = 28;

        public static final int design_snackbar_in = 29;

        public static final int design_snackbar_out = 30;

        /**
         * disappear_newaircleaner_bottom is 31 because d-i follows the d-e of the design_ names:
         * it comes after design_snackbar_out (30) and before fragment_close_enter (32). Its value
         * has no tie to appear_newaircleaner_bottom (14).
         */
        public static final int disappear_newaircleaner_bottom = 31;

        /**
         * The fragment_ animations take 32 to 38 in the order close, fade, fast, open.
         * fragment_fade_exit (35) precedes fragment_fast_out_extra_slow_in (36) because, after
         * fragment_fa, d (100) sorts before s (115).
         */
        public static final int fragment_close_enter = 32;

        public static final int fragment_close_exit = 33;

        public static final int fragment_fade_enter = 34;

        public static final int fragment_fade_exit = 35;

        public static final int fragment_fast_out_extra_slow_in = 36;

        public static final int fragment_open_enter = 37;

        public static final int fragment_open_exit = 38;

        public static final int mtrl_bottom_sheet_slide_in = 39;

        public static final int mtrl_bottom_sheet_slide_out = 40;

        public static final int mtrl_card_lowers_interpolator = 41;

        public static final int panel_cleaner_parameter = 42;

        public static final int popup_hidden_vertical = 43;

        public static final int popup_show_vertical = 44;

        /**
         * slide_in_bottom (45), slide_in_bottom_fast (46), slide_in_top (47), slide_null (48) and
         * slide_out_bottom (49) keep each name ahead of its longer extensions. slide_null lands
         * between in and out because n (110) falls between i (105) and o (111).
         */
        public static final int slide_in_bottom = 45;

        public static final int slide_in_bottom_fast = 46;

        public static final int slide_in_top = 47;

        public static final int slide_null = 48;

        public static final int slide_out_bottom = 49;

        public static final int slide_out_bottom_fast = 50;

        public static final int slide_out_top = 51;

        public static final int text_switcher_in = 52;

        /**
         * text_switcher_out holds 53, the highest anim value; the array class continues at 54.
         */
        public static final int text_switcher_out = 53;
    }

    /**
     * Array names occupy 54 to 73, twenty names that continue straight on from the last anim
     * value.
     */
    public static final class array {
        private array() {
        }

        /**
         * g30DeviceCycleAnim is 54, one above text_switcher_out (53), so array numbering picks up
         * directly after anim.
         */
        public static final int g30DeviceCycleAnim = 54;

        /**
         * Each of the prefixes g30, m25, x50 and x83 has three arrays. Each triple lists the cycle
         * array first, then PowerOffAnim, then PowerOnAnim, because D (68) sorts before P (80) and
         * Off precedes On on f (102) versus n (110).
         */
        public static final int g30PowerOffAnim = 55;
        public static final int g30PowerOnAnim = 56;
        /**
         * level1 to level6 take 57 to 62 in digit order. This matches numeric order only because
         * every suffix is one digit: a two-digit suffix such as 10 would sort as text between
         * level1 and level2.
         */
        public static final int level1 = 57;
        public static final int level2 = 58;
        public static final int level3 = 59;
        public static final int level4 = 60;
        public static final int level5 = 61;
        public static final int level6 = 62;

        /**
         * The m25 cycle array is spelled m25DeviceRecycleAnim (63), while the other three prefixes
         * use DeviceCycleAnim, so any reference to it must use this spelling.
         */
        public static final int m25DeviceRecycleAnim = 63;
        public static final int m25PowerOffAnim = 64;
        public static final int m25PowerOnAnim = 65;
        /**
         * ripple (66) and services (67) fall between the m25 and x50 triples purely by first
         * letter: m (109) before r (114) before s (115) before x (120).
         */
        public static final int ripple = 66;
        public static final int services = 67;
        public static final int x50DeviceCycleAnim = 68;
        public static final int x50PowerOffAnim = 69;
        public static final int x50PowerOnAnim = 70;
        public static final int x83DeviceCycleAnim = 71;
        public static final int x83PowerOffAnim = 72;
        /**
         * x83PowerOnAnim holds 73, the last array value; attr starts at 74.
         */
        public static final int x83PowerOnAnim = 73;
    }

    /**
     * Attribute names take 74 to 198 and then 693 to 1007, and the values rise in sorted name
     * order throughout.
     */
    public static final class attr {
        /**
         * actionBarDivider is 74, one above the last array value. It precedes
         * actionBarItemBackground (75) because D (68) sorts before I (73).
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
        /**
         * adjustable (109) comes after activityChooserViewStyle (108) and before
         * alertDialogButtonGroupStyle (110), because the second letters c (99), d (100) and l
         * (108) set the order.
         */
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
        /**
         * background (134) heads a run through backgroundTintMode (144); the bare name comes first
         * because a name sorts before every extension of itself.
         */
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
        public static final int barrierAllowsGoneWidgets = 153;
        public static final int barrierDirection = 154;
        /**
         * behavior_autoHide (155) precedes behavior_autoShrink (156) because H (72) sorts before S
         * (83). barrierDirection (154) sits just before the behavior_ run because a (97) sorts
         * before e (101) as the second letter.
         */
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
        /**
         * The bsb_ attributes take 183 to 198 and sort by their suffix. bsb_always_show_bubble
         * (183) precedes bsb_always_show_bubble_delay (184), and bsb_max (192) precedes bsb_min
         * (193) because a (97) sorts before i (105).
         */
        public static final int bsb_always_show_bubble = 183;
        public static final int bsb_always_show_bubble_delay = 184;
        public static final int bsb_anim_duration = 185;
        public static final int bsb_auto_adjust_section_mark = 186;
        public static final int bsb_bubble_color = 187;
        public static final int bsb_bubble_text_color = 188;
        public static final int bsb_bubble_text_size = 189;
        public static final int bsb_hide_bubble = 190;
        public static final int bsb_is_float_type = 191;
        public static final int bsb_max = 192;
        public static final int bsb_min = 193;
        public static final int bsb_progress = 194;
        public static final int bsb_rtl = 195;
        public static final int bsb_second_track_color = 196;
        public static final int bsb_second_track_size = 197;
        /**
         * bsb_section_count is 198, but the next attribute, maxValue, is 693, so attribute values
         * are not consecutive here and no arithmetic on them should assume they are.
         */
        public static final int bsb_section_count = 198;

        /**
         * maxValue (693) continues the sorted run and precedes maxWidth (694) because V (86) sorts
         * before W (87).
         */
        public static final int maxValue = 693;
        public static final int maxWidth = 694;
        public static final int measureWithLargestChild = 695;
        public static final int menu = 696;
        /**
         * min (697) precedes minOffset (698), minTouchTargetSize (699) and minValue (700): the
         * bare name comes first, then the suffixes by their first letters O, T and V.
         */
        public static final int min = 697;
        public static final int minOffset = 698;
        public static final int minTouchTargetSize = 699;
        public static final int minValue = 700;
        public static final int mode = 701;
        public static final int month = 702;
        public static final int multiChoiceItemLayout = 703;
        public static final int navigationContentDescription = 704;
        public static final int navigationIcon = 705;
        public static final int navigationMode = 706;
        public static final int navigationViewStyle = 707;
        public static final int negativeButtonText = 708;
        /**
         * numMax (709) precedes number (710) because uppercase M (77) sorts before lowercase b
         * (98); number precedes numericModifiers (711) because b (98) sorts before e (101).
         */
        public static final int numMax = 709;
        public static final int number = 710;
        public static final int numericModifiers = 711;
        public static final int order = 712;
        public static final int orderingFromXml = 713;
        public static final int overlapAnchor = 714;
        public static final int overlayColor = 715;
        public static final int paddingBottomNoButtons = 716;
        public static final int paddingEnd = 717;
        public static final int paddingStart = 718;
        public static final int paddingTopNoTitle = 719;
        public static final int panelBackground = 720;
        public static final int panelMenuListTheme = 721;
        public static final int panelMenuListWidth = 722;
        public static final int passwordToggleContentDescription = 723;
        public static final int passwordToggleDrawable = 724;
        public static final int passwordToggleEnabled = 725;
        public static final int passwordToggleTint = 726;
        public static final int passwordToggleTintMode = 727;
        public static final int percent = 728;
        public static final int persistent = 729;
        /**
         * pmValue (730) lies between persistent (729) and popupMenuBackground (731) because m
         * (109) sorts after e (101) and before o (111).
         */
        public static final int pmValue = 730;
        public static final int popupMenuBackground = 731;
        public static final int popupMenuStyle = 732;
        public static final int popupTheme = 733;
        public static final int popupWindowStyle = 734;
        public static final int positiveButtonText = 735;
        public static final int preferenceActivityStyle = 736;
        public static final int preferenceCategoryStyle = 737;
        public static final int preferenceFragmentCompatStyle = 738;
        public static final int preferenceFragmentListStyle = 739;
        public static final int preferenceFragmentPaddingSide = 740;
        public static final int preferenceFragmentStyle = 741;
        public static final int preferenceHeaderPanelStyle = 742;
        public static final int preferenceInformationStyle = 743;
        public static final int preferenceLayoutChild = 744;
        public static final int preferenceListStyle = 745;
        public static final int preferencePanelStyle = 746;
        public static final int preferenceScreenStyle = 747;
        public static final int preferenceStyle = 748;
        public static final int preferenceTheme = 749;
        public static final int preserveIconSpacing = 750;
        public static final int pressedTranslationZ = 751;
        public static final int progressBarPadding = 752;
        public static final int progressBarStyle = 753;
        /**
         * The qrcv_ attributes fill 754 to 784. Case matters: qrcv_barCodeTipText (755) precedes
         * qrcv_barcodeRectHeight (756) because uppercase C (67) sorts before lowercase c (99),
         * even though the two words read the same.
         */
        public static final int qrcv_animTime = 754;
        public static final int qrcv_barCodeTipText = 755;
        public static final int qrcv_barcodeRectHeight = 756;
        public static final int qrcv_borderColor = 757;
        public static final int qrcv_borderSize = 758;
        public static final int qrcv_cornerColor = 759;
        public static final int qrcv_cornerLength = 760;
        public static final int qrcv_cornerSize = 761;
        public static final int qrcv_customGridScanLineDrawable = 762;
        public static final int qrcv_customScanLineDrawable = 763;
        /**
         * qrcv_isBarcode (764) through qrcv_isTipTextBelowRect (772) hold every qrcv_is name.
         * qrcv_isScanLineReverse (767) precedes qrcv_isShowDefaultGridScanLineDrawable (768)
         * because, after isS, c (99) sorts before h (104).
         */
        public static final int qrcv_isBarcode = 764;
        public static final int qrcv_isCenterVertical = 765;
        public static final int qrcv_isOnlyDecodeScanBoxArea = 766;
        public static final int qrcv_isScanLineReverse = 767;
        public static final int qrcv_isShowDefaultGridScanLineDrawable = 768;
        public static final int qrcv_isShowDefaultScanLineDrawable = 769;
        public static final int qrcv_isShowTipBackground = 770;
        public static final int qrcv_isShowTipTextAsSingleLine = 771;
        public static final int qrcv_isTipTextBelowRect = 772;
        public static final int qrcv_maskColor = 773;
        public static final int qrcv_qrCodeTipText = 774;
        public static final int qrcv_rectWidth = 775;
        public static final int qrcv_scanLineColor = 776;
        public static final int qrcv_scanLineMargin = 777;
        public static final int qrcv_scanLineSize = 778;
        public static final int qrcv_tipBackgroundColor = 779;
        public static final int qrcv_tipTextColor = 780;
        public static final int qrcv_tipTextMargin = 781;
        public static final int qrcv_tipTextSize = 782;
        public static final int qrcv_toolbarHeight = 783;
        public static final int qrcv_topOffset = 784;
        /**
         * queryBackground (785) follows qrcv_topOffset (784) because the second letters compare as
         * r (114) before u (117).
         */
        public static final int queryBackground = 785;
        public static final int queryHint = 786;
        public static final int radioButtonStyle = 787;
        public static final int rangeFillColor = 788;
        public static final int ratingBarStyle = 789;
        public static final int ratingBarStyleIndicator = 790;
        public static final int ratingBarStyleSmall = 791;
        public static final int recyclerViewStyle = 792;
        public static final int reverseLayout = 793;
        public static final int rightMenuView = 794;
        public static final int ringtonePreferenceStyle = 795;
        public static final int rippleColor = 796;
        /**
         * The rtv attributes (797 to 800) are camel-cased with no underscore and sort as
         * rtvBgColor, rtvBorderColor, rtvBorderWidth, rtvRadius; Bg precedes Border because g
         * (103) sorts before o (111).
         */
        public static final int rtvBgColor = 797;
        public static final int rtvBorderColor = 798;
        public static final int rtvBorderWidth = 799;
        public static final int rtvRadius = 800;
        public static final int scaleDrawable = 801;
        public static final int scrimAnimationDuration = 802;
        public static final int scrimBackground = 803;
        public static final int scrimVisibleHeightTrigger = 804;
        public static final int scrollOffset = 805;
        public static final int searchHintIcon = 806;
        public static final int searchIcon = 807;
        public static final int searchViewStyle = 808;
        public static final int seekBarIncrement = 809;
        public static final int seekBarPreferenceStyle = 810;
        public static final int seekBarStyle = 811;
        public static final int selectColor = 812;
        public static final int selectable = 813;
        public static final int selectableItemBackground = 814;
        public static final int selectableItemBackgroundBorderless = 815;
        public static final int shadowDrawable = 816;
        public static final int shapeAppearance = 817;
        public static final int shapeAppearanceLargeComponent = 818;
        public static final int shapeAppearanceMediumComponent = 819;
        public static final int shapeAppearanceOverlay = 820;
        public static final int shapeAppearanceSmallComponent = 821;
        public static final int shouldDisableView = 822;
        public static final int showAsAction = 823;
        public static final int showDividers = 824;
        public static final int showMotionSpec = 825;
        public static final int showSeekBarValue = 826;
        public static final int showText = 827;
        public static final int showTitle = 828;
        public static final int shrinkMotionSpec = 829;
        public static final int singleChoiceItemLayout = 830;
        public static final int singleLine = 831;
        public static final int singleLineTitle = 832;
        public static final int singleSelection = 833;
        public static final int snackbarButtonStyle = 834;
        public static final int snackbarStyle = 835;
        public static final int spanCount = 836;
        public static final int spinBars = 837;
        public static final int spinnerDropDownItemStyle = 838;
        public static final int spinnerStyle = 839;
        public static final int splitTrack = 840;
        public static final int srcCompat = 841;
        public static final int stackFromEnd = 842;
        public static final int startIconCheckable = 843;
        public static final int startIconContentDescription = 844;
        public static final int startIconDrawable = 845;
        public static final int startIconTint = 846;
        public static final int startIconTintMode = 847;
        /**
         * state_ attributes take 848 to 853 and follow startIconTintMode (847) because, after sta,
         * r (114) sorts before t (116).
         */
        public static final int state_above_anchor = 848;
        public static final int state_collapsed = 849;
        public static final int state_collapsible = 850;
        public static final int state_dragged = 851;
        public static final int state_liftable = 852;
        public static final int state_lifted = 853;
        public static final int statusBarBackground = 854;
        public static final int statusBarForeground = 855;
        public static final int statusBarScrim = 856;
        public static final int strokeColor = 857;
        public static final int strokeWidth = 858;
        public static final int subMenuArrow = 859;
        public static final int submitBackground = 860;
        public static final int subtitle = 861;
        public static final int subtitleTextAppearance = 862;
        public static final int subtitleTextColor = 863;
        public static final int subtitleTextStyle = 864;
        public static final int suggestionRowLayout = 865;
        public static final int summary = 866;
        public static final int summaryOff = 867;
        public static final int summaryOn = 868;
        public static final int switchDuration = 869;
        public static final int switchMinWidth = 870;
        public static final int switchPadding = 871;
        public static final int switchPreferenceCompatStyle = 872;
        public static final int switchPreferenceStyle = 873;
        public static final int switchStyle = 874;
        public static final int switchTextAppearance = 875;
        public static final int switchTextOff = 876;
        public static final int switchTextOn = 877;
        public static final int tabBackground = 878;
        public static final int tabContentStart = 879;
        public static final int tabGravity = 880;
        public static final int tabIconTint = 881;
        public static final int tabIconTintMode = 882;
        public static final int tabIndicator = 883;
        public static final int tabIndicatorAnimationDuration = 884;
        public static final int tabIndicatorColor = 885;
        public static final int tabIndicatorFullWidth = 886;
        public static final int tabIndicatorGravity = 887;
        public static final int tabIndicatorHeight = 888;
        public static final int tabInlineLabel = 889;
        public static final int tabMaxWidth = 890;
        public static final int tabMinWidth = 891;
        public static final int tabMode = 892;
        public static final int tabPadding = 893;
        public static final int tabPaddingBottom = 894;
        public static final int tabPaddingEnd = 895;
        public static final int tabPaddingStart = 896;
        public static final int tabPaddingTop = 897;
        public static final int tabRippleColor = 898;
        public static final int tabSelectedTextColor = 899;
        public static final int tabStyle = 900;
        public static final int tabTextAppearance = 901;
        public static final int tabTextColor = 902;
        public static final int tabUnboundedRipple = 903;
        public static final int textAllCaps = 904;
        /**
         * textAppearanceBody1 (905) through textAppearanceSubtitle2 (926) number the Headline
         * names 1 to 6 as 909 to 914, so textAppearanceHeadlineN is 908 plus N, which holds while
         * each suffix is a single digit.
         */
        public static final int textAppearanceBody1 = 905;
        public static final int textAppearanceBody2 = 906;
        public static final int textAppearanceButton = 907;
        public static final int textAppearanceCaption = 908;
        public static final int textAppearanceHeadline1 = 909;
        public static final int textAppearanceHeadline2 = 910;
        public static final int textAppearanceHeadline3 = 911;
        public static final int textAppearanceHeadline4 = 912;
        public static final int textAppearanceHeadline5 = 913;
        public static final int textAppearanceHeadline6 = 914;
        public static final int textAppearanceLargePopupMenu = 915;
        public static final int textAppearanceLineHeightEnabled = 916;
        public static final int textAppearanceListItem = 917;
        public static final int textAppearanceListItemSecondary = 918;
        public static final int textAppearanceListItemSmall = 919;
        public static final int textAppearanceOverline = 920;
        public static final int textAppearancePopupMenuHeader = 921;
        public static final int textAppearanceSearchResultSubtitle = 922;
        public static final int textAppearanceSearchResultTitle = 923;
        public static final int textAppearanceSmallPopupMenu = 924;
        public static final int textAppearanceSubtitle1 = 925;
        public static final int textAppearanceSubtitle2 = 926;
        public static final int textColor = 927;
        public static final int textColorAlertDialogListItem = 928;
        public static final int textColorSearchUrl = 929;
        public static final int textEndPadding = 930;
        public static final int textInputStyle = 931;
        public static final int textLocale = 932;
        public static final int textSize = 933;
        public static final int textStartPadding = 934;
        public static final int theme = 935;
        public static final int themeLineHeight = 936;
        public static final int thickness = 937;
        public static final int thumbTextPadding = 938;
        public static final int thumbTint = 939;
        public static final int thumbTintMode = 940;
        public static final int tickMark = 941;
        public static final int tickMarkTint = 942;
        public static final int tickMarkTintMode = 943;
        public static final int tiltDegree = 944;
        public static final int tint = 945;
        public static final int tintMode = 946;
        /**
         * title (947) precedes titleEnabled (948) and the titleMargin names (949 to 954).
         * titleMargins (954) comes after titleMarginTop (953) because uppercase T (84) sorts
         * before lowercase s (115).
         */
        public static final int title = 947;
        public static final int titleEnabled = 948;
        public static final int titleMargin = 949;
        public static final int titleMarginBottom = 950;
        public static final int titleMarginEnd = 951;
        public static final int titleMarginStart = 952;
        public static final int titleMarginTop = 953;
        public static final int titleMargins = 954;
        public static final int titleTextAppearance = 955;
        public static final int titleTextColor = 956;
        public static final int titleTextStyle = 957;
        public static final int toolbarId = 958;
        public static final int toolbarNavigationButtonStyle = 959;
        public static final int toolbarStyle = 960;
        public static final int tooltipForegroundColor = 961;
        public static final int tooltipFrameBackground = 962;
        public static final int tooltipText = 963;
        public static final int track = 964;
        public static final int trackTint = 965;
        public static final int trackTintMode = 966;
        public static final int ttcIndex = 967;
        /**
         * unSelectColor (968) precedes uncheckedDrawable (969) because uppercase S (83) sorts
         * before lowercase c (99).
         */
        public static final int unSelectColor = 968;
        public static final int uncheckedDrawable = 969;
        public static final int useCompatPadding = 970;
        public static final int useMaterialThemeColors = 971;
        public static final int valueBackgroundDrawable = 972;
        public static final int valueTextColor = 973;
        public static final int valueTextSize = 974;
        public static final int viewInflaterClass = 975;
        public static final int visibleCount = 976;
        public static final int voiceIcon = 977;
        public static final int wheelview_dividerColor = 978;
        public static final int wheelview_gravity = 979;
        public static final int wheelview_lineSpacingMultiplier = 980;
        public static final int wheelview_textColorCenter = 981;
        public static final int wheelview_textColorOut = 982;
        public static final int wheelview_textSize = 983;
        public static final int widgetLayout = 984;
        public static final int windowActionBar = 985;
        public static final int windowActionBarOverlay = 986;
        public static final int windowActionModeOverlay = 987;
        public static final int windowFixedHeightMajor = 988;
        public static final int windowFixedHeightMinor = 989;
        public static final int windowFixedWidthMajor = 990;
        public static final int windowFixedWidthMinor = 991;
        public static final int windowMinWidthMajor = 992;
        public static final int windowMinWidthMinor = 993;
        public static final int windowNoTitle = 994;
        /**
         * The xLabel attributes (995 to 1001) sort by suffix. xLabelSelectColor (997) precedes
         * xLabelSelectTextSize (998) because C (67) sorts before T (84), and the UnSelect pair
         * comes last because U (85) follows T.
         */
        public static final int xLabelHeight = 995;
        public static final int xLabelMarginTop = 996;
        public static final int xLabelSelectColor = 997;
        public static final int xLabelSelectTextSize = 998;
        public static final int xLabelTextSize = 999;
        public static final int xLabelUnSelectColor = 1000;
        public static final int xLabelUnSelectTextSize = 1001;
        /**
         * yLabelTextSize (1002) precedes year (1003) because uppercase L (76) sorts before
         * lowercase e (101). This year is an attribute and differs from the id constant of the
         * same name, 3439.
         */
        public static final int yLabelTextSize = 1002;
        public static final int year = 1003;
        public static final int yearSelectedStyle = 1004;
        public static final int yearStyle = 1005;
        public static final int yearTodayStyle = 1006;
        /**
         * yesNoPreferenceStyle holds 1007, the last attribute value; bool continues at 1008.
         */
        public static final int yesNoPreferenceStyle = 1007;
    }

    /**
     * Boolean names span 1008 to 1017, ten names that continue straight on from the last attribute
     * value.
     */
    public static final class bool {
        private bool() {}

        /**
         * abc_action_bar_embed_tabs (1008) precedes abc_action_bar_embed_tabs_pre_jb (1009), since
         * a name comes before its own extension. The abc_config_ names (1012 to 1015) follow
         * because, after abc_, c (99) sorts after a (97).
         */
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
     * Color names run from 1018 to 1324, starting one above the last bool, with each name one
     * higher than the one before.
     */
    public static final class color {
        private color() {}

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
        /**
         * Each _dark/_light pair in this class lists dark first and one lower, as
         * accent_material_dark (1043) and accent_material_light (1044), because d (100) sorts
         * before l (108).
         */
        public static final int accent_material_dark = 1043;
        public static final int accent_material_light = 1044;
        public static final int add_device_bottom_selector_color = 1045;
        public static final int air_map_area_more_selector = 1046;
        /**
         * air_quality_level_0 through air_quality_level_5 take 1047 to 1052, so level n maps to
         * 1047 plus n; for example, air_quality_level_3 is 1050. That arithmetic holds only while
         * every level is a single digit.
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
        /**
         * black (1059) precedes black_262626 (1060), black_68 (1061), black_text (1062),
         * black_toolbar_title (1063), black_transparent_19 (1064) and black_transparent_3f (1065).
         * Digits sort before letters, so both digit suffixes lead, and 2 (50) precedes 6 (54).
         */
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
        /**
         * btn_attendance here is 1075, while the drawable of the same name is 1850. Names can
         * repeat across nested classes because each class is its own namespace, and only the class
         * qualifier tells them apart.
         */
        public static final int btn_attendance = 1075;
        public static final int button_material_dark = 1076;
        public static final int button_material_light = 1077;
        public static final int cardview_dark_background = 1078;
        public static final int cardview_light_background = 1079;
        public static final int cardview_shadow_end_color = 1080;
        public static final int cardview_shadow_start_color = 1081;
        /**
         * cb_tag is 1082 as a color and 1881 as a drawable, so a caller that writes
         * R2.color.cb_tag gets 1082 whichever resource it had in mind.
         */
        public static final int cb_tag = 1082;
        public static final int chart_date_change_selector = 1083;
        public static final int checkbox_themeable_attribute_color = 1084;
        /**
         * colorAccent (1085), colorPrimary (1086) and colorPrimaryDark (1087) precede
         * color_primary (1088) and color_primary_dark (1089) because uppercase letters sort before
         * the underscore (95).
         */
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
        /**
         * design_dark_default_color_ names (1097 to 1109) come before design_default_color_ names
         * (1110 to 1122) because, after design_d, a (97) sorts before e (101). Both sets hold the
         * same thirteen suffixes in the same order, so each dark value is thirteen lower:
         * design_default_color_primary is 1117 and design_dark_default_color_primary is 1104.
         */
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
        /**
         * g30_filter_blue, g30_filter_orange and g30_filter_red (1144 to 1146) are ordered by the
         * letters of their last word. g30_property_color (1147) follows because f (102) sorts
         * before p (112).
         */
        public static final int g30_filter_blue = 1144;
        public static final int g30_filter_orange = 1145;
        public static final int g30_filter_red = 1146;
        public static final int g30_property_color = 1147;
        /**
         * gray_56 (1148) through gray_text_hint (1157) precede grayness (1158) because the
         * underscore (95) sorts before n (110).
         */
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
         * pm_level_0 to pm_level_5 take 1262 to 1267, so pm_level_n is 1262 plus n; pm_level_2 is
         * 1264. This set and air_quality_level_ (1047 to 1052) are separate runs of six with no
         * numeric link between them.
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
        /**
         * quality_B (1280) comes first, then quality_I (1281), quality_II, quality_III, quality_IV
         * (1284), quality_V and quality_VI (1286). quality_IV lands after quality_III because V
         * (86) sorts after I (73), so these values follow letter order.
         */
        public static final int quality_B = 1280;
        public static final int quality_I = 1281;
        public static final int quality_II = 1282;
        public static final int quality_III = 1283;
        public static final int quality_IV = 1284;
        public static final int quality_V = 1285;
        public static final int quality_VI = 1286;
        /**
         * red (1287), red_FF6060 (1288) and red_f9 (1289) are ordered by suffix case: uppercase F
         * (70) sorts before lowercase f (102).
         */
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
        /**
         * white (1319), white_F6F5F4 (1320), white_eeeeee (1321), white_frame_pressed (1322) and
         * white_light (1323) follow the same case rule, with the uppercase suffix ahead of the
         * lowercase ones.
         */
        public static final int white = 1319;
        public static final int white_F6F5F4 = 1320;
        public static final int white_eeeeee = 1321;
        public static final int white_frame_pressed = 1322;
        public static final int white_light = 1323;
        /**
         * yellow holds 1324, the last color value. The drawable values that follow start at 1710,
         * not 1325.
         */
        public static final int yellow = 1324;
    }

    /**
     * Drawable names span 1710 to 1976. The range does not continue from the last color value, so
     * no formula links a drawable's number to color numbering.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 1710;
        public static final int abc_action_bar_item_background_material = 1711;
        public static final int abc_btn_borderless_material = 1712;
        public static final int abc_btn_check_material = 1713;
        public static final int abc_btn_check_material_anim = 1714;
        /**
         * abc_btn_check_to_on_mtrl_000 (1715) precedes abc_btn_check_to_on_mtrl_015 (1716).
         * Because the suffixes have equal width, text order matches numeric order here, unlike the
         * unpadded suffixes of air_quality_round.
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
        /**
         * abc_ic_star_black_16dp (1752), 36dp (1753) and 48dp (1754) also sort in numeric order
         * because every size has two digits. The half-star sizes follow in the same order at 1755
         * to 1757.
         */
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
        /**
         * abc_vector_test (1806) is the last abc_ drawable. add_city_search_bg (1807) follows
         * because, at the second letter, b (98) sorts before d (100).
         */
        public static final int abc_vector_test = 1806;
        public static final int add_city_search_bg = 1807;
        public static final int add_city_search_icon_bg = 1808;
        public static final int add_city_tag_selected_bg = 1809;
        public static final int add_city_tag_unselect_bg = 1810;
        public static final int add_device_bottom_selector = 1811;
        /**
         * adddevice_connect_g30 through adddevice_connect_x83 (1812 to 1815) list the four
         * prefixes in the same order, g30, m25, x50, x83, as the array names, so each one is 1812
         * plus its index in that order. They follow add_device_bottom_selector (1811) because the
         * underscore (95) sorts before d (100).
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
         * air_quality_round0_50 (1823) is followed by round101_150, round151_200, round201_300,
         * round300 (1827), and only then round51_100 (1828). The suffixes compare as text, and 5
         * (53) sorts after 0 to 3, so value order here does not follow the numbers in the names.
         */
        public static final int air_quality_round0_50 = 1823;
        public static final int air_quality_round101_150 = 1824;
        public static final int air_quality_round151_200 = 1825;
        public static final int air_quality_round201_300 = 1826;
        public static final int air_quality_round300 = 1827;
        public static final int air_quality_round51_100 = 1828;
        /**
         * aircleaner_pm_level_0 to _5 take 1829 to 1834, and camera_pm_level_0 to _5 take 1873 to
         * 1878. Within each set, level n is the base plus n, and the two sets sit 44 apart:
         * camera_pm_level_2 is 1875, which is 1831 plus 44.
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
         * clean_mode_off (1889), clean_mode_on (1890) and clean_mode_se (1891) follow letter
         * order: f (102) before n (110) in the second letter, then o (111) before s (115).
         */
        public static final int clean_mode_off = 1889;
        public static final int clean_mode_on = 1890;
        public static final int clean_mode_se = 1891;
        /**
         * config_g30 to config_x83 (1892 to 1895) use the same order of prefixes as
         * adddevice_connect_ and sit exactly 80 above it: config_g30 is 1812 plus 80.
         */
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
        public static final int equipment_quality_bg_50 = 1912;
        public static final int equipment_seek_bar_thumb_selector = 1913;
        public static final int equipment_sleep_btn_selector = 1914;
        public static final int equipment_wind_btn_selector = 1915;
        public static final int feedback_content_bg = 1916;
        public static final int filter_bad = 1917;
        public static final int filter_element_button_bg = 1918;
        /**
         * filter_element_g30_botton_bg (1919) precedes filter_element_g30_top_bg (1920) because b
         * (98) sorts before t (116); references must use the spelling given here.
         */
        public static final int filter_element_g30_botton_bg = 1919;
        public static final int filter_element_g30_top_bg = 1920;
        public static final int filter_health = 1921;
        public static final int filter_well = 1922;
        public static final int frame_device_list_item = 1923;
        public static final int frame_item_list = 1924;
        public static final int frame_white = 1925;
        /**
         * g30_blue through g30_speed_bg (1926 to 1930) precede g30filter (1931) because the
         * underscore (95) sorts before f (102).
         */
        public static final int g30_blue = 1926;
        public static final int g30_orange = 1927;
        public static final int g30_property_bg = 1928;
        public static final int g30_red = 1929;
        public static final int g30_speed_bg = 1930;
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
         * gradient_home_top_0_50 (1940) through gradient_home_top_51_100 (1945) repeat the
         * air_quality_round order, 0_50, 101_150, 151_200, 201_300, 301, with 51_100 last, for the
         * same text-comparison reason.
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
        /**
         * gray_thumb (1949) and gray_track (1950) come before green_thumb (1952) and green_track
         * (1953), since a (97) precedes e (101). green_cursor_drawable (1951) splits the green
         * pair because c (99) sorts before t (116).
         */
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
        public static final int ic_mtrl_checked_circle = 1963;
        public static final int ic_mtrl_chip_checked_black = 1964;
        public static final int ic_mtrl_chip_checked_circle = 1965;
        public static final int ic_mtrl_chip_close_circle = 1966;
        public static final int ic_wind_arrow_right = 1967;
        /**
         * ico_ names start at 1968 and follow every ic_ name because the underscore (95) sorts
         * before o (111). ic_wind_arrow_right (1967) is the last ic_ name.
         */
        public static final int ico_add = 1968;
        public static final int ico_arrow_down = 1969;
        public static final int ico_arrow_right = 1970;
        /**
         * ico_arrow_top (1971) precedes ico_arrow_up (1972) because t (116) sorts before u (117).
         */
        public static final int ico_arrow_top = 1971;
        public static final int ico_arrow_up = 1972;
        public static final int ico_back = 1973;
        public static final int ico_choose_dis = 1974;
        public static final int ico_choose_en = 1975;
        /**
         * ico_cleaner_locate holds 1976, the last drawable value. ico_choose_dis (1974) and
         * ico_choose_en (1975) come just before it: d (100) precedes e (101), and after ico_c, h
         * (104) precedes l (108).
         */
        public static final int ico_cleaner_locate = 1976;
    }

    /**
     * View ids form two runs here: 3267 to 3440 in one sorted order, then 3441 to 3545 in a second
     * sorted order that starts again from b. Across the two runs, value order does not follow name
     * order.
     */
    public static final class id {
        private id() {}

        /**
         * tv_name_pre is 3267, the first id value. tv_new_version (3268) follows because, after
         * tv_n, a (97) sorts before e (101).
         */
        public static final int tv_name_pre = 3267;
        public static final int tv_new_version = 3268;
        public static final int tv_newaircleaner_speedvalue = 3269;
        public static final int tv_next = 3270;
        public static final int tv_nickname = 3271;
        public static final int tv_no2 = 3272;
        public static final int tv_number = 3273;
        /**
         * tv_on_off_machine (3274), tv_on_or_off_time (3275) and tv_on_timer_title (3276) precede
         * tv_once (3277) because the underscore (95) sorts before c (99).
         */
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
         * tv_pm (3286) is followed by tv_pm10 (3287), then tv_pm25 and its three extensions (3288
         * to 3291), and then tv_pm_label (3292), because digits (48 to 57) sort before the
         * underscore (95).
         */
        public static final int tv_pm = 3286;
        public static final int tv_pm10 = 3287;
        public static final int tv_pm25 = 3288;
        public static final int tv_pm25_content = 3289;
        public static final int tv_pm25_pre = 3290;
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
         * The names carry 1h, 2h, 3h, 5h and 8h, while the values run from 3349 to 3353 without a
         * break, so a value does not encode the hour in its name: tv_timing_5h is 3352.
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
        /**
         * tv_x50s_filter_info (3398) is the last tv_ name in this run; unchecked (3399) follows
         * because t (116) sorts before u (117).
         */
        public static final int tv_x50s_filter_info = 3398;
        public static final int unchecked = 3399;
        public static final int uniform = 3400;
        public static final int unlabeled = 3401;
        public static final int up = 3402;
        public static final int up_gears_layout = 3403;
        public static final int up_gears_name = 3404;
        public static final int up_gears_value = 3405;
        public static final int useLogo = 3406;
        /**
         * The v_ ids (3407 to 3415) come before the view_ ids (3416 onward) because the underscore
         * (95) sorts before i (105).
         */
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
        public static final int wind_direction_map = 3430;
        public static final int withText = 3431;
        public static final int wrap = 3432;
        public static final int wrap_content = 3433;
        public static final int wv_content = 3434;
        public static final int wv_hour = 3435;
        public static final int wv_minute = 3436;
        public static final int wv_policy = 3437;
        public static final int wv_store = 3438;
        /**
         * year is 3439 as a view id and 1003 as an attribute; the two values differ, so code must
         * choose the class that matches the lookup it performs.
         */
        public static final int year = 3439;
        /**
         * zbarview holds 3440, the end of the first sorted run. The next id, blurring_view,
         * continues at 3441 even though its name sorts far earlier.
         */
        public static final int zbarview = 3440;

        // Ids used by the module's ButterKnife annotations that the lists above lack.
        public static final int blurring_view = 3441;
        /**
         * bottom_qeuipment_view (3442) precedes bottom_view (3443) because q (113) sorts before v
         * (118); references must use this exact spelling.
         */
        public static final int bottom_qeuipment_view = 3442;
        public static final int bottom_view = 3443;
        public static final int buy_filter = 3444;
        public static final int cb_light = 3445;
        public static final int cb_mode = 3446;
        public static final int cb_power = 3447;
        public static final int cb_wind = 3448;
        public static final int delete_equipment = 3449;
        public static final int equipment_about_anim_image = 3450;
        public static final int equipment_air_level = 3451;
        /**
         * equipment_main_botton_back (3452), equipment_main_button_back (3453) and
         * equipment_main_button_back3 (3454) are three distinct ids that differ by one letter or
         * one trailing digit. o (111) before u (117) puts the botton form first.
         */
        public static final int equipment_main_botton_back = 3452;
        public static final int equipment_main_button_back = 3453;
        public static final int equipment_main_button_back3 = 3454;
        public static final int equipment_online_layout = 3455;
        public static final int equipment_online_outside_layout = 3456;
        public static final int equipment_online_state_layout = 3457;
        public static final int equipment_online_state_view = 3458;
        public static final int equipment_online_state_view3 = 3459;
        public static final int equipment_speed_layout = 3460;
        public static final int equipment_speed_title = 3461;
        public static final int equipment_up_txt = 3462;
        public static final int equipment_x50_speed = 3463;
        public static final int et_equipment_name = 3464;
        public static final int filter_hint = 3465;
        public static final int filter_tips = 3466;
        public static final int fl_check_update = 3467;
        public static final int fl_declare = 3468;
        public static final int fl_equipment_name = 3469;
        public static final int fl_equipment_share = 3470;
        public static final int fl_light = 3471;
        public static final int fl_mode = 3472;
        public static final int fl_power = 3473;
        public static final int fl_wind = 3474;
        public static final int home_view = 3475;
        public static final int indoor_num = 3476;
        public static final int item_change_filter = 3477;
        public static final int item_change_filter_divider = 3478;
        public static final int item_change_filter_name = 3479;
        public static final int item_on_off = 3480;
        public static final int item_on_off_name = 3481;
        public static final int item_on_off_value = 3482;
        /**
         * item_top (3483) precedes item_top_01 through item_top_02_value (3484 to 3492), and those
         * precede item_top_auto_min (3493) because digits sort before letters. item_top_divider
         * (3497) and the rest follow by their first letters.
         */
        public static final int item_top = 3483;
        public static final int item_top_01 = 3484;
        public static final int item_top_01_arrow = 3485;
        public static final int item_top_01_divider = 3486;
        public static final int item_top_01_name = 3487;
        public static final int item_top_01_switch = 3488;
        public static final int item_top_01_value = 3489;
        public static final int item_top_02 = 3490;
        public static final int item_top_02_name = 3491;
        public static final int item_top_02_value = 3492;
        public static final int item_top_auto_min = 3493;
        public static final int item_top_auto_min_divider = 3494;
        public static final int item_top_auto_min_name = 3495;
        public static final int item_top_auto_min_value = 3496;
        public static final int item_top_divider = 3497;
        public static final int item_top_name = 3498;
        public static final int item_top_on_off = 3499;
        public static final int item_top_on_off_divider = 3500;
        public static final int item_top_on_off_name = 3501;
        public static final int item_top_on_off_value = 3502;
        public static final int item_top_switch = 3503;
        public static final int iv_add = 3504;
        public static final int iv_arc = 3505;
        public static final int iv_back = 3506;
        public static final int iv_back_hint = 3507;
        public static final int iv_more = 3508;
        public static final int iv_share = 3509;
        public static final int iv_update_notice = 3510;
        public static final int ll_center_value = 3511;
        public static final int ll_equipment_bg = 3512;
        public static final int ll_filter_user_time = 3513;
        public static final int ll_function = 3514;
        public static final int ll_main = 3515;
        public static final int ll_mode = 3516;
        public static final int ll_x50s_remain = 3517;
        public static final int ns_scroll = 3518;
        public static final int outdoor_num = 3519;
        /**
         * pm25_indicator (3520) precedes the pm25_mid_ ids (3521 to 3524), which precede
         * pm25_title (3525) and pm25_value (3526), following the letters i, m, t, v.
         */
        public static final int pm25_indicator = 3520;
        public static final int pm25_mid_indicator = 3521;
        public static final int pm25_mid_tips = 3522;
        public static final int pm25_mid_title = 3523;
        public static final int pm25_mid_value = 3524;
        public static final int pm25_title = 3525;
        public static final int pm25_value = 3526;
        public static final int pm_chart_view = 3527;
        public static final int recycler_view = 3528;
        public static final int swipe = 3529;
        public static final int toolbar = 3530;
        public static final int toolbar_hint = 3531;
        public static final int toolbar_hint_left_line = 3532;
        public static final int toolbar_hint_right_line = 3533;
        public static final int toolbar_hint_title = 3534;
        public static final int toolbar_transparent_view = 3535;
        public static final int top_layout = 3536;
        public static final int top_status_hint = 3537;
        public static final int top_status_view = 3538;
        public static final int top_transparent_view = 3539;
        /**
         * tv_chart_more (3540) and the tv_ ids after it belong to the second run, so they carry
         * higher values than tv_name_pre (3267) even though they sort earlier; no code should
         * compare id values to infer name order.
         */
        public static final int tv_chart_more = 3540;
        public static final int tv_device_mac = 3541;
        public static final int tv_filter = 3542;
        public static final int tv_filter_extra = 3543;
        public static final int tv_filter_use_time = 3544;
        /**
         * tv_filter_use_time_indicator holds 3545, the last id value.
         */
        public static final int tv_filter_use_time_indicator = 3545;
    }

    /**
     * String names run from 4816 to 4949, rising one per name in sorted order.
     */
    public static final class string {

        /**
         * G30, M25, X50 and X83 (4816 to 4819) lead the list because they begin with uppercase
         * letters, which sort before every lowercase name such as abc_action_bar_home_description
         * (4820).
         */
        public static final int G30 = 4816;
        public static final int M25 = 4817;
        public static final int X50 = 4818;
        public static final int X83 = 4819;
        public static final int abc_action_bar_home_description = 4820;
        public static final int abc_action_bar_home_description_format = 4821;
        public static final int abc_action_bar_home_subtitle_description_format = 4822;
        public static final int abc_action_bar_up_description = 4823;
        public static final int abc_action_menu_overflow_description = 4824;
        public static final int abc_action_mode_done = 4825;
        public static final int abc_activity_chooser_view_see_all = 4826;
        public static final int abc_activitychooserview_choose_application = 4827;
        public static final int abc_capital_off = 4828;
        public static final int abc_capital_on = 4829;
        /**
         * abc_font_family_body_1_material and body_2 sit at 4830 and 4831, and display_1 to
         * display_4 take 4834 to 4837, each ordered by its single digit.
         */
        public static final int abc_font_family_body_1_material = 4830;
        public static final int abc_font_family_body_2_material = 4831;
        public static final int abc_font_family_button_material = 4832;
        public static final int abc_font_family_caption_material = 4833;
        public static final int abc_font_family_display_1_material = 4834;
        public static final int abc_font_family_display_2_material = 4835;
        public static final int abc_font_family_display_3_material = 4836;
        public static final int abc_font_family_display_4_material = 4837;
        public static final int abc_font_family_headline_material = 4838;
        public static final int abc_font_family_menu_material = 4839;
        public static final int abc_font_family_subhead_material = 4840;
        public static final int abc_font_family_title_material = 4841;
        public static final int abc_menu_alt_shortcut_label = 4842;
        public static final int abc_menu_ctrl_shortcut_label = 4843;
        public static final int abc_menu_delete_shortcut_label = 4844;
        public static final int abc_menu_enter_shortcut_label = 4845;
        public static final int abc_menu_function_shortcut_label = 4846;
        public static final int abc_menu_meta_shortcut_label = 4847;
        public static final int abc_menu_shift_shortcut_label = 4848;
        public static final int abc_menu_space_shortcut_label = 4849;
        public static final int abc_menu_sym_shortcut_label = 4850;
        public static final int abc_prepend_shortcut_label = 4851;
        public static final int abc_search_hint = 4852;
        public static final int abc_searchview_description_clear = 4853;
        public static final int abc_searchview_description_query = 4854;
        public static final int abc_searchview_description_search = 4855;
        public static final int abc_searchview_description_submit = 4856;
        public static final int abc_searchview_description_voice = 4857;
        public static final int abc_shareactionprovider_share_with = 4858;
        public static final int abc_shareactionprovider_share_with_application = 4859;
        public static final int abc_toolbar_collapse_description = 4860;
        /**
         * add_device (4861) precedes add_device_connect (4862) and the other add_device_ strings
         * through add_device_x83_direction_2 (4882), because the bare name is a prefix of the
         * rest.
         */
        public static final int add_device = 4861;
        public static final int add_device_connect = 4862;
        public static final int add_device_description_tip = 4863;
        public static final int add_device_failed_add = 4864;
        public static final int add_device_failed_connect = 4865;
        public static final int add_device_failed_reason_add = 4866;
        public static final int add_device_failed_reason_search = 4867;
        /**
         * Each prefix has _direction_1 and _direction_2 strings one apart, but the pairs are not
         * all adjacent. The g30 and m25 pairs take 4868 to 4871 and the x50 and x83 pairs take
         * 4879 to 4882, with add_device_next and the reason, tip and wifi strings in between,
         * because n, r, t and w sort after m and before x.
         */
        public static final int add_device_g30_direction_1 = 4868;
        public static final int add_device_g30_direction_2 = 4869;
        public static final int add_device_m25_direction_1 = 4870;
        public static final int add_device_m25_direction_2 = 4871;
        public static final int add_device_next = 4872;
        public static final int add_device_reason_add_tip = 4873;
        public static final int add_device_reason_search_tip = 4874;
        public static final int add_device_tip = 4875;
        public static final int add_device_wifi = 4876;
        public static final int add_device_wifi_connect = 4877;
        public static final int add_device_wifi_current = 4878;
        public static final int add_device_x50_direction_1 = 4879;
        public static final int add_device_x50_direction_2 = 4880;
        public static final int add_device_x83_direction_1 = 4881;
        public static final int add_device_x83_direction_2 = 4882;
        public static final int add_timer = 4883;
        public static final int air_add_city = 4884;
        public static final int air_confirm = 4885;
        public static final int air_quality_map = 4886;
        /**
         * app_name (4887) precedes app_name_air (4888) and appbar_scrolling_view_behavior (4889)
         * because, after app, the underscore (95) sorts before b (98).
         */
        public static final int app_name = 4887;
        public static final int app_name_air = 4888;
        public static final int appbar_scrolling_view_behavior = 4889;
        public static final int back = 4890;
        public static final int bottom_sheet_behavior = 4891;
        /**
         * brvah_load_complete (4892), brvah_load_end (4893) and brvah_load_failed (4894) precede
         * brvah_loading (4895) because the underscore (95) after load sorts before i (105).
         */
        public static final int brvah_load_complete = 4892;
        public static final int brvah_load_end = 4893;
        public static final int brvah_load_failed = 4894;
        public static final int brvah_loading = 4895;
        public static final int camera_share = 4896;
        public static final int camera_share_current = 4897;
        public static final int camera_share_from = 4898;
        public static final int camera_share_locate = 4899;
        public static final int camera_share_out = 4900;
        public static final int camera_share_pm25 = 4901;
        public static final int cancel = 4902;
        public static final int capture_sn = 4903;
        public static final int capture_sn_tip = 4904;
        public static final int carbon_dioxide = 4905;
        public static final int character_counter_content_description = 4906;
        public static final int character_counter_overflowed_content_description = 4907;
        public static final int character_counter_pattern = 4908;
        public static final int check_data = 4909;
        public static final int chip_text = 4910;
        /**
         * clean_gear_setting (4911) and clean_mode_setting (4912) precede cleaner (4913) because
         * the underscore (95) sorts before e (101).
         */
        public static final int clean_gear_setting = 4911;
        public static final int clean_mode_setting = 4912;
        public static final int cleaner = 4913;
        public static final int cleaner_control_clean = 4914;
        public static final int cleaner_control_light = 4915;
        public static final int cleaner_control_mode = 4916;
        public static final int cleaner_control_power = 4917;
        public static final int cleaner_control_speed = 4918;
        public static final int cleaner_locate = 4919;
        public static final int cleaner_parameter_lock = 4920;
        public static final int cleaner_parameter_mode = 4921;
        public static final int cleaner_parameter_speed = 4922;
        public static final int cleaner_parameter_time = 4923;
        /**
         * cleaner_setting (4924) precedes its extensions. cleaner_setting_detector_mode (4925) and
         * cleaner_setting_detector_mode_instruction (4926) form a pair one apart, with the longer
         * name second.
         */
        public static final int cleaner_setting = 4924;
        public static final int cleaner_setting_detector_mode = 4925;
        public static final int cleaner_setting_detector_mode_instruction = 4926;
        public static final int cleaner_setting_direction = 4927;
        public static final int cleaner_setting_filter = 4928;
        public static final int cleaner_setting_host = 4929;
        public static final int cleaner_setting_lock = 4930;
        public static final int cleaner_setting_name = 4931;
        public static final int cleaner_setting_on_off_machine = 4932;
        public static final int cleaner_setting_share = 4933;
        public static final int cleaner_setting_time = 4934;
        public static final int clear_text_end_icon_content_description = 4935;
        public static final int close_machine = 4936;
        public static final int default_region = 4937;
        public static final int delete = 4938;
        public static final int description_tip_box = 4939;
        public static final int description_tip_m25 = 4940;
        public static final int description_tip_x83 = 4941;
        /**
         * detector (4942) heads detector_direction through detector_setting (4943 to 4949). Some
         * suffixes match cleaner_setting_ names, such as direction and host, yet the values are
         * unrelated: cleaner_setting_direction is 4927 and detector_direction is 4943.
         */
        public static final int detector = 4942;
        public static final int detector_direction = 4943;
        public static final int detector_host = 4944;
        public static final int detector_linkage = 4945;
        public static final int detector_locate = 4946;
        public static final int detector_name = 4947;
        public static final int detector_screen = 4948;
        /**
         * detector_setting holds 4949, the last string value; the style values start at 5328.
         */
        public static final int detector_setting = 4949;
    }
}
