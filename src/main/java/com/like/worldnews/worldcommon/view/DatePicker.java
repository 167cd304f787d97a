/*
 * Builds a dialog with year, month and day wheels over one selected Calendar, clamped between the
 * start and end bounds. show sets the selection and calls updateWheels, which clamps it and
 * refills all three wheels. Year and month picks go through setSelectedField, which fixes the day
 * and refills again, while day picks only set the field. The select button formats the calendar
 * and hands the text to the listener, closing the dialog unless auto-dismiss is off. The wheels
 * stay empty until show runs.
 */
package com.like.worldnews.worldcommon.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.like.worldnews.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date dialog with year, month and day wheels (DatePickerView), limited to the range from start to
 * end ("yyyy-MM-dd HH:mm"). The chosen date is handed back as "yyyy-MM-dd HH:mm".
 */
public class DatePicker {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    private final OnDateSelectedListener listener;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    /**
     * Holds the date being picked: the wheel listeners write into it, updateWheels clamps and
     * reads it, and the select button formats it.
     */
    private final Calendar selectedCalendar = Calendar.getInstance();
    private final Dialog dialog;
    private final DatePickerView yearPv;
    private final DatePickerView monthPv;
    private final DatePickerView dayPv;
    private boolean autoDismiss = true;

    public DatePicker(Context context, OnDateSelectedListener listener, String start, String end) {
        this.listener = listener;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            // A parse failure leaves a calendar at its creation time, the current moment; if start
            // fails, end is never parsed and stays at that moment too.
            startCalendar.setTime(format.parse(start));
            endCalendar.setTime(format.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dialog = new Dialog(context);
        // There is no title bar, and the window is pinned to the bottom at full width, with its
        // height wrapping the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        yearPv = dialog.findViewById(R.id.year_pv);
        monthPv = dialog.findViewById(R.id.month_pv);
        dayPv = dialog.findViewById(R.id.day_pv);
        yearPv.setIsLoop(false);
        monthPv.setIsLoop(false);
        dayPv.setIsLoop(false);
        yearPv.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                setSelectedField(Calendar.YEAR, Integer.parseInt(text));
            }
        });
        monthPv.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Wheel text is 1-based ("04") while Calendar months are 0-based, so "04" becomes
                // 3, April.
                setSelectedField(Calendar.MONTH, Integer.parseInt(text) - 1);
            }
        });
        dayPv.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Day values are already limited to the month and the range, so this sets the
                // field without refilling the wheels.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
            }
        });

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvSelect = dialog.findViewById(R.id.tv_select);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                // Hour and minute are 00:00 from show unless clamping copied a bound's time; for
                // example, picking the first day of a range that starts at 2020-03-15 08:30 gives
                // "2020-03-15 08:30".
                DatePicker.this.listener.onDateSelected(format.format(selectedCalendar.getTime()));
                if (autoDismiss) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * When true, choosing a date also closes the dialog.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Opens the dialog at the given date ("yyyy-MM-dd"), kept within the range.
     */
    public void show(String date) {
        try {
            selectedCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            // A date that cannot be parsed opens the dialog at the end bound.
            selectedCalendar.setTime(endCalendar.getTime());
        }
        selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedCalendar.set(Calendar.MINUTE, 0);
        updateWheels();
        dialog.show();
    }

    /**
     * Changes the year or month and keeps the day within the new month, e.g. 31 March becomes
     * 30 April.
     */
    private void setSelectedField(int field, int value) {
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // Setting day 1 first prevents a lenient roll-over: setting February on 31 January would
        // otherwise land in March.
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalendar.set(field, value);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        updateWheels();
    }

    /**
     * Keeps the selection within the range, then fills each wheel with the values allowed for the
     * selected year and month and selects the current ones.
     */
    private void updateWheels() {
        // Clamping comes first so that the year and month read below are always inside the range.
        if (selectedCalendar.before(startCalendar)) selectedCalendar.setTime(startCalendar.getTime());
        if (selectedCalendar.after(endCalendar)) selectedCalendar.setTime(endCalendar.getTime());
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;

        // Months and days are cut only in the bound's own year and month; for example, a start of
        // 2020-03-15 with the end in a later year allows months 03 to 12 in 2020, and days from 15
        // only in March 2020.
        int minMonth = year == startCalendar.get(Calendar.YEAR) ? startCalendar.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == endCalendar.get(Calendar.YEAR) ? endCalendar.get(Calendar.MONTH) + 1 : 12;
        int minDay = year == startCalendar.get(Calendar.YEAR) && month == startCalendar.get(Calendar.MONTH) + 1
                ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == endCalendar.get(Calendar.YEAR) && month == endCalendar.get(Calendar.MONTH) + 1
                ? endCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        fillWheel(yearPv, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), year, "%d");
        fillWheel(monthPv, minMonth, maxMonth, month, "%02d");
        fillWheel(dayPv, minDay, maxDay, selectedCalendar.get(Calendar.DAY_OF_MONTH), "%02d");
    }

    private void fillWheel(DatePickerView pickerView, int min, int max, int selected, String pattern) {
        List<String> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(String.format(Locale.US, pattern, i));
        }
        pickerView.setData(values);
        // setSelected takes an index, so the value is shifted by min: month 05 with minMonth 3 is
        // index 2.
        pickerView.setSelected(selected - min);
    }
}
