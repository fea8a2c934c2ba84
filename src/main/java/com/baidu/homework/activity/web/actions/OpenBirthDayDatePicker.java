/*
 * Shows a birthday date picker dialog for H5 and returns the chosen date as a timestamp in
 * seconds. onAction reads birthday in seconds, and chooseBirthday seeds a DatePickerView with it
 * inside a DialogHelper view dialog. The confirm button truncates the selection to midnight, then
 * sends {"birthday": seconds} to the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.DatePickerView;
import com.baidu.homework.common.ui.widget.JsCallback;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开生日选择器，参数中传入{birthday: 秒级时间戳}
 * birthday字段为0或缺失时，将自动初始化为2010/06/01
 * 实际时间格式【YYYY/MM/DD 00:00】
 * 确定选定时间中的【时，分，秒，毫秒】全为0，避免相同天数在生成时间戳时数字大小千奇百怪
 * 选定时间点时在callback设置为【{'birthday': 秒级时间戳}】
 */

public class OpenBirthDayDatePicker extends WebAction {
    @Override public void onAction(final Activity activity, JSONObject args, final JsCallback callback) {
        long birthday = 0;
        try {
            // getLong throws when birthday is missing or not numeric. The exception is printed and
            // 0 is kept, which selects the default date.
            birthday = args.getLong("birthday");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        chooseBirthday(activity, birthday, callback);
    }

    private void chooseBirthday(final Activity activity, long birthday, final JsCallback jsCallback) {
        View view =
                LayoutInflater.from(activity).inflate(R.layout.view_birthday_choose, null, false);
        final DatePickerView birthPickerView = (DatePickerView) view.findViewById(R.id.birthday_picker);
        Calendar calendar = Calendar.getInstance();
        if (birthday == 0) {
            // Calendar months are zero-based, so (2010, 5, 1) is 2010/06/01.
            calendar.set(2010, 5, 1);
        } else {
            // The input is in seconds, so it is scaled to milliseconds; 1275350400 becomes
            // 1275350400000.
            calendar.setTimeInMillis(birthday * 1000);
        }
        birthPickerView.setDate(calendar);
        final DialogHelper dialogUtil = new DialogHelper();
        dialogUtil.showViewDialog(activity, "生日", "取消", "确定", new DialogButtonListener() {

            @Override public void OnLeftButtonClick() {

                dialogUtil.dismissViewDialog();
            }

            @Override public void OnRightButtonClick() {
                Calendar c = birthPickerView.getSelectedDate().toCalendar();

                // Clearing hours through milliseconds makes every pick of the same day yield one
                // timestamp. A pick made at 14:30:05.123 becomes 00:00:00.000 of that day.
                clampCalendarToDay(c);
                // 转为秒
                long seconds = c.getTimeInMillis()/1000;
                JSONObject object = new JSONObject();
                try {
                    object.put("birthday", seconds);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsCallback.call(object);
                dialogUtil.dismissViewDialog();

            }
        }, view);
    }

    void clampCalendarToDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
    }
}
