/*
 * Full-screen popup with a dimmed backdrop for picking a month of a year from 2013 to maxYear. The
 * constructor inflates the layout, finds the views, binds the listeners and builds twelve month
 * labels. The year on display lives only in yearText and is parsed back from its first four
 * characters on every arrow click and every pick. Each year change rebuilds MonthSelectorAdapter
 * with flags saying whether the shown year is maxYear and whether it equals the selected year. An
 * allowed pick calls MonthSelectListener with the year and a zero-based month index, then closes
 * the popup.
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

public class MonthSelectorPopup extends PopupWindow implements View.OnClickListener,AdapterView.OnItemClickListener
{
    private View contentView;

    private TextView yearText;
    private ImageView yearLeftArrow;
    private ImageView yearRightArrow;
    private GridView monthGrid;
    /**
     * The labels 1月 to 12月 sit at grid positions 0 to 11, so a position is the month minus one.
     */
    private List<String> monthNames = new ArrayList<String>();
    private MonthSelectorAdapter monthAdapter;
    /**
     * True when the shown year equals maxYear; in that year, months after currentMonth are
     * blocked.
     */
    private boolean isCurrentYear;
    /**
     * True when the shown year equals the selectedYear passed to the constructor.
     */
    private boolean isSameYear;
    private Context context;
    private int maxYear;
    /**
     * One-based: with currentMonth 5, positions 0 to 4 (January to May) are allowed in maxYear.
     */
    private int currentMonth;
    private int selectedYear;
    private int selectedMonth;

    private MonthSelectListener monthListener;

    public interface MonthSelectListener
    {
        public void onMonthSelected(int year, int month);
    }

    public MonthSelectorPopup(Context context,int maxYear,int currentMonth,int selectedYear,int selectedMonth, MonthSelectListener monthListener)
    {
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_month_selector, null);
        this.context = context;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.monthListener = monthListener;
        this.maxYear = maxYear;
        this.currentMonth = currentMonth;
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // Together with focus and the background drawable set below, this lets a touch outside the
        // content close the popup.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个半透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.argb(160, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The order matters. findViews must run first because the other two use its views.
        // bindListeners must come before initMonths, because setOnClickListener makes a view
        // clickable again and would undo the setClickable(false) applied at the year bounds.
        findViews();
        bindListeners();
        initMonths();
    }

    private void initMonths()
    {
        monthNames.add("1月");
        monthNames.add("2月");
        monthNames.add("3月");
        monthNames.add("4月");
        monthNames.add("5月");
        monthNames.add("6月");
        monthNames.add("7月");
        monthNames.add("8月");
        monthNames.add("9月");
        monthNames.add("10月");
        monthNames.add("11月");
        monthNames.add("12月");

        if (maxYear == selectedYear)
        {
            isCurrentYear = true;
        } else
        {
            isCurrentYear = false;
        }
        // This compares the field with itself, so isSameYear starts true, which matches the shown
        // year being selectedYear.
        if (selectedYear == selectedYear)
        {
            isSameYear = true;
        } else
        {
            isSameYear = false;
        }
        // 2013 is the lower bound: there the left arrow gets its grey image and stops taking
        // clicks, and the same applies to the right arrow at maxYear.
        if (selectedYear == 2013)
        {
            yearLeftArrow.setImageResource(R.drawable.icon_arrow_left0);
            yearLeftArrow.setClickable(false);
        } else
        {
            yearLeftArrow.setImageResource(R.drawable.icon_arrow_left);
        }
        if (selectedYear == maxYear)
        {
            yearRightArrow.setImageResource(R.drawable.icon_arrow_right0);
            yearRightArrow.setClickable(false);
        } else
        {
            yearRightArrow.setImageResource(R.drawable.icon_arrow_right);
        }

        // Strictly between the bounds, both arrows show their active images.
        if (selectedYear > 2013 && selectedYear < maxYear)
        {
            yearRightArrow.setImageResource(R.drawable.icon_arrow_right);
            yearLeftArrow.setImageResource(R.drawable.icon_arrow_left);
        }

        // The "YYYY年" format is what the later substring(0, 4) parsing relies on, so years must
        // have four digits.
        yearText.setText(selectedYear + "年");
        monthAdapter = new MonthSelectorAdapter(context, monthNames,
                isCurrentYear, selectedMonth, currentMonth,isSameYear);
        monthGrid.setAdapter(monthAdapter);
    }

    private void bindListeners()
    {
        monthGrid.setOnItemClickListener(this);
        yearLeftArrow.setOnClickListener(this);
        yearRightArrow.setOnClickListener(this);
    }

    private void findViews()
    {
        yearText = (TextView) contentView
                .findViewById(R.id.pop_month_selector_year);
        yearLeftArrow = (ImageView) contentView
                .findViewById(R.id.pop_month_selector_year_left);
        yearRightArrow = (ImageView) contentView
                .findViewById(R.id.pop_month_selector_year_right);
        monthGrid = (GridView) contentView
                .findViewById(R.id.pop_month_selector_gridview);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.pop_month_selector_year_left:
            {
                // Going back a year always leaves room to go forward, so the right arrow is
                // re-enabled. For example, with 2015 shown and maxYear 2016, a click shows 2014
                // and isCurrentYear becomes false; reaching 2013 greys out the left arrow.
                yearRightArrow.setClickable(true);
                yearRightArrow.setImageResource(R.drawable.icon_arrow_right);
                int yearSelected = Integer.valueOf(
                        yearText.getText().toString().substring(0, 4)) - 1;
                yearText.setText(yearSelected + "年");
                if (yearSelected == 2013)
                {
                    yearLeftArrow.setImageResource(R.drawable.icon_arrow_left0);
                    yearLeftArrow.setClickable(false);
                } else
                {
                    yearLeftArrow.setImageResource(R.drawable.icon_arrow_left);
                }
                if (maxYear == yearSelected)
                {
                    isCurrentYear = true;
                } else
                {
                    isCurrentYear = false;
                }

                if (selectedYear == yearSelected)
                {
                    isSameYear = true;
                } else
                {
                    isSameYear = false;
                }
                // A new adapter is built instead of updating the old one, so the blocked months
                // and the highlighted month are worked out again for the new year.
                monthAdapter = new MonthSelectorAdapter(context, monthNames,
                        isCurrentYear, selectedMonth,currentMonth,isSameYear);
                monthGrid.setAdapter(monthAdapter);
            }
            break;
            case R.id.pop_month_selector_year_right:
            {
                // Mirror of the left arrow: going forward always allows going back, and reaching
                // maxYear greys out the right arrow.
                yearLeftArrow.setClickable(true);
                yearLeftArrow.setImageResource(R.drawable.icon_arrow_left);
                int yearSelected = Integer.valueOf(
                        yearText.getText().toString().substring(0, 4)) + 1;
                yearText.setText(yearSelected + "年");
                if (yearSelected == maxYear)
                {
                    yearRightArrow.setImageResource(R.drawable.icon_arrow_right0);
                    yearRightArrow.setClickable(false);
                } else
                {
                    yearRightArrow.setImageResource(R.drawable.icon_arrow_right);
                }
                if (maxYear == yearSelected)
                {
                    isCurrentYear = true;
                } else
                {
                    isCurrentYear = false;
                }

                if (selectedYear == yearSelected)
                {
                    isSameYear = true;
                } else
                {
                    isSameYear = false;
                }
                monthAdapter = new MonthSelectorAdapter(context, monthNames,
                        isCurrentYear, selectedMonth, currentMonth,isSameYear);
                monthGrid.setAdapter(monthAdapter);
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        // 当前年份中尚未到来的月份不可选
        if (isCurrentYear && position > currentMonth - 1)
        {

        } else
        {
            monthAdapter.updateSelection(true, position);
            monthListener.onMonthSelected(Integer.valueOf(yearText.getText().toString().substring(0, 4)), position);
            // The popup is showing at this point, so toggleAt dismisses it.
            toggleAt(view);
        }

    }

    /**
     * The same method opens the popup anchored below parent when hidden and closes it when shown.
     */
    public void toggleAt(View parent)
    {
        if (!isShowing())
        {
            showAsDropDown(parent);
        } else
        {
            dismiss();
        }
    }
}
