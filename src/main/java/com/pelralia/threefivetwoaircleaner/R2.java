package com.pelralia.threefivetwoaircleaner;

/**
 * Holds one nested group of int constants keyed by style name. The class is final, and its only
 * constructor is private, so it can be neither subclassed nor instantiated. Use it only through
 * its static fields.
 */
public final class R2 {
    /**
     * Every field here is a static final int with a literal initializer, which makes it a
     * compile-time constant. Java copies such values into each class that reads them at compile
     * time. After any value in this group changes, every class that uses it must be recompiled, or
     * it keeps the old number.
     */
    public static final class style {
        /**
         * The values run from 5328 to 5622 with no gaps and no repeats, which gives 295 entries,
         * one per field. Each value is one more than the value above it.
         */
        public static final int AlertDialog_AppCompat = 5328;
        public static final int AlertDialog_AppCompat_Light = 5329;
        public static final int Animation_AppCompat_Dialog = 5330;
        public static final int Animation_AppCompat_DropDownUp = 5331;
        public static final int Animation_AppCompat_Tooltip = 5332;
        public static final int Animation_Design_BottomSheetDialog = 5333;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 5334;
        /**
         * These three names have no library prefix, unlike most fields in this group. They sit
         * after the Animation names and before the Base names because of how their prefixes sort.
         */
        public static final int AppBaseTheme = 5335;
        public static final int AppDialog = 5336;
        public static final int AppTheme = 5337;
        public static final int Base_AlertDialog_AppCompat = 5338;
        public static final int Base_AlertDialog_AppCompat_Light = 5339;
        public static final int Base_Animation_AppCompat_Dialog = 5340;
        public static final int Base_Animation_AppCompat_DropDownUp = 5341;
        public static final int Base_Animation_AppCompat_Tooltip = 5342;
        public static final int Base_CardView = 5343;
        /**
         * Here "Base_DialogWindowTitleBackground_AppCompat" gets 5344 and comes before
         * "Base_DialogWindowTitle_AppCompat" at 5345. After the shared "Title", the next
         * characters are 'B' and '_', and 'B' has the lower character code.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 5344;
        public static final int Base_DialogWindowTitle_AppCompat = 5345;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 5346;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 5347;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 5348;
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
         * The Light PopupMenu pair sits between the Large_Inverse and Medium entries. The name is
         * compared past "Base_TextAppearance_AppCompat_", and "Light" falls between
         * "Large_Inverse" and "Medium" in that comparison.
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
        public static final int Base_TextAppearance_MaterialComponents_Badge = 5394;
        public static final int Base_TextAppearance_MaterialComponents_Button = 5395;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5396;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5397;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5398;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5399;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5400;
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
         * The version-qualified names are separate fields, each with its own value. Base_V11
         * through Base_V7 follow character-code order, so "V7" (5475) comes after "V28" (5473).
         * The digit '2' sorts before '7'.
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
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5475;
        public static final int Base_V7_Theme_AppCompat = 5476;
        public static final int Base_V7_Theme_AppCompat_Dialog = 5477;
        public static final int Base_V7_Theme_AppCompat_Light = 5478;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5479;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5480;
        public static final int Base_V7_Widget_AppCompat_EditText = 5481;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 5482;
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
         * Names without the "Base_" prefix start here. From this point on the order is again by
         * character code across the whole name.
         */
        public static final int CardView = 5552;
        public static final int CardView_Dark = 5553;
        public static final int CardView_Light = 5554;
        public static final int DialogFragment_FullScreen = 5555;
        public static final int EasyPermissions = 5556;
        public static final int EasyPermissions_Transparent = 5557;
        public static final int EmptyTheme = 5558;
        public static final int EvaluationAppTheme = 5559;
        public static final int EvaluationRatingBar = 5560;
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
        /**
         * Here the alphabetical run of prefixes resumes. "MyTransparent" (5571) follows the
         * MaterialAlertDialog block because 'y' sorts after 'a'.
         */
        public static final int MyTransparent = 5571;
        public static final int NoMaterialCheckBox = 5572;
        public static final int OverflowStyle = 5573;
        public static final int Platform_AppCompat = 5574;
        public static final int Platform_AppCompat_Light = 5575;
        public static final int Platform_MaterialComponents = 5576;
        public static final int Platform_MaterialComponents_Dialog = 5577;
        public static final int Platform_MaterialComponents_Light = 5578;
        public static final int Platform_MaterialComponents_Light_Dialog = 5579;
        public static final int Platform_ThemeOverlay_AppCompat = 5580;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 5581;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 5582;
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
         * "Preference" (5592) comes first in its family. Every longer name that starts with it
         * sorts after it.
         */
        public static final int Preference = 5592;
        /**
         * In this order "PreferenceFragment" and "PreferenceFragmentList" (5593, 5594) come before
         * "PreferenceFragmentList_Material" (5595), which comes before
         * "PreferenceFragment_Material" (5596). The 'L' in "List" has a lower character code than
         * '_', so the List names come first.
         */
        public static final int PreferenceFragment = 5593;
        public static final int PreferenceFragmentList = 5594;
        public static final int PreferenceFragmentList_Material = 5595;
        public static final int PreferenceFragment_Material = 5596;
        /**
         * The PreferenceThemeOverlay names (5597 to 5599) come before every "Preference_" name.
         * The 'T' in "Theme" has a lower character code than '_'.
         */
        public static final int PreferenceThemeOverlay = 5597;
        /**
         * The suffix is written with a lowercase "v", unlike the uppercase "V" in the Base_ and
         * Platform_ names. It still sorts after "PreferenceThemeOverlay" because that shorter name
         * is a prefix of it.
         */
        public static final int PreferenceThemeOverlay_v14 = 5598;
        public static final int PreferenceThemeOverlay_v14_Material = 5599;
        /**
         * From here to the end, every name starts with "Preference_". The values continue without
         * a gap from 5600.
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
        public static final int Preference_SwitchPreference = 5617;
        /**
         * "Preference_SwitchPreferenceCompat" (5618) and its Material variant (5619) come before
         * "Preference_SwitchPreference_Material" (5620). The 'C' in "Compat" has a lower character
         * code than '_'.
         */
        public static final int Preference_SwitchPreferenceCompat = 5618;
        public static final int Preference_SwitchPreferenceCompat_Material = 5619;
        public static final int Preference_SwitchPreference_Material = 5620;
        public static final int Preference_TextAppearanceMaterialBody2 = 5621;
        /**
         * This is the highest value in the group, 5622. A new field numbered after it would not
         * disturb any existing value, but it would only keep the sort order if its name also sorts
         * last.
         */
        public static final int Preference_TextAppearanceMaterialSubhead = 5622;
    }

    /**
     * This private constructor is the only one declared. With it, no code outside this class can
     * create an instance, so the fields are reachable only statically.
     */
    private R2() {
    }
}
