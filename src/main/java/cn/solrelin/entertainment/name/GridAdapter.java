/*
 * Shows each XingItem as a centered TextView in a grid, using its getXing text, the shared
 * MainActivity typeface and a density-scaled size. The constructor keeps the caller's list itself,
 * so later changes to that list show up after notifyDataSetChanged. Items marked read get their
 * own background.
 */
package cn.solrelin.entertainment.name;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solrelin.entertainment.name.activity.MainActivity;
import cn.solrelin.entertainment.name.dataItem.XingItem;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter{
	private Context ctx = null;
	private ArrayList<XingItem> arrXings = new ArrayList<XingItem>();
	float fDensity;
	public GridAdapter(Context context,ArrayList<XingItem> arr){
		ctx = context;
		arrXings = arr;
		fDensity = ctx.getResources().getDisplayMetrics().density;  
	}
	@Override
	public int getCount() {
		return arrXings.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the item's display text, not the XingItem itself.
		return arrXings.get(position).getXing();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			tv = new TextView(ctx);
		} else {
			tv = (TextView) convertView;
		}
		tv.setTypeface(MainActivity.tf);
		tv.setText(arrXings.get(position).getXing());
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(27*fDensity);
		tv.setGravity(Gravity.CENTER);
		// The selector is set on every call so that a recycled view which last showed a read item
		// does not keep the read background.
		tv.setBackgroundResource(R.drawable.gd_item_bg_selector);
		if(arrXings.get(position).isReaded) {
			tv.setBackgroundResource(R.drawable.gd_item_readed_bg);
		}
		return tv;
	}

}
