package com.eltetix.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.eltetix.R;

/**
 * Drives a verification-code button: the TextView is disabled and gray while ticking, then
 * re-enabled and red on finish.
 */
public class VerifyCodeTimer extends CountDownTimer {
	private TextView textView;
	private Context context;
	private long remainingMillis;

	public VerifyCodeTimer(Context context, long millisInFuture,
			long countDownInterval,TextView textView)
	{
		super(millisInFuture, countDownInterval);
		this.textView=textView;
		this.context=context;
	}

	/**
	 * how many seconds before this timertask finishes
	 * @return seconds
	 */
	public int getRemainingSeconds()
	{
		// Uses the value from the last tick. It is 0 before the first tick and after onFinish.
		// Integer division truncates, so 2999 ms gives 2.
		return (int) (remainingMillis / 1000);
	}

	@Override
	public void onFinish() {
		remainingMillis=0;
		textView.setText("重新获取");
		textView.setEnabled(true);
		textView.setClickable(true);
		textView.setTextColor(ContextCompat.getColor(context,R.color.red_check));
		textView.setBackgroundResource(R.drawable.regist_red_background);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		remainingMillis=millisUntilFinished;
		// Re-applied on every tick, so the view stays disabled even if something else enables it.
		textView.setClickable(false);
		textView.setEnabled(false);
		textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
		textView.setTextColor(ContextCompat.getColor(context,R.color.gray_color));
		textView.setBackgroundResource(R.drawable.regist_gray_background);
	}

}
