/*
 * Drives the three dialog fragments through their builders on an AppCompatActivity: the message
 * dialog with buttons, the input dialog with a tip line, and the auto-confirm code dialog in its
 * boxed and free-text forms. setUp initialises the dialog helper with a red colour and an input
 * background before each test. shown() runs pending main-looper work so the fragment's dialog
 * exists before it is looked up. The last test recreates the activity to check that none of the
 * dialogs comes back.
 */
package com.evrario.lib.nxdesign.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrario.lib.nxdesign.dialog.dialogfragment.SFInputAutoConfirmDialogFragment;
import com.evrario.lib.nxdesign.dialog.dialogfragment.SFInputConfirmDialogFragment;
import com.evrario.lib.nxdesign.dialog.dialogfragment.SFMessageConfirmDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class NXDialogTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // The red colour passed here is what the bold button's text colour is compared against
        // later.
        NXDialog.INSTANCE.init(RuntimeEnvironment.getApplication(), R.color.lib_dialog_red, R.drawable.lib_dialog_input_bg);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Fragments are shown through a transaction that runs on the main looper, so the looper must
     * be idled before the latest dialog is the one just built.
     */
    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void messageConfirmShowsHtmlTitleAndRoutesItsButtons() {
        List<SFMessageConfirmDialogFragment> confirmed = new ArrayList<>();
        NXDialog.INSTANCE.getBuilderMessageConfirm(activity)
                .setTitle("<b>确认到达</b>")
                .setMessage("已到达网点？")
                .addButton(new ButtonMessageWrapper("取消", ButtonType.Normal.INSTANCE, null))
                .addButton(new ButtonMessageWrapper("确认", ButtonType.Bold.INSTANCE, fragment -> {
                    confirmed.add(fragment);
                    return Unit.INSTANCE;
                }))
                .build().showSafely();
        Dialog dialog = shown();

        // The title was given as HTML, so the bold tags are rendered rather than shown, and only
        // the words remain in the text.
        assertEquals("确认到达", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup buttons = dialog.findViewById(R.id.menulayout);
        assertEquals(2, buttons.getChildCount());
        TextView confirm = (TextView) buttons.getChildAt(1);
        // Buttons are laid out in the order they were added, so child 1 is the bold confirm
        // button, coloured with the red from init.
        assertEquals(activity.getResources().getColor(R.color.lib_dialog_red), confirm.getCurrentTextColor());

        // A button with an action runs it and the dialog stays open, while the cancel button,
        // whose action is null, closes the dialog.
        confirm.performClick();
        assertEquals(1, confirmed.size());
        assertTrue(dialog.isShowing());
        buttons.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputConfirmHandsOverTheTextAndShowsATip() {
        List<String> typed = new ArrayList<>();
        SFInputConfirmDialogFragment fragment = NXDialog.INSTANCE.getBuilderInputConfirm(activity, "输入箱码")
                .setHint("请输入箱码")
                .addButton(new ButtonInputWrapper(ButtonStyle.BoldButtonStyle.INSTANCE, "确定", (dialog, text) -> {
                    // The action decides what to do with an empty entry; here it asks the dialog
                    // to show a tip instead of handing anything over.
                    if (text.isEmpty()) {
                        dialog.showTip("请输入内容");
                    } else {
                        typed.add(text);
                    }
                    return Unit.INSTANCE;
                }))
                .build();
        fragment.showSafely();
        Dialog dialog = shown();
        View confirm = ((ViewGroup) dialog.findViewById(R.id.menulayout)).getChildAt(0);
        TextView tip = dialog.findViewById(R.id.tv_dialog_input_confirm_error);

        confirm.performClick();
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("请输入内容", tip.getText().toString());
        assertTrue(typed.isEmpty());

        EditText input = dialog.findViewById(R.id.et_dialog_input_confirm);
        input.setText("BOX-001");
        // Typing into the field hides the tip again, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, tip.getVisibility());
        confirm.performClick();
        assertEquals("BOX-001", typed.get(0));

        fragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is kept under its class name as tag, so after dismiss and an idle nothing
        // is left under that tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SFInputConfirmDialogFragment.class.getName()));
    }

    @Test
    public void aDialogIsNotShownTwice() {
        SFMessageConfirmDialogFragment fragment = NXDialog.INSTANCE.getBuilderMessageConfirm(activity)
                .setMessage("一次").build();
        fragment.showSafely();
        shadowOf(Looper.getMainLooper()).idle();
        // The second showSafely finds the dialog already shown and adds nothing, so the manager
        // still holds only this one fragment under its tag.
        fragment.showSafely();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentByTag(SFMessageConfirmDialogFragment.class.getName()));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void autoConfirmHandsOverTheCodeOnceAllBoxesAreFilled() {
        List<String> codes = new ArrayList<>();
        SFInputAutoConfirmDialogFragment fragment = NXDialog.INSTANCE.getBuilderInputAutoConfirm(activity)
                .setTitle("请输入交接码")
                .setInputFinishAction((dialog, code) -> {
                    codes.add(code);
                    return Unit.INSTANCE;
                })
                .build();
        fragment.show(activity.getSupportFragmentManager(), SFInputAutoConfirmDialogFragment.class.getName());
        Dialog dialog = shown();
        ViewGroup boxes = dialog.findViewById(R.id.menulayout);
        // The default length sets how many boxes are drawn, one child view per character.
        assertEquals(LengthType.Default.INSTANCE.getLength(), boxes.getChildCount());

        EditText input = dialog.findViewById(R.id.et);
        // Typed text goes into the et field and each character is mirrored into its box, so "12"
        // puts "2" in box 1. Two characters are not yet a full code, so nothing is handed over.
        input.setText("12");
        assertEquals("2", ((TextView) boxes.getChildAt(1)).getText().toString());
        assertTrue(codes.isEmpty());
        // Four characters complete the code, and the finish action receives it whole.
        input.setText("1234");
        assertEquals("1234", codes.get(0));
        fragment.dismiss();

        // a length of its own: one free text field that hands over at that many characters
        NXDialog.INSTANCE.getBuilderInputAutoConfirm(activity)
                .setLengthType(new LengthTypeCustomize(6))
                .setInputFinishAction((custom, code) -> {
                    codes.add(code);
                    return Unit.INSTANCE;
                })
                .build().show(activity.getSupportFragmentManager(), SFInputAutoConfirmDialogFragment.class.getName());
        EditText free = shown().findViewById(R.id.et_dialog_input);
        free.setText("AB12");
        // Four of six characters hand nothing over, so codes still holds only the earlier 1234.
        assertEquals(1, codes.size());
        free.setText("AB12CD");
        assertEquals("AB12CD", codes.get(1));
    }

    @Test
    public void dialogsThatTheSystemRecreatesClose() {
        NXDialog.INSTANCE.getBuilderMessageConfirm(activity).setTitle("确认到达")
                .addButton(new ButtonMessageWrapper("确认", ButtonType.Bold.INSTANCE, null)).build().showSafely();
        NXDialog.INSTANCE.getBuilderInputConfirm(activity, "输入箱码")
                .addButton(new ButtonInputWrapper(ButtonStyle.BoldButtonStyle.INSTANCE, "确定", null)).build().showSafely();
        NXDialog.INSTANCE.getBuilderInputAutoConfirm(activity).build()
                .show(activity.getSupportFragmentManager(), SFInputAutoConfirmDialogFragment.class.getName());
        shown();

        // rotated: what the builders set is gone, so none comes back without its buttons
        AppCompatActivity recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, recreated.getSupportFragmentManager().getFragments().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
