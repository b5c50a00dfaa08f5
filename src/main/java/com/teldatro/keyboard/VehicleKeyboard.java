/*
 * Builds a seven-cell vehicle plate editor shown in a PopupWindow at the bottom of an activity,
 * with a KeyboardView whose layout follows the selected cell. The listener classes in this package
 * share its package-private fields: a cell tap sets selectedCell and the layout, a key press fills
 * selectedCell and calls selectNext, and the commit button calls backspace and then submitNumber.
 * showWithNumber must run before a full number is submitted, because it stores the
 * NumberCompleteListener that submitNumber calls, and it also picks the starting cell. Cell text
 * is posted to the EventBus as LabelHolder events while typing and submitting.
 */
package com.teldatro.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.activities.LabelHolder;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

/**
 * A virtual keyboard for simplified Chinese vehicle number (usually
 * 7 digits).
 */
@SuppressLint("NewApi")
public class VehicleKeyboard {

    final Context context;
    final KeyboardView keyboardView;

    /**
     * Fixed at seven entries; index i holds the view with id keyboard_number_i, which selectNext
     * and backspace rely on.
     */
    final TextView[] cells = new TextView[7];
    Keyboard provinceKeyboard;
    Keyboard cityKeyboard;
    Keyboard numberKeyboard;
    Keyboard extraKeyboard;
    /**
     * Set by NumberCellClickListener; a cell must have been clicked before key input, selectNext,
     * backspace or submitNumber run.
     */
    TextView selectedCell;
    private final PopupWindow popupWindow;
    /**
     * Each handler is built with this instance so it can reach the shared fields, and the
     * constructor attaches them to views.
     */
    private final KeyActionListener keyActionListener = new KeyboardKeyListener(this);
    private final View.OnClickListener cellClickListener = new NumberCellClickListener(this);
    private final View.OnClickListener submitClickListener = new SubmitClickListener(this);
    /**
     * Read only by selectNext, when the last cell is selected.
     */
    private final boolean extraKeyEnabled;

    private NumberCompleteListener numberListener;
    /**
     * Layout resource id now shown; 0 matches no layout, so the first cell click always sets one.
     */
    int keyboardId = 0;
    private View commitButton;

