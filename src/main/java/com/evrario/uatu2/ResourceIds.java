/*
 * Holds int identifiers grouped under a nested class and keyed by name, for other code to
 * reference as constants. Most fields get literal values where they are declared. Two are blank
 * finals filled in by the static initializer of the nested class.
 */
package com.evrario.uatu2;

public final class ResourceIds {

    /**
     * Each field with a literal value is a compile-time constant, so classes that read it get the
     * value compiled into them. Changing a number here does not reach those classes until they are
     * recompiled.
     */
    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131623936;
        public static final int abc_action_bar_up_description = 2131623937;
        public static final int abc_action_menu_overflow_description = 2131623938;
        public static final int abc_action_mode_done = 2131623939;
        public static final int abc_activity_chooser_view_see_all = 2131623940;
        public static final int abc_activitychooserview_choose_application = 2131623941;
        public static final int abc_capital_off = 2131623942;
        public static final int abc_capital_on = 2131623943;
        public static final int abc_menu_alt_shortcut_label = 2131623944;
        public static final int abc_menu_ctrl_shortcut_label = 2131623945;
        public static final int abc_menu_delete_shortcut_label = 2131623946;
        public static final int abc_menu_enter_shortcut_label = 2131623947;
        public static final int abc_menu_function_shortcut_label = 2131623948;
        public static final int abc_menu_meta_shortcut_label = 2131623949;
        public static final int abc_menu_shift_shortcut_label = 2131623950;
        public static final int abc_menu_space_shortcut_label = 2131623951;
        public static final int abc_menu_sym_shortcut_label = 2131623952;
        public static final int abc_prepend_shortcut_label = 2131623953;
        public static final int abc_search_hint = 2131623954;
        public static final int abc_searchview_description_clear = 2131623955;
        public static final int abc_searchview_description_query = 2131623956;
        public static final int abc_searchview_description_search = 2131623957;
        public static final int abc_searchview_description_submit = 2131623958;
        public static final int abc_searchview_description_voice = 2131623959;
        public static final int abc_shareactionprovider_share_with = 2131623960;
        public static final int abc_shareactionprovider_share_with_application = 2131623961;
        public static final int abc_toolbar_collapse_description = 2131623962;
        public static final int app_name = 2131623970;
        public static final int appbar_scrolling_view_behavior = 2131623971;
        public static final int bottom_sheet_behavior = 2131623973;
        public static final int character_counter_content_description = 2131623984;
        public static final int character_counter_pattern = 2131623985;
        /**
         * Declared without a value, so it is a blank final assigned in the static block. It is
         * therefore not a compile-time constant, cannot be used as a switch case label, and is
         * read from this class at run time.
         */
        public static final int failed_to_analyze_data;
        public static final int fab_transformation_scrim_behavior = 2131624025;
        public static final int fab_transformation_sheet_behavior = 2131624026;
        public static final int fragmentation_stack_help = 2131624032;
        public static final int fragmentation_stack_view = 2131624033;
        public static final int hide_bottom_view_on_scroll_behavior = 2131624034;
        public static final int installation_cancelled = 2131624036;
        public static final int installation_failed = 2131624037;
        public static final int installing_module = 2131624038;
        public static final int mtrl_chip_close_icon_content_description = 2131624048;
        public static final int nav_app_bar_navigate_up_description = 2131624049;
        public static final int nav_app_bar_open_drawer_description = 2131624050;
        /**
         * Has the same blank-final form as failed_to_analyze_data and is set by the static block
         * below.
         */
        public static final int network_request_error;
        public static final int ok = 2131624054;
        public static final int password_toggle_content_description = 2131624058;
        public static final int path_password_eye = 2131624059;
        public static final int path_password_eye_mask_strike_through = 2131624060;
        public static final int path_password_eye_mask_visible = 2131624061;
        public static final int path_password_strike_through = 2131624062;
        public static final int progress = 2131624074;
        public static final int retry = 2131624085;
        public static final int search_menu_title = 2131624086;
        public static final int status_bar_notification_info_overflow = 2131624089;

        static {
            // A blank static final must be assigned exactly once before the class finishes
            // initializing, so removing either assignment is a compile error. Both values fall in
            // gaps of the ascending literal sequence, between the numbers of their neighbors.
            failed_to_analyze_data = 2131624027;
            network_request_error = 2131624051;
        }
    }
}
