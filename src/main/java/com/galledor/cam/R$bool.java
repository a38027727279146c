package com.galledor.cam;

/**
 * @generated
 */
public final class R$bool{
    /**
     * @generated
     */
    public static final int abc_action_bar_embed_tabs=0x7f0b0002;
    /**
     * @generated
     */
    public static final int abc_action_bar_embed_tabs_pre_jb=0x7f0b0000;
    /**
     * @generated
     */
    public static final int abc_action_bar_expanded_action_views_exclusive=0x7f0b0003;
    /**
     * @generated
     */
    public static final int abc_config_actionMenuItemAllCaps=0x7f0b0004;
    /**
     * @generated
     */
    public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f0b0001;
    /**
     * @generated
     */
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0b0005;
}
