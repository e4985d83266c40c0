/*
 * Reacts to a tap on a model row by recording the position in the fragment and handing the model's
 * id on in one of three ways, picked by the fragment's type. Type 11 broadcasts the id and alias
 * name and closes the host activity. Type 10 passes the id to goToNext. Any other type opens
 * CarsInformationsActivity with the same two extras. Models showing a no-price text are ignored.
 */
package com.eltetix.business.inselect.findcars;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.business.inselect.CarsInformationsActivity;

// 品牌车型列表项的点击事件
class BrandCoverItemClickListener implements AdapterView.OnItemClickListener{

    final BrandFindCarFragment fragment;
    BrandCoverItemClickListener(BrandFindCarFragment pthis){
         this.fragment = pthis;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.count = position;
        // Either price text ("not yet on the market" or "no quote yet") makes the tap do nothing,
        // though count has already been set to the position.
        if(fragment.coverBeans.get(position).getDealer_price().equals("未上市")||"暂无报价".equals(fragment.coverBeans.get(position).getDealer_price())){
            return;
        }else{
            if(fragment.type == 11){
                Intent intent1 = new Intent();
                intent1.setAction("TO_GET_CARS_INFO");
                // The id sent is alias_id when non-null, else id, turned into a String by
                // appending ""; for example, a null alias_id and an id of 57 give "57".
                intent1.putExtra("cppDetailId",(fragment.coverBeans.get(position).getAlias_id()==null?fragment.coverBeans.get(position).getId():fragment.coverBeans.get(position).getAlias_id())+"");
                intent1.putExtra("alias_name",fragment.coverBeans.get(position).getAlias_name());
                fragment.context.sendBroadcast(intent1);
                fragment.getActivity().finish();
            }else if(fragment.type == 10){
              fragment.goToNext((fragment.coverBeans.get(position).getAlias_id()==null?fragment.coverBeans.get(position).getId():fragment.coverBeans.get(position).getAlias_id())+"");
            }else {
                Intent intent = new Intent(fragment.context, CarsInformationsActivity.class);
                intent.putExtra("cppDetailId",
                        (fragment.coverBeans.get(position).getAlias_id()==null?fragment.coverBeans.get(position).getId():fragment.coverBeans.get(position).getAlias_id())+"");
                intent.putExtra("alias_name",fragment.coverBeans.get(position).getAlias_name());
                fragment.startActivity(intent);
            }
        }
    }
}
