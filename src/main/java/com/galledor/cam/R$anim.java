package com.galledor.cam;

/**
 * @generated
 */
public final class R$anim {
    /**
     * @generated
     */
    public static final int abc_fade_in=0x7f040000;
    /**
     * @generated
     */
    public static final int abc_fade_out=0x7f040001;
    /**
     * @generated
     */
    public static final int abc_grow_fade_in_from_bottom=0x7f040002;
    /**
     * @generated
     */
    public static final int abc_shrink_fade_out_from_bottom=0x7f040003;
    /**
     * @generated
     */
    public static final int abc_slide_in_bottom=0x7f040004;
    /**
     * @generated
     */
    public static final int abc_slide_in_top=0x7f040005;
    /**
     * @generated
     */
    public static final int abc_slide_out_bottom=0x7f040006;
    /**
     * @generated
     */
    public static final int abc_slide_out_top=0x7f040007;
    /**
     * @generated
     */
    public static final int anim_down_in=0x7f040008;
    /**
     * @generated
     */
    public static final int anim_down_out=0x7f040009;
    /**
     * @generated
     */
    public static final int anim_left_in=0x7f04000a;
    /**
     * @generated
     */
    public static final int anim_left_out=0x7f04000b;
    /**
     * @generated
     */
    public static final int anim_right_in=0x7f04000c;
    /**
     * @generated
     */
    public static final int anim_right_out=0x7f04000d;
    /**
     * @generated
     */
    public static final int anim_stationary=0x7f04000e;
    /**
     * @generated
     */
    public static final int anim_up_in=0x7f04000f;
    /**
     * @generated
     */
    public static final int anim_up_out=0x7f040010;
    /**
     * @generated
     */
    public static final int com_mixpanel_android_fade_in=0x7f040011;
    /**
     * @generated
     */
    public static final int com_mixpanel_android_fade_out=0x7f040012;
    /**
     * @generated
     */
    public static final int com_mixpanel_android_slide_down=0x7f040013;
    /**
     * @generated
     */
    public static final int fade_in_activity=0x7f040014;
    /**
     * @generated
     */
    public static final int fade_out_activity=0x7f040015;
    /**
     * @generated
     */
    public static final int scale_page_in=0x7f040016;
    /**
     * @generated
     */
    public static final int scale_page_out=0x7f040017;
    /**
     * @generated
     */
    public static final int slide_down_item=0x7f040018;
    /**
     * @generated
     */
    public static final int slide_page_down=0x7f040019;
    /**
     * @generated
     */
    public static final int slide_page_up=0x7f04001a;
    /**
     * @generated
     */
    public static final int slide_up_item=0x7f04001b;
}
