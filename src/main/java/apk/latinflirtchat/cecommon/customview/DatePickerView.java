/*
 * Turns a profile text field into a date field. setupDate fills and locks the text, a finished
 * touch opens a picker seeded from the current text, and the picked date is written back as
 * formatted text.
 */
package apk.latinflirtchat.cecommon.customview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.DatePicker;

import apk.latinflirtchat.cecommon.utils.DateFormatter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Read-only profile field holding a date. A tap opens a date picker dialog; the chosen date is
 * shown in DateFormatter's date form, which is also the value sent to the server.
 */
public class DatePickerView extends ProfileEditText implements DatePickerDialog.OnDateSetListener {
    private String title;

    public DatePickerView(Context context) {
        super(context);
    }

    /**
     * A null date leaves the field empty.
     */
    public DatePickerView setupDate(String title, Date date) {
        this.title = title;
        // Removing the key listener stops typing, so the text changes only through the picker.
        setKeyListener(null);
        // setValue records the first value, so ProfileEditText.isChanged reports whether a
        // different date was picked.
        setValue(date == null ? "" : DateFormatter.formatDate(date));
        return this;
    }

    private void showDialog() {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateFormatter.parseDate(getText().toString()));
        } catch (ParseException e) {
            // An empty or unreadable field opens the picker at today's date.
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the same day always formats the same way; the month is
        // zero-based in both DatePicker and Calendar.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        // setText rather than setValue keeps the first value, letting isChanged see the edit.
        setText(DateFormatter.formatDate(calendar.getTime()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDialog();
        }
        return super.onTouchEvent(event);
    }
}
