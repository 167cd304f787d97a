/*
 * Adapts a list of maps to label rows. Each row shows the map's "check_item" text and is styled by
 * its "checked" value: 1 gets the stroked shape and checked color, and any other present value
 * gets the default look.
 */
package com.like.worldnews.worldhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.like.worldnews.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckItemAdapter extends BaseAdapter {
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private Context context;
    private LayoutInflater inflater;

    public CheckItemAdapter(Context context, List<Map<String, Object>> list) {
        inflater = LayoutInflater.from(context);
        data = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so the view shows no rows instead of failing.
        if (null != data && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Colors come from "checked" on every call, so a recycled view takes the styling of the item
     * it now shows. A missing "check_item" throws on toString.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CheckItemHolder holder;
        if (convertView == null) {

            holder = new CheckItemHolder();

            // Inflated with a null parent, so the layout root's layout_ attributes are not
            // applied.
            view = inflater.inflate(R.layout.item_check_label, null);
            holder.label = view.findViewById(R.id.label);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CheckItemHolder) view.getTag();
        }
        // With no "checked" key the styling is left as it is, so a recycled view keeps the
        // previous row's look.
        if (data.get(position).get("checked") != null) {
            // The Object is cast to int, so the value must be an Integer; any other type throws
            // ClassCastException.
            if ((int) data.get(position).get("checked") == 1) {
                holder.label.setBackgroundResource(R.drawable.shape_check_stroke);
                holder.label.setTextColor(context.getResources().getColor(R.color.interest_label_checked));
            } else {
                holder.label.setBackgroundResource(R.drawable.shape_check_default);
                holder.label.setTextColor(context.getResources().getColor(R.color.interest_label_unchecked));

            }
        }

        /**这里注意转换类型
         * data.get(position).get("check_item").toString()
         * */
        holder.label.setText(data.get(position).get("check_item").toString());


        return view;
    }


    public class CheckItemHolder {
        public TextView label;
    }

}
