package com.pelralia.threefivetwoaircleaner;

/**
 * Resource-identifier constants, grouped by resource type.
 */
public final class R2 {

    /**
     * The attr group runs from 693 to 1007 inclusive, which is 315 entries. That whole range lies
     * above the anim and array values, so no attr value equals one from those groups.
     */
    public static final class attr {
        /**
         * Each group's constructor is private, so none of these holders can be instantiated from
         * outside; the constants are read only through the static fields.
         */
        private attr() {
        }

        /**
         * Every field in this class is static final with a literal value, which makes it a
         * compile-time constant. Callers may use it as a case label or an annotation argument. The
         * number is copied into each referencing class when that class compiles, so a changed
         * value here reaches only classes that are recompiled.
         */
        public static final int maxValue = 693;
        public static final int maxWidth = 694;
        public static final int measureWithLargestChild = 695;
        public static final int menu = 696;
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
         * The qrcv_ entries form one contiguous block from 754 to 784, which is 31 values. Names
         * sharing this prefix sort together, so the block stays unbroken.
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

        /**
         * The wheelview_ entries take 978 to 983 in the same name order as the rest of the group.
         */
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
         * The xLabel entries run 995 to 1001. Mixed-case names here still follow the ascending
         * ordering used above, so capitalisation does not break the sequence.
         */
        public static final int xLabelHeight = 995;

        public static final int xLabelMarginTop = 996;

        public static final int xLabelSelectColor = 997;

        public static final int xLabelSelectTextSize = 998;

        public static final int xLabelTextSize = 999;

        public static final int xLabelUnSelectColor = 1000;

        public static final int xLabelUnSelectTextSize = 1001;

        public static final int yLabelTextSize = 1002;

        public static final int year = 1003;

        public static final int yearSelectedStyle = 1004;

        public static final int yearStyle = 1005;

        public static final int yearTodayStyle = 1006;

        /**
         * This is the last attr value, 1007. An attr added after it would take 1008 to keep the
         * range gap-free.
         */
        public static final int yesNoPreferenceStyle = 1007;
    }

    /**
     * The array group is declared before anim, but its values come after: 54 to 73, 20 entries,
     * continuing directly from anim's last value of 53. Declaration order in this file does not
     * follow numeric order.
     */
    public static final class array {
        private array() {
        }

        /**
         * These three names take 54, 55 and 56. With them, the level and later entries follow the
         * same one-step rule as the other groups.
         */
        public static final int g30DeviceCycleAnim = 54;

        public static final int g30PowerOffAnim = 55;
        public static final int g30PowerOnAnim = 56;
        /**
         * level1 to level6 are six consecutive values, so level n equals 56 + n. For example,
         * level3 = 56 + 3 = 59 and level6 = 62. This holds only while no name sorting between
         * level1 and level6 is added to the group.
         */
        public static final int level1 = 57;
        public static final int level2 = 58;
        public static final int level3 = 59;
        public static final int level4 = 60;
        public static final int level5 = 61;
        public static final int level6 = 62;

        /**
         * The m25 entries resume at 63 right after level6, with no gap left between the two runs.
         */
        public static final int m25DeviceRecycleAnim = 63;
        public static final int m25PowerOffAnim = 64;
        public static final int m25PowerOnAnim = 65;
        public static final int ripple = 66;
        public static final int services = 67;
        /**
         * The x50 and x83 entries take the last six values, 68 to 73. The last of them,
         * x83PowerOnAnim = 73, is the highest number outside the attr group.
         */
        public static final int x50DeviceCycleAnim = 68;
        public static final int x50PowerOffAnim = 69;
        public static final int x50PowerOnAnim = 70;
        public static final int x83DeviceCycleAnim = 71;
        public static final int x83PowerOffAnim = 72;
        public static final int x83PowerOnAnim = 73;
    }

    /**
     * The anim group runs from 1 to 53 in name order. Its first value, 1, is the lowest number in
     * the class, and no constant shown here uses 0.
     */
    public static final class anim {
        private anim() {
        }

        /**
         * Each anim value is one above the previous name, for example abc_fade_out = 1 + 1 = 2,
         * abc_grow_fade_in_from_bottom = 3.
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

        public static final int anim_new_aircleaner_circlepanel = 13;

        public static final int appear_newaircleaner_bottom = 14;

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

        public static final int disappear_newaircleaner_bottom = 31;

        /**
         * The fragment_ entries sit at 32 to 38, between disappear_newaircleaner_bottom and the
         * mtrl_ entries, as alphabetical order puts them.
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

        public static final int slide_in_bottom = 45;

        public static final int slide_in_bottom_fast = 46;

        public static final int slide_in_top = 47;

        public static final int slide_null = 48;

        public static final int slide_out_bottom = 49;

        public static final int slide_out_bottom_fast = 50;

        public static final int slide_out_top = 51;

        public static final int text_switcher_in = 52;

        /**
         * This is the last anim value, 53. The array group starts at 54, so a new anim entry given
         * the next number would equal g30DeviceCycleAnim unless every array value were shifted up
         * as well.
         */
        public static final int text_switcher_out = 53;
    }
}
