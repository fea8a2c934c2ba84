/*
 * Shows year, month and day number pickers for dates from 1990 through the current year and keeps
 * the three ranges consistent with each other. setDate moves the given date into that year range,
 * fills the shared label arrays and sets each picker without animation. The view also listens to
 * its own pickers: a year change re-ranges the months and possibly the days, and a month change
 * re-ranges the days. Every range change goes through setupPicker, which orders the min, max and
 * label updates, and getSelectedDate reads the three values back with a 1-based month.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvonia.flip.R;

import java.util.Calendar;

/**
 * 显示年月日的日期选择控件.
 */
public class DatePickerView extends LinearLayout implements ValueChangeListener {

    private static final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Number of selectable years, counting both 1990 and the current year.
     */
    private static final int yearCount = currentYear - 1990 + 1;

    /**
     * Optional upper bound; when set, its year and month limit the month and day ranges.
     */
    private Calendar maxDate;

    private int selectedColor = 0xff3388ff;
    private int unselectedColor = 0xff555555;

    private NumberPickerView yearPicker;
    private NumberPickerView monthPicker;
    private NumberPickerView dayPicker;

    /**
     * Set from XML; smooth scrolling happens only when this flag and the per-call animated flag
     * are both true.
     */
    private boolean animated = true;

    private String[] yearValues;
    private String[] monthValues;
    private String[] dayValues;

