package com.galledor.cam;

/**
 * @generated
 */
public final class R$attr {
    /**
     * @generated
     */
    public static final int actionBarDivider=0x7f01007a;
    /**
     * @generated
     */
    public static final int actionBarItemBackground=0x7f01007b;
    /**
     * @generated
     */
    public static final int actionBarPopupTheme=0x7f010074;
    /**
     * @generated
     */
    public static final int actionBarSize=0x7f010079;
    /**
     * @generated
     */
    public static final int actionBarSplitStyle=0x7f010076;
    /**
     * @generated
     */
    public static final int actionBarStyle=0x7f010075;
    /**
     * @generated
     */
    public static final int actionBarTabBarStyle=0x7f010070;
    /**
     * @generated
     */
    public static final int actionBarTabStyle=0x7f01006f;
    /**
     * @generated
     */
    public static final int actionBarTabTextStyle=0x7f010071;
    /**
     * @generated
     */
    public static final int actionBarTheme=0x7f010077;
    /**
     * @generated
     */
    public static final int actionBarWidgetTheme=0x7f010078;
    /**
     * @generated
     */
    public static final int actionButtonStyle=0x7f010092;
    /**
     * @generated
     */
    public static final int actionDropDownStyle=0x7f01008d;
    /**
     * @generated
     */
    public static final int actionLayout=0x7f010043;
    /**
     * @generated
     */
    public static final int actionMenuTextAppearance=0x7f01007c;
    /**
     * @generated
     */
    public static final int actionMenuTextColor=0x7f01007d;
    /**
     * @generated
     */
    public static final int actionModeBackground=0x7f010080;
    /**
     * @generated
     */
    public static final int actionModeCloseButtonStyle=0x7f01007f;
    /**
     * @generated
     */
    public static final int actionModeCloseDrawable=0x7f010082;
    /**
     * @generated
     */
    public static final int actionModeCopyDrawable=0x7f010084;
    /**
     * @generated
     */
    public static final int actionModeCutDrawable=0x7f010083;
    /**
     * @generated
     */
    public static final int actionModeFindDrawable=0x7f010088;
    /**
     * @generated
     */
    public static final int actionModePasteDrawable=0x7f010085;
    /**
     * @generated
     */
    public static final int actionModePopupWindowStyle=0x7f01008a;
    /**
     * @generated
     */
    public static final int actionModeSelectAllDrawable=0x7f010086;
    /**
     * @generated
     */
    public static final int actionModeShareDrawable=0x7f010087;
    /**
     * @generated
     */
    public static final int actionModeSplitBackground=0x7f010081;
    /**
     * @generated
     */
    public static final int actionModeStyle=0x7f01007e;
    /**
     * @generated
     */
    public static final int actionModeWebSearchDrawable=0x7f010089;
    /**
     * @generated
     */
    public static final int actionOverflowButtonStyle=0x7f010072;
    /**
     * @generated
     */
    public static final int actionOverflowMenuStyle=0x7f010073;
    /**
     * @generated
     */
    public static final int actionProviderClass=0x7f010045;
    /**
     * @generated
     */
    public static final int actionViewClass=0x7f010044;
    /**
     * @generated
     */
    public static final int activityChooserViewStyle=0x7f010099;
    /**
     * @generated
     */
    public static final int background=0x7f01000c;
    /**
     * @generated
     */
    public static final int backgroundColor=0x7f0100ca;
    /**
     * @generated
     */
    public static final int backgroundSplit=0x7f01000e;
    /**
     * @generated
     */
    public static final int backgroundStacked=0x7f01000d;
    /**
     * @generated
     */
    public static final int barSize=0x7f010027;
    /**
     * @generated
     */
    public static final int bottomCanvasMargin=0x7f010051;
    /**
     * @generated
     */
    public static final int buttonBarButtonStyle=0x7f010094;
    /**
     * @generated
     */
    public static final int buttonBarStyle=0x7f010093;
    /**
     * @generated
     */
    public static final int cameraBearing=0x7f010033;
    /**
     * @generated
     */
    public static final int cameraTargetLat=0x7f010034;
    /**
     * @generated
     */
    public static final int cameraTargetLng=0x7f010035;
    /**
     * @generated
     */
    public static final int cameraTilt=0x7f010036;
    /**
     * @generated
     */
    public static final int cameraZoom=0x7f010037;
    /**
     * @generated
     */
    public static final int circleCrop=0x7f010031;
    /**
     * @generated
     */
    public static final int closeIcon=0x7f010055;
    /**
     * @generated
     */
    public static final int closeItemLayout=0x7f01001c;
    /**
     * @generated
     */
    public static final int collapseContentDescription=0x7f0100c4;
    /**
     * @generated
     */
    public static final int collapseIcon=0x7f0100c3;
    /**
     * @generated
     */
    public static final int color=0x7f010021;
    /**
     * @generated
     */
    public static final int colorAccent=0x7f0100b4;
    /**
     * @generated
     */
    public static final int colorButtonNormal=0x7f0100b8;
    /**
     * @generated
     */
    public static final int colorControlActivated=0x7f0100b6;
    /**
     * @generated
     */
    public static final int colorControlHighlight=0x7f0100b7;
    /**
     * @generated
     */
    public static final int colorControlNormal=0x7f0100b5;
    /**
     * @generated
     */
    public static final int colorPrimary=0x7f0100b2;
    /**
     * @generated
     */
    public static final int colorPrimaryDark=0x7f0100b3;
    /**
     * @generated
     */
    public static final int colorSwitchThumbNormal=0x7f0100b9;
    /**
     * @generated
     */
    public static final int com_facebook_auxiliary_view_position=0x7f0100d1;
    /**
     * @generated
     */
    public static final int com_facebook_confirm_logout=0x7f0100d3;
    /**
     * @generated
     */
    public static final int com_facebook_foreground_color=0x7f0100cd;
    /**
     * @generated
     */
    public static final int com_facebook_horizontal_alignment=0x7f0100d2;
    /**
     * @generated
     */
    public static final int com_facebook_is_cropped=0x7f0100d8;
    /**
     * @generated
     */
    public static final int com_facebook_login_text=0x7f0100d4;
    /**
     * @generated
     */
    public static final int com_facebook_logout_text=0x7f0100d5;
    /**
     * @generated
     */
    public static final int com_facebook_object_id=0x7f0100ce;
    /**
     * @generated
     */
    public static final int com_facebook_object_type=0x7f0100cf;
    /**
     * @generated
     */
    public static final int com_facebook_preset_size=0x7f0100d7;
    /**
     * @generated
     */
    public static final int com_facebook_style=0x7f0100d0;
    /**
     * @generated
     */
    public static final int com_facebook_tooltip_mode=0x7f0100d6;
    /**
     * @generated
     */
    public static final int commitIcon=0x7f010059;
    /**
     * @generated
     */
    public static final int contentInsetEnd=0x7f010017;
    /**
     * @generated
     */
    public static final int contentInsetLeft=0x7f010018;
    /**
     * @generated
     */
    public static final int contentInsetRight=0x7f010019;
    /**
     * @generated
     */
    public static final int contentInsetStart=0x7f010016;
    /**
     * @generated
     */
    public static final int customNavigationLayout=0x7f01000f;
    /**
     * @generated
     */
    public static final int disableChildrenWhenDisabled=0x7f010060;
    /**
     * @generated
     */
    public static final int displayOptions=0x7f010005;
    /**
     * @generated
     */
    public static final int divider=0x7f01000b;
    /**
     * @generated
     */
    public static final int dividerHorizontal=0x7f010098;
    /**
     * @generated
     */
    public static final int dividerPadding=0x7f01002e;
    /**
     * @generated
     */
    public static final int dividerVertical=0x7f010097;
    /**
     * @generated
     */
    public static final int drawableSize=0x7f010023;
    /**
     * @generated
     */
    public static final int drawerArrowStyle=0x7f010000;
    /**
     * @generated
     */
    public static final int dropDownListViewStyle=0x7f0100aa;
    /**
     * @generated
     */
    public static final int dropdownListPreferredItemHeight=0x7f01008e;
    /**
     * @generated
     */
    public static final int editTextBackground=0x7f01009f;
    /**
     * @generated
     */
    public static final int editTextColor=0x7f01009e;
    /**
     * @generated
     */
    public static final int elevation=0x7f01001a;
    /**
     * @generated
     */
    public static final int expandActivityOverflowButtonDrawable=0x7f01001e;
    /**
     * @generated
     */
    public static final int fontFileName=0x7f010020;
    /**
     * @generated
     */
    public static final int gapBetweenBars=0x7f010024;
    /**
     * @generated
     */
    public static final int goIcon=0x7f010056;
    /**
     * @generated
     */
    public static final int gravity=0x7f01002b;
    /**
     * @generated
     */
    public static final int hasHeaderBarAbove=0x7f01004b;
    /**
     * @generated
     */
    public static final int headerText=0x7f010029;
    /**
     * @generated
     */
    public static final int height=0x7f010001;
    /**
     * @generated
     */
    public static final int hideOnContentScroll=0x7f010015;
    /**
     * @generated
     */
    public static final int homeAsUpIndicator=0x7f010091;
    /**
     * @generated
     */
    public static final int homeLayout=0x7f010010;
    /**
     * @generated
     */
    public static final int icon=0x7f010009;
    /**
     * @generated
     */
    public static final int iconifiedByDefault=0x7f010053;
    /**
     * @generated
     */
    public static final int imageAspectRatio=0x7f010030;
    /**
     * @generated
     */
    public static final int imageAspectRatioAdjust=0x7f01002f;
    /**
     * @generated
     */
    public static final int indeterminateProgressStyle=0x7f010012;
    /**
     * @generated
     */
    public static final int initialActivityCount=0x7f01001d;
    /**
     * @generated
     */
    public static final int isLightTheme=0x7f010002;
    /**
     * @generated
     */
    public static final int itemPadding=0x7f010014;
    /**
     * @generated
     */
    public static final int layout=0x7f010052;
    /**
     * @generated
     */
    public static final int layoutManager=0x7f01004c;
    /**
     * @generated
     */
    public static final int listChoiceBackgroundIndicator=0x7f0100b1;
    /**
     * @generated
     */
    public static final int listPopupWindowStyle=0x7f0100ab;
    /**
     * @generated
     */
    public static final int listPreferredItemHeight=0x7f0100a5;
    /**
     * @generated
     */
    public static final int listPreferredItemHeightLarge=0x7f0100a7;
    /**
     * @generated
     */
    public static final int listPreferredItemHeightSmall=0x7f0100a6;
    /**
     * @generated
     */
    public static final int listPreferredItemPaddingLeft=0x7f0100a8;
    /**
     * @generated
     */
    public static final int listPreferredItemPaddingRight=0x7f0100a9;
    /**
     * @generated
     */
    public static final int liteMode=0x7f010038;
    /**
     * @generated
     */
    public static final int logo=0x7f01000a;
    /**
     * @generated
     */
    public static final int mapType=0x7f010032;
    /**
     * @generated
     */
    public static final int maxButtonHeight=0x7f0100c1;
    /**
     * @generated
     */
    public static final int measureWithLargestChild=0x7f01002c;
    /**
     * @generated
     */
    public static final int middleBarArrowSize=0x7f010026;
    /**
     * @generated
     */
    public static final int navigationContentDescription=0x7f0100c6;
    /**
     * @generated
     */
    public static final int navigationIcon=0x7f0100c5;
    /**
     * @generated
     */
    public static final int navigationMode=0x7f010004;
    /**
     * @generated
     */
    public static final int overlapAnchor=0x7f010049;
    /**
     * @generated
     */
    public static final int paddingEnd=0x7f0100cc;
    /**
     * @generated
     */
    public static final int paddingStart=0x7f0100cb;
    /**
     * @generated
     */
    public static final int panelBackground=0x7f0100ae;
    /**
     * @generated
     */
    public static final int panelMenuListTheme=0x7f0100b0;
    /**
     * @generated
     */
    public static final int panelMenuListWidth=0x7f0100af;
    /**
     * @generated
     */
    public static final int placeHolderAlpha=0x7f010048;
    /**
     * @generated
     */
    public static final int placeHolderColor=0x7f010047;
    /**
     * @generated
     */
    public static final int popupMenuStyle=0x7f01009c;
    /**
     * @generated
     */
    public static final int popupPromptView=0x7f01005f;
    /**
     * @generated
     */
    public static final int popupTheme=0x7f01001b;
    /**
     * @generated
     */
    public static final int popupWindowStyle=0x7f01009d;
    /**
     * @generated
     */
    public static final int preserveIconSpacing=0x7f010046;
    /**
     * @generated
     */
    public static final int progressBarPadding=0x7f010013;
    /**
     * @generated
     */
    public static final int progressBarStyle=0x7f010011;
    /**
     * @generated
     */
    public static final int prompt=0x7f01005d;
    /**
     * @generated
     */
    public static final int queryBackground=0x7f01005b;
    /**
     * @generated
     */
    public static final int queryHint=0x7f010054;
    /**
     * @generated
     */
    public static final int reverseLayout=0x7f01004e;
    /**
     * @generated
     */
    public static final int searchIcon=0x7f010057;
    /**
     * @generated
     */
    public static final int searchViewStyle=0x7f0100a4;
    /**
     * @generated
     */
    public static final int sectionDescriptionText=0x7f0100c8;
    /**
     * @generated
     */
    public static final int sectionImageDrawable=0x7f0100c9;
    /**
     * @generated
     */
    public static final int sectionTitleText=0x7f0100c7;
    /**
     * @generated
     */
    public static final int selectableItemBackground=0x7f010095;
    /**
     * @generated
     */
    public static final int selectableItemBackgroundBorderless=0x7f010096;
    /**
     * @generated
     */
    public static final int showAsAction=0x7f010042;
    /**
     * @generated
     */
    public static final int showDividers=0x7f01002d;
    /**
     * @generated
     */
    public static final int showText=0x7f010067;
    /**
     * @generated
     */
    public static final int spanCount=0x7f01004d;
    /**
     * @generated
     */
    public static final int spinBars=0x7f010022;
    /**
     * @generated
     */
    public static final int spinnerDropDownItemStyle=0x7f010090;
    /**
     * @generated
     */
    public static final int spinnerMode=0x7f01005e;
    /**
     * @generated
     */
    public static final int spinnerStyle=0x7f01008f;
    /**
     * @generated
     */
    public static final int splitTrack=0x7f010066;
    /**
     * @generated
     */
    public static final int src=0x7f01002a;
    /**
     * @generated
     */
    public static final int stackFromEnd=0x7f01004f;
    /**
     * @generated
     */
    public static final int state_above_anchor=0x7f01004a;
    /**
     * @generated
     */
    public static final int submitBackground=0x7f01005c;
    /**
     * @generated
     */
    public static final int subtitle=0x7f010006;
    /**
     * @generated
     */
    public static final int subtitleTextAppearance=0x7f0100bb;
    /**
     * @generated
     */
    public static final int subtitleTextStyle=0x7f010008;
    /**
     * @generated
     */
    public static final int suggestionRowLayout=0x7f01005a;
    /**
     * @generated
     */
    public static final int switchMinWidth=0x7f010064;
    /**
     * @generated
     */
    public static final int switchPadding=0x7f010065;
    /**
     * @generated
     */
    public static final int switchStyle=0x7f0100a0;
    /**
     * @generated
     */
    public static final int switchTextAppearance=0x7f010063;
    /**
     * @generated
     */
    public static final int textAllCaps=0x7f01001f;
    /**
     * @generated
     */
    public static final int textAppearanceLargePopupMenu=0x7f01008b;
    /**
     * @generated
     */
    public static final int textAppearanceListItem=0x7f0100ac;
    /**
     * @generated
     */
    public static final int textAppearanceListItemSmall=0x7f0100ad;
    /**
     * @generated
     */
    public static final int textAppearanceSearchResultSubtitle=0x7f0100a2;
    /**
     * @generated
     */
    public static final int textAppearanceSearchResultTitle=0x7f0100a1;
    /**
     * @generated
     */
    public static final int textAppearanceSmallPopupMenu=0x7f01008c;
    /**
     * @generated
     */
    public static final int textColorSearchUrl=0x7f0100a3;
    /**
     * @generated
     */
    public static final int theme=0x7f0100c2;
    /**
     * @generated
     */
    public static final int thickness=0x7f010028;
    /**
     * @generated
     */
    public static final int thumbTextPadding=0x7f010062;
    /**
     * @generated
     */
    public static final int title=0x7f010003;
    /**
     * @generated
     */
    public static final int titleMarginBottom=0x7f0100c0;
    /**
     * @generated
     */
    public static final int titleMarginEnd=0x7f0100be;
    /**
     * @generated
     */
    public static final int titleMarginStart=0x7f0100bd;
    /**
     * @generated
     */
    public static final int titleMarginTop=0x7f0100bf;
    /**
     * @generated
     */
    public static final int titleMargins=0x7f0100bc;
    /**
     * @generated
     */
    public static final int titleTextAppearance=0x7f0100ba;
    /**
     * @generated
     */
    public static final int titleTextStyle=0x7f010007;
    /**
     * @generated
     */
    public static final int toolbarNavigationButtonStyle=0x7f01009b;
    /**
     * @generated
     */
    public static final int toolbarStyle=0x7f01009a;
    /**
     * @generated
     */
    public static final int topBottomBarArrowSize=0x7f010025;
    /**
     * @generated
     */
    public static final int topCanvasMargin=0x7f010050;
    /**
     * @generated
     */
    public static final int track=0x7f010061;
    /**
     * @generated
     */
    public static final int uiCompass=0x7f010039;
    /**
     * @generated
     */
    public static final int uiMapToolbar=0x7f010041;
    /**
     * @generated
     */
    public static final int uiRotateGestures=0x7f01003a;
    /**
     * @generated
     */
    public static final int uiScrollGestures=0x7f01003b;
    /**
     * @generated
     */
    public static final int uiTiltGestures=0x7f01003c;
    /**
     * @generated
     */
    public static final int uiZoomControls=0x7f01003d;
    /**
     * @generated
     */
    public static final int uiZoomGestures=0x7f01003e;
    /**
     * @generated
     */
    public static final int useViewLifecycle=0x7f01003f;
    /**
     * @generated
     */
    public static final int voiceIcon=0x7f010058;
    /**
     * @generated
     */
    public static final int windowActionBar=0x7f010068;
    /**
     * @generated
     */
    public static final int windowActionBarOverlay=0x7f010069;
    /**
     * @generated
     */
    public static final int windowActionModeOverlay=0x7f01006a;
    /**
     * @generated
     */
    public static final int windowFixedHeightMajor=0x7f01006e;
    /**
     * @generated
     */
    public static final int windowFixedHeightMinor=0x7f01006c;
    /**
     * @generated
     */
    public static final int windowFixedWidthMajor=0x7f01006b;
    /**
     * @generated
     */
    public static final int windowFixedWidthMinor=0x7f01006d;
}
