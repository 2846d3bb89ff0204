/*
 * Asks for a date through spinner-style DatePicker controls inside an AlertDialog. newInstance
 * stores month, day and year as arguments. onCreateDialog seeds the picker from those arguments.
 * Pressing OK passes the chosen date to the listener given through setListener, and Cancel only
 * closes the dialog. setListener has to be called before the user can press OK, because the OK
 * handler calls the listener directly.
 */
package com.fentario.fifa2022.utilities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Date picker dialog with spinners. Months are 1-12 both in newInstance and in onDateSet.
 */
public class MonthYearPickerDialog extends DialogFragment {

    /**
     * Held only in this field, not in the arguments; the OK handler reads it when pressed.
     */
    private DatePickerDialog.OnDateSetListener listener;

    public static MonthYearPickerDialog newInstance(int month, int day, int year) {
        MonthYearPickerDialog dialog = new MonthYearPickerDialog();
        Bundle args = new Bundle();
        args.putInt("month", month);
        args.putInt("day", day);
        args.putInt("year", year);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Widget.DatePicker is the spinner mode without the calendar view.
        final DatePicker picker = new DatePicker(requireContext(), null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        // DatePicker counts months 0-11, so one is subtracted here and added back in the OK
        // handler; for example, month 12 becomes 11 (December) on the picker and comes back as 12.
        picker.updateDate(args.getInt("year"), args.getInt("month") - 1, args.getInt("day"));
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        listener.onDateSet(picker, picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
