/*
 * Lists NameItem authors as centered TextViews with the shared MainActivity typeface and a
 * density-scaled size, reusing any view passed back in. Items whose isReaded() is true get a
 * different text color, applied after the default black.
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
import cn.solrelin.entertainment.name.dataItem.NameItem;

import java.util.ArrayList;

public class NameListAdapter extends BaseAdapter{

	private Context ctx = null;
	private ArrayList<NameItem> arrNames = new ArrayList<NameItem>();
	float fDensity;
	public NameListAdapter(Context context,ArrayList<NameItem> arr){
		ctx = context;
		arrNames = arr;
		fDensity = ctx.getResources().getDisplayMetrics().density;  
	}
	@Override
	public int getCount() {
		return arrNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the author string rather than the NameItem.
		return arrNames.get(position).getAuthor();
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
		tv.setText(arrNames.get(position).getAuthor());
		// Black is set on every call so that a recycled view from a read row drops the read color.
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(27*fDensity);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.lv_item_bg_selector);
		if(arrNames.get(position).isReaded()) {
			tv.setTextColor(-10198172);
		}
		return tv;
		
	}

}
