/*
 * Popup month picker with a year header, left and right year arrows and a twelve-cell month grid.
 * The constructor inflates the layout, fills the screen with a dimmed background, then runs
 * initView, initListener and initData in that order, since the later two use the views the first
 * looks up. The arrows move the shown year between 2013 and systemYear, rebuilding the grid
 * adapter each time. A tapped month is reported to the listener with the year read back from the
 * header text, and the popup then closes.
 */
package com.eltetix.business.inselect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.adapter.MonthSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 月份选择器PopupWindow
 */
public class MonthSelector extends PopupWindow implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private View conentView;
	private Context mContext;
	/**
	 * Year passed in by the caller; the grid opens on it, and it is compared against the browsed
	 * year when the arrows are used.
	 */
	private int year;
	private int month;
	private GridView monthGv;
	private MonthSelectorAdapter adapter;
	private List<String> monthList = new ArrayList<String>();
	private MonthSelectorListener listener;
	/**
	 * Latest year the right arrow can reach.
	 */
	private int systemYear;
	private int systemMonth;
	private TextView yearTv;
	private ImageView leftIv, rightIv;
	/**
	 * True while the shown year equals systemYear; onItemClick then ignores months after
	 * systemMonth.
	 */
	private boolean isYear;
	/**
	 * Passed to the adapter together with month; onClick sets it true only when the browsed year
	 * equals the year passed in.
	 */
	private boolean isMonth;

	public MonthSelector(Context context, int systemYear, int systemMonath,
			int year, int month, MonthSelectorListener listener) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.pop_month_selector, null);
		mContext = context;
		this.year = year;
		this.month = month;
		this.listener = listener;
		this.systemYear = systemYear;
		this.systemMonth = systemMonath;
		setContentView(conentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		this.update();
		// Semi-transparent black (alpha 0xa0 out of 0xff) behind the full-screen content.
		ColorDrawable dw = new ColorDrawable(Color.argb(0xa0, 0x00, 0x00, 0x00));
		this.setBackgroundDrawable(dw);
		// Order matters: initListener and initData dereference the views found here.
		initView();
		initListener();
		initData();

	}

	private void initView() {
		yearTv = (TextView) conentView
				.findViewById(R.id.pop_month_selector_year);
		leftIv = (ImageView) conentView
				.findViewById(R.id.pop_month_selector_year_left);
		rightIv = (ImageView) conentView
				.findViewById(R.id.pop_month_selector_year_right);
		monthGv = (GridView) conentView
				.findViewById(R.id.pop_month_selector_gridview);
	}

	private void initListener() {
		monthGv.setOnItemClickListener(this);
		leftIv.setOnClickListener(this);
		rightIv.setOnClickListener(this);
	}

	private void initData() {
		monthList.add("1月");
		monthList.add("2月");
		monthList.add("3月");
		monthList.add("4月");
		monthList.add("5月");
		monthList.add("6月");
		monthList.add("7月");
		monthList.add("8月");
		monthList.add("9月");
		monthList.add("10月");
		monthList.add("11月");
		monthList.add("12月");
		if (this.systemYear == this.year) {
			isYear = true;
		} else {
			isYear = false;
		}
		if (this.year == this.year) {
			isMonth = true;
		} else {
			isMonth = false;
		}
		// 2013 is the lower bound: its left arrow gets the disabled icon and stops accepting
		// clicks.
		if (year == 2013) {
			leftIv.setImageResource(R.drawable.icon_arrow_left0);
			leftIv.setClickable(false);
		} else {
			leftIv.setImageResource(R.drawable.icon_arrow_left);
		}
		if (year == systemYear) {
			rightIv.setImageResource(R.drawable.icon_arrow_right0);
			rightIv.setClickable(false);
		} else {
			rightIv.setImageResource(R.drawable.icon_arrow_right);
		}
		
		// For a year strictly between 2013 and systemYear, both arrows show their enabled icons.
		if (year > 2013 && year < systemYear) {
			rightIv.setImageResource(R.drawable.icon_arrow_right);
			leftIv.setImageResource(R.drawable.icon_arrow_left);
		}
		// The header is the year followed by 年; later code parses the year from its first four
		// characters, so the year must have four digits.
		yearTv.setText(year + "年");
		adapter = new MonthSelectorAdapter(mContext, monthList, isYear, month,
				systemMonth, isMonth);
		monthGv.setAdapter(adapter);
	}

	/**
	 * Toggles: shows the popup below the view when hidden, dismisses it when shown.
	 */
	public void showPopupWindow(View view) {
		if (!this.isShowing()) {
			this.showAsDropDown(view);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In the current system year only months up to systemMonth count; with systemMonth 5,
		// positions 0 to 4 are accepted and taps on later cells do nothing.
		if (isYear) {
			if (position <= systemMonth - 1) {
				adapter.updateSelection(true, position);
				// The month passed on is the zero-based grid position, so a tap on 1月 reports 0.
				listener.selectMonth(
						Integer.valueOf(yearTv.getText().toString()
								.substring(0, 4)), position);
				// The popup is showing here, so this call dismisses it.
				showPopupWindow(view);
			}
		} else {
			adapter.updateSelection(true, position);
			listener.selectMonth(
					Integer.valueOf(yearTv.getText().toString()
							.substring(0, 4)), position);
			showPopupWindow(view);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Left arrow: re-enables the right arrow, then steps back one year, e.g. header 2015年
		// becomes 2014年.
		case R.id.pop_month_selector_year_left:
			rightIv.setClickable(true);
			rightIv.setImageResource(R.drawable.icon_arrow_right);
			int tempYear = Integer.valueOf(yearTv.getText().toString()
					.substring(0, 4)) - 1;
			yearTv.setText(tempYear + "年");
			// Reaching 2013 disables the left arrow again.
			if (tempYear == 2013) {
				leftIv.setImageResource(R.drawable.icon_arrow_left0);
				leftIv.setClickable(false);
			} else {
				leftIv.setImageResource(R.drawable.icon_arrow_left);
			}
			if (systemYear == tempYear) {
				isYear = true;
			} else {
				isYear = false;
			}
			if (year == tempYear) {
				isMonth = true;
			} else {
				isMonth = false;
			}
			// A new adapter is built for each year change rather than updating the old one, so
			// selection state set earlier through updateSelection is not kept.
			adapter = new MonthSelectorAdapter(mContext, monthList, isYear,
					month, systemMonth, isMonth);
			monthGv.setAdapter(adapter);

			break;
		// Right arrow: mirror of the left case, stepping forward one year and disabling itself
		// once the year reaches systemYear.
		case R.id.pop_month_selector_year_right:
			leftIv.setClickable(true);
			leftIv.setImageResource(R.drawable.icon_arrow_left);
			int addTempYear = Integer.valueOf(yearTv.getText().toString()
					.substring(0, 4)) + 1;
			yearTv.setText(addTempYear + "年");
			if (addTempYear == systemYear) {
				rightIv.setImageResource(R.drawable.icon_arrow_right0);
				rightIv.setClickable(false);
			} else {
				rightIv.setImageResource(R.drawable.icon_arrow_right);
			}
			if (systemYear == addTempYear) {
				isYear = true;
			} else {
				isYear = false;
			}
			if (year == addTempYear) {
				isMonth = true;
			} else {
				isMonth = false;
			}
			adapter = new MonthSelectorAdapter(mContext, monthList, isYear,
					month, systemMonth, isMonth);
			monthGv.setAdapter(adapter);

			break;
		default:
			break;
		}

	}

	/**
	 * Callback that receives the chosen year and the zero-based month index.
	 */
	public interface MonthSelectorListener {
		void selectMonth(int year, int month);
	}

}