    public DatePickerView(Context context) {
        super(context);
        initView(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initView(context);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.date_picker_view, this);
        yearPicker = (NumberPickerView) view.findViewById(R.id.year_value);

        yearPicker.setWrapSelectorWheel(false);

        monthPicker = (NumberPickerView) view.findViewById(R.id.month_value);
        dayPicker = (NumberPickerView) view.findViewById(R.id.day_value);
        yearPicker.setOnValueChangeListener(this);
        monthPicker.setOnValueChangeListener(this);
        dayPicker.setOnValueChangeListener(this);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView);

            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);
                // Indices 0, 1 and 2 of the styleable select the animation flag, the selected
                // color and the unselected color.
                if (attr == 0) {
                    animated = typedArray.getBoolean(attr, true);
                } else if (attr == 1) {
                    selectedColor = typedArray.getColor(attr, 0xff3388ff);
                }
                if (attr == 2) {
                    unselectedColor = typedArray.getColor(attr, 0xff555555);
                }
            }
            typedArray.recycle();
        }
    }

    public void setDate(Calendar calendar) {
        setTextColors(selectedColor, unselectedColor);
        // Passing false makes the first fill jump straight to the values instead of scrolling to
        // them.
        updatePickers(calendar, false);
    }

    private void updatePickers(Calendar calendar, boolean animated) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (!isYearInRange(calendar, 1990, currentYear)) {
            calendar = clampDate(calendar, 1990, currentYear);
        }
        updateAllPickers(calendar, animated);
    }

    /**
     * Moves an out-of-range date to a bound. A year before minYear becomes the first of February
     * of minYear, and a year after maxYear becomes the last day of December of maxYear.
     */
    private Calendar clampDate(Calendar calendar, int minYear, int maxYear) {
        int currentYear = calendar.get(Calendar.YEAR);
        if (currentYear < minYear) {
            calendar.set(Calendar.YEAR, minYear);
            calendar.set(Calendar.MONTH, Calendar.FEBRUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (currentYear > maxYear) {
            calendar.set(Calendar.YEAR, maxYear);
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, getDaysInMonth(maxYear, 12));
        }
        return calendar;
    }

    public void setTextColors(int selectedTextColor, int unselectedTextColor) {
        setPickerTextColor(selectedTextColor);
        // The unselected color is applied to the dividers.
        setDividerColor(unselectedTextColor);
    }

    public void setPickerTextColor(int selectedTextColor) {
        yearPicker.setSelectedTextColor(selectedTextColor);
        yearPicker.setHintTextColor(selectedTextColor);

        monthPicker.setSelectedTextColor(selectedTextColor);
        monthPicker.setHintTextColor(selectedTextColor);

        dayPicker.setSelectedTextColor(selectedTextColor);
        dayPicker.setHintTextColor(selectedTextColor);
    }

    public void setDividerColor(int dividerColor) {
        yearPicker.setDividerColor(dividerColor);
        monthPicker.setDividerColor(dividerColor);
        dayPicker.setDividerColor(dividerColor);
    }

    private void updateAllPickers(Calendar calendar, boolean animated) {
        initValues();
        updateYearPicker(calendar, animated);
        updateMonthPicker(calendar, animated);
        updateDayPicker(calendar, animated);
    }

    /**
     * Builds each label array once and reuses it. yearValues[i] is the text of year 1990 + i, and
     * the month and day arrays hold 1 to 12 and 1 to 31.
     */
    private void initValues() {
        if (yearValues == null) {
            yearValues = new String[yearCount];
            for (int i = 0; i < yearCount; i++) {
                yearValues[i] = String.valueOf(i + 1990);
            }
        }
        if (monthValues == null) {
            monthValues = new String[12];
            for (int i = 0; i < 12; i++) {
                monthValues[i] = String.valueOf(i + 1);
            }
        }
        if (dayValues == null) {
            dayValues = new String[31];
            for (int i = 0; i < 31; i++) {
                dayValues[i] = String.valueOf(i + 1);
            }
        }
    }

    private void updateYearPicker(Calendar calendar, boolean animated) {
        int year = calendar.get(Calendar.YEAR);
        setupPicker(yearPicker, year, 1990, currentYear, yearValues, false, animated);
    }

    private void updateMonthPicker(Calendar calendar, boolean animated) {
        int maxMonth;
        if (maxDate != null && calendar.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            maxMonth = maxDate.get(Calendar.MONTH);
        } else {
            maxMonth = 12;
        }
        // Calendar.MONTH is 0-based, so one is added to get the picker's 1-based month, and the
        // result is capped at maxMonth.
        int month = Math.min(calendar.get(Calendar.MONTH) + 1, maxMonth);
        setupPicker(monthPicker, month, 1, maxMonth, monthValues, false, animated);
    }

    private void updateDayPicker(Calendar calendar, boolean animated) {
        int maxDay;
        if (maxDate != null
                && calendar.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
            maxDay = maxDate.get(Calendar.DAY_OF_MONTH);
        } else {
            // The month is shifted to 1-based because getDaysInMonth expects it that way.
            maxDay = getDaysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dayPicker.setHintText("日");
        setupPicker(dayPicker, day, 1, maxDay, dayValues, false, animated);
    }


    /**
     * Checks that the labels cover the new range, then applies the min, max and labels and moves
     * to newValue. Example: widening the day picker from 1..28 to 1..31 gives newSpan 31 against
     * oldSpan 28, so the labels are set before the maximum grows; narrowing does the reverse.
     */
    private void setupPicker(NumberPickerView picker, int newValue, int newMinValue, int newMaxValue, String[] newDisplayedVales, boolean refreshNow, boolean animated) {
        if (newDisplayedVales == null) {
            throw new IllegalArgumentException("newDisplayedVales should not be null.");
        }
        if (newDisplayedVales.length == 0) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be 0.");
        }
        // The span counts both ends, so 1..31 gives 31, which the 31 entries of dayValues just
        // satisfy.
        int newSpan = newMaxValue - newMinValue + 1;
        if (newDisplayedVales.length < newSpan) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be less than newSpan.");
        }
        int oldMinValue = picker.getMinValue();
        int oldSpan = picker.getMaxValue() - oldMinValue + 1;

        int oldValue = picker.getValue();
        picker.setMinValue(newMinValue);

        // Order matters so the displayed values always cover the current range
        if (newSpan > oldSpan) {
            picker.setDisplayedValues(newDisplayedVales);
            picker.setMaxValue(newMaxValue);
        } else {
            picker.setMaxValue(newMaxValue);
            picker.setDisplayedValues(newDisplayedVales);
        }

        if (this.animated && animated) {
            // The scroll starts from the old value, or from the new minimum when the old value
            // lies below it.
            int toValue = oldValue >= newMinValue ? oldValue : newMinValue;
            picker.smoothScrollToValue(toValue, newValue, refreshNow);
        } else {
            picker.setValue(newValue);
        }
    }


    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (picker == null)
            return;
        // Only year and month changes are handled; a day change needs no follow-up.
        if (picker == yearPicker) {
            onYearChanged(oldVal, newVal);
        } else if (picker == monthPicker) {
            int selectedYear = yearPicker.getValue();
            adjustDayPicker(selectedYear, oldVal, newVal);
        }
    }

    /**
     * Re-ranges the month picker for the new year and then, if the month's length differs between
     * the two years, the day picker. Example: with month 2 and day 29 selected, moving from a leap
     * year to a common year gives oldMaxDay 29 and newMaxDay 28, so the day becomes 28.
     */
    private void onYearChanged(int oldYear, int newYear) {
        int selectedMonth = monthPicker.getValue();
        int selectedDay = dayPicker.getValue();
        int newMonth = selectedMonth;

        if (maxDate != null && newYear == maxDate.get(Calendar.YEAR)) {
            int maxMonth = maxDate.get(Calendar.MONTH);
            newMonth = Math.min(maxMonth, selectedMonth);
            // The true animated argument scrolls only if the XML flag also allows it.
            setupPicker(monthPicker, newMonth, 1, maxMonth, monthValues, true, true);
            if (newMonth == maxDate.get(Calendar.MONTH)) {
                int maxDay = maxDate.get(Calendar.DAY_OF_MONTH);
                int newDay = Math.min(maxDay, selectedDay);
                setupPicker(dayPicker, newDay, 1, maxDay, dayValues, true, true);
                // Returning here skips the general day-length check below, since the day range was
                // just set from maxDate.
                return;
            }
        } else {
            setupPicker(monthPicker, newMonth, 1, 12, monthValues, true, true);
        }
        int oldMaxDay = getDaysInMonth(oldYear, selectedMonth);
        int newMaxDay = getDaysInMonth(newYear, newMonth);

        if (oldMaxDay != newMaxDay) {
            int newDay = selectedDay <= newMaxDay ? selectedDay : newMaxDay;
            setupPicker(dayPicker, newDay, 1, newMaxDay, dayValues, true, true);
        }
    }

    /**
     * Refits the day range after a month change within the selected year. Example: going from
     * month 1 (31 days) to month 4 (30 days) with day 31 selected moves the day to 30; between two
     * 31-day months nothing changes.
     */
    private void adjustDayPicker(int selectedYear, int oldVal, int newVal) {
        int selectedDay = dayPicker.getValue();

        if (maxDate != null && selectedYear == maxDate.get(Calendar.YEAR) && newVal == maxDate.get(Calendar.MONTH)) {
            int maxDay = maxDate.get(Calendar.DAY_OF_MONTH);
            int newSelectedDay = Math.min(maxDay, selectedDay);
            setupPicker(dayPicker, newSelectedDay, 1, maxDay, dayValues, true, true);
            return;
        }

        int oldMaxDay = getDaysInMonth(selectedYear, oldVal);
        int newMaxDay = getDaysInMonth(selectedYear, newVal);

        if (oldMaxDay != newMaxDay) {
            int newSelectedDay = selectedDay > newMaxDay ? newMaxDay : selectedDay;
            setupPicker(dayPicker, newSelectedDay, 1, newMaxDay, dayValues, true, true);
        }
    }

    private boolean isYearInRange(Calendar dateTime, int minYear, int maxYear) {
        int year = dateTime.get(Calendar.YEAR);
        return minYear <= year && year <= maxYear;
    }

    public DateSelection getSelectedDate() {
        int selectedYear = yearPicker.getValue();
        int selectedMonth = monthPicker.getValue();
        int selectedDay = dayPicker.getValue();
        // The month comes back 1-based, as the picker shows it.
        return new DateSelection(selectedYear, selectedMonth, selectedDay);
    }

    /**
     * The month is 1-based here. Setting day 0 of the next 0-based month rolls back to the last
     * day of the wanted month: getDaysInMonth(y, 2) sets month index 2 and day 0, which lands on
     * the last day of February and gives 28 or 29.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
