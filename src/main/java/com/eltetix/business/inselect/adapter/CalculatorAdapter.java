/*
 * Binds Calculator options to rows that show a name and a check icon, and the icon is visible for
 * options whose check flag is set.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.Calculator;

import java.util.List;

/********************************************
 * 计算器选项适配器
 * 
 *
 *
 */
public class CalculatorAdapter extends BaseAdapter {

    private Context context;
    private List<Calculator> calculators;

    public CalculatorAdapter(Context context, List<Calculator> calculators) {
        this.context = context;
        this.calculators = calculators;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here and in getItem, which also returns null for a negative
        // index. getView indexes the list directly and relies on getCount to keep i in range.
        return calculators != null ? calculators.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (calculators != null && i >= 0) ? calculators.get(i) : null;
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parentGroup) {
        CalculatorViewHolder viewHolder = null;
        // Inflates the row and caches its two child views in a holder only when nothing is
        // recycled. A recycled row reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_calculator_select, parentGroup, false);
            
            viewHolder = new CalculatorViewHolder();
            viewHolder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.calculator_select_check);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.calculator_select_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CalculatorViewHolder) convertView.getTag();
        }
        Calculator calculator = calculators.get(i);
        viewHolder.nameText.setText(calculator.name);
        if(calculator.check){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or
            // not the option is checked.
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }

    static class CalculatorViewHolder {
        ImageView checkIcon;
        TextView nameText;
    }
}