    public VehicleKeyboard(Context context, final boolean extraKeyEnabled) {
        this.context = context;
        this.extraKeyEnabled = extraKeyEnabled;
        View keyboardContent = View.inflate(context, R.layout.vehicle_keyboard, null);

        cells[0] = (TextView) keyboardContent.findViewById(R.id.keyboard_number_0);
        cells[1] = (TextView) keyboardContent.findViewById(R.id.keyboard_number_1);
        cells[2] = (TextView) keyboardContent.findViewById(R.id.keyboard_number_2);
        cells[3] = (TextView) keyboardContent.findViewById(R.id.keyboard_number_3);
        cells[4] = (TextView) keyboardContent.findViewById(R.id.keyboard_number_4);
        cells[5] = (TextView) keyboardContent.findViewById(R.id.keyboard_number_5);
        cells[6] = (TextView) keyboardContent.findViewById(R.id.keyboard_number_6);
        // All cells share one click listener, which reads the cell id to choose a layout.
        for (TextView cell : cells) {
            cell.setOnClickListener(cellClickListener);
        }

        provinceKeyboard = new Keyboard(this.context, R.xml.keyboard_province);
        cityKeyboard = new Keyboard(this.context, R.xml.keyboard_city_code);
        numberKeyboard = new Keyboard(this.context, R.xml.keyboard_number);
        extraKeyboard = new Keyboard(this.context, R.xml.keyboard_number_extra);

        keyboardView = (KeyboardView) keyboardContent.findViewById(R.id.keyboard_view);
        keyboardView.setOnKeyboardActionListener(keyActionListener);
        keyboardView.setPreviewEnabled(false);

        // Full screen width, with the height sized to the keyboard content.
        popupWindow = new KeyboardPopupWindow(this, keyboardContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        commitButton = keyboardContent.findViewById(R.id.keyboard_commit);

        // Commit clears the selected cell's character before submitting.
        commitButton.setOnClickListener(new BackspaceSubmitListener(this));
        
    }

    final void submitNumber() {
        // Joins the cell texts, where an empty cell adds nothing; after showWithNumber with an
        // empty number each cell holds a space, which is not empty, so seven blank cells already
        // give length 7.
        StringBuilder number = new StringBuilder(7);
        for (TextView cell : cells) {
            if (TextUtils.isEmpty(cell.getText())) {
                number.append("");
            } else {
                number.append(cell.getText());
            }
        }
        if (number.length() == 7) {
            // Relies on showWithNumber having set numberListener.
            numberListener.onNumberCompleted(number.toString());
            // The popup closes only when the selection is on the last cell.
            if (selectedCell.getId() == R.id.keyboard_number_6) {
                dismiss();
            }
        }
        // Posted whether or not the number is complete.
        EventBus.getDefault().post(new LabelHolder(number.toString()));
        Logger.debug("devtwo", "number = " + number.length());
    }

    /**
     * Moves the selection by clicking the next cell, which also switches the layout through
     * NumberCellClickListener; on the last cell no other cell is clicked.
     */
    final void selectNext() {
        int id = selectedCell.getId();
        if (id == R.id.keyboard_number_0) {
            cells[1].performClick();
        } else if (id == R.id.keyboard_number_1) {
            cells[2].performClick();
        } else if (id == R.id.keyboard_number_2) {
            cells[3].performClick();
        } else if (id == R.id.keyboard_number_3) {
            cells[4].performClick();
        } else if (id == R.id.keyboard_number_4) {
            cells[5].performClick();
        } else if (id == R.id.keyboard_number_5) {
            cells[6].performClick();
        } else if (id == R.id.keyboard_number_6) {
            if (extraKeyEnabled) {
            }
        }
    }

    /**
     * Moves the selection one cell back and empties the cell that was selected; for example, with
     * cell 3 selected, cell 2 becomes selected and cell 3 is cleared, while on the first cell the
     * selection stays and that cell is cleared.
     */
    final void backspace() {
        int id = selectedCell.getId();
        if (id == R.id.keyboard_number_0) {

            cells[0].performClick();
            cells[0].setText("");
        } else if (id == R.id.keyboard_number_1) {

            cells[0].performClick();
            cells[1].setText("");
        } else if (id == R.id.keyboard_number_2) {

            cells[1].performClick();
            cells[2].setText("");
        } else if (id == R.id.keyboard_number_3) {

            cells[2].performClick();
            cells[3].setText("");
        } else if (id == R.id.keyboard_number_4) {

            cells[3].performClick();
            cells[4].setText("");
        } else if (id == R.id.keyboard_number_5) {

            cells[4].performClick();
            cells[5].setText("");
        } else if (id == R.id.keyboard_number_6) {

            cells[5].performClick();
            cells[6].setText("");
        }

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Shows the popup, then fills the cells from orgNumber and selects the cell where typing
     * continues.
     */
    public void showWithNumber(Activity window, String orgNumber, NumberCompleteListener numberListener) {
        this.numberListener = numberListener;
        showAt(window.getWindow().getDecorView().getRootView());

        // A null or empty number puts a space in every cell and selects the first cell.
        if (TextUtils.isEmpty(orgNumber)) {
            for (TextView cell : cells) {
                cell.setText(" ");
            }
            cells[0].performClick();
            return;
        }
        // More than seven characters throws, after the popup is already showing.
        if (7 < orgNumber.length()) {
            throw new IllegalArgumentException("Illegal vehicle number length");
        }

        // Upper-cased and then split one character per cell, starting at index 0.
        char[] number = orgNumber.toUpperCase().toCharArray();
        for (int i = 0; i < number.length; i++) {
            cells[i].setText(Character.toString(number[i]));
        }
        EventBus.getDefault().post(new LabelHolder(orgNumber.toString()));

        // A full number selects the last cell; a shorter one selects the cell after its last
        // character, for example "AB12" selects index 4.
        if (number.length == 7) {
            cells[number.length - 1].performClick();
        } else {
            cells[number.length].performClick();
        }
    }

    /**
     * Anchored at the bottom centre of the parent's window with no offset.
     */
    public void showAt(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
