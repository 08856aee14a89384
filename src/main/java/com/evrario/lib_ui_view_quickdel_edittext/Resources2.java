/*
 * Holds fixed drawable resource IDs; initEditView loads the selector one.
 */
package com.evrario.lib_ui_view_quickdel_edittext;

public final class Resources2 {
    public static final class Drawable2 {
        public static final int ui_quick_del_edit = 2131165600;
        public static final int ui_quick_del_edit_press = 2131165601;
        public static final int ui_quick_del_edit_selector = 2131165602;
    }
}
