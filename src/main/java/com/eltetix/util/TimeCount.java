/*
 * Runs a countdown on a TextView. Each tick disables the view, greys it and shows the seconds
 * left; onFinish re-enables it in red with a retry label. getTime reports the seconds left as of
 * the last tick.
 */
package com.eltetix.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.eltetix.R;

public class TimeCount extends CountDownTimer {
    private TextView checking;
    private Context mContext;
    private long time;

    public TimeCount(Context context,long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.checking = btn;
        mContext = context;
    }

    @Override
    public void onFinish() {
        checking.setText("重新获取");
        checking.setEnabled(true);
        checking.setClickable(true);
        checking.setTextColor(ContextCompat.getColor(mContext,R.color.red_check));
        checking.setBackgroundResource(R.drawable.regist_red_background);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stays 0 until the first tick and keeps the last tick's value after onFinish.
        time = millisUntilFinished;
        checking.setClickable(false);
        checking.setEnabled(false);
        // Integer division floors, so 4999 ms shows as 4 seconds.
        checking.setText(millisUntilFinished / 1000 + "秒后重新获取");
        checking.setTextColor(ContextCompat.getColor(mContext,R.color.gray_color));
        checking.setBackgroundResource(R.drawable.regist_gray_background);
    }
    public int getTime(){
        return (int) (time/1000);
    }

}
