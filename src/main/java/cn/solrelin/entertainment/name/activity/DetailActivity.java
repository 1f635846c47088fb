/*
 * Shows one NameItem's author and description at a time, from the list and start index passed in
 * the launching Intent's names and position extras. A fling on the layout or the description calls
 * change, which moves position and redraws both views. Each description goes through StringFilter,
 * then ToDBC, then Html.fromHtml. A button opens the moreApp string resource as a URI.
 */
package cn.solrelin.entertainment.name.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solrelin.entertainment.name.R;
import cn.solrelin.entertainment.name.dataItem.NameItem;

import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

public class DetailActivity extends Activity implements OnTouchListener{
	private static final int TO_RIGHT = 1;
	private static final int TO_LEFT = 2;
	int position = 0;
	private GestureDetector mGestureDetector = null;
	TextView tvAuthor,tvDescription;
	Button btnMore;
	Float fDensity;
	private ArrayList<NameItem> arrNames = new ArrayList<NameItem>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and its layout can only be set
		// after that call.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.name_decription_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		fDensity = getResources().getDisplayMetrics().density;
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout_description);
		linearLayout.setOnTouchListener(this);
		Intent intent = getIntent();
		arrNames =  intent.getParcelableArrayListExtra("names");
		// position stays 0 when the extra is absent; it must be a valid index into arrNames for
		// the calls below.
		position = intent.getIntExtra("position", position);
		tvAuthor = (TextView) findViewById(R.id.tvAuthor);
		tvDescription = (TextView) findViewById(R.id.tvDescription);
		tvDescription.setTypeface(MainActivity.tf);
		tvAuthor.setTypeface(MainActivity.tf);
		tvDescription.setOnTouchListener(this);
		tvAuthor.setText(arrNames.get(position).getAuthor());
		tvAuthor.setTextSize(30*fDensity);
		tvAuthor.setTextColor(Color.BLACK);
		btnMore = (Button)findViewById(R.id.btnMore);
		btnMore.setOnClickListener(mClick);
		// Punctuation is mapped first, then remaining full-width forms, then the HTML is parsed.
		tvDescription.setText(Html.fromHtml(ToDBC(StringFilter(arrNames.get(position).getDescription()))));
		tvDescription.setTextSize(20*fDensity);
		tvDescription.setTextColor(Color.BLACK);
	    mGestureDetector = new GestureDetector(this, new LearnGestureListener());
	}
	
	/**
	 * Turns six full-width punctuation marks into ASCII ones followed by a space, so "a，b" becomes
	 * "a, b". None of the patterns holds a regex metacharacter, so replaceAll matches them
	 * literally.
	 */
	public static String StringFilter(String str) throws PatternSyntaxException {   
		str = str.replaceAll("，", ", ");   
		str = str.replaceAll("：", ": ");   
		str = str.replaceAll("；", "; ");   
		str = str.replaceAll("（", "( ");   
		str = str.replaceAll("）", ") ");   
		str = str.replaceAll("。", ". ");   
		return str;   
	}  
	
	// Converts full-width characters to their half-width forms
	static String ToDBC(String input) { 
		// Each <br/> is doubled so that Html.fromHtml leaves a blank line between paragraphs.
		input = input.replace("<br/>", "<br/><br/>");
		char[] c = input.toCharArray(); 
		for (int i = 0; i < c.length; i++) { 
			// 12288 is the ideographic space U+3000; it becomes an ASCII space.
			if (c[i] == 12288) { 
				c[i] = (char) 32; 
				continue;
			} 
			// Code points 65281 to 65374 are the full-width ASCII forms. Subtracting 65248 gives
			// the half-width form, so 'Ａ' (65313) becomes 65, 'A'.
			if (c[i] > 65280 &&
					c[i] < 65375)
				c[i] = (char) (c[i] - 65248); 
		} 
		return new String(c); 
	}
	private OnClickListener mClick = new OnClickListener(){

		@Override
		public void onClick(View v) {
			Uri uri = Uri .parse(getString(R.string.moreApp)); 
			Intent it = new Intent(Intent.ACTION_VIEW, uri); 
			startActivity(it); 
		}
		
	};
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
	}
	class LearnGestureListener extends SimpleOnGestureListener {

        @Override
		public boolean onDown(MotionEvent ev) {
        	return true;
		}
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        		float velocityY) {
        	int x1 =(int)e1.getX();
        	int x2 =(int)e2.getX();
        	// A fling toward the right (x1 < x2) shows the next name. Any other fling, equal x
        	// included, shows the previous one.
        	if(x1<x2) {
        		change(TO_RIGHT);
        	}
        	else {
        		Log.v("DEBUG", "left");
        		change(TO_LEFT);
        	}
        	return true;
        }
    }
	
	/**
	 * TO_LEFT steps back and shows a toast at index 0 instead. Any other value steps forward, and
	 * shows a toast instead once position is 14 or the last index of arrNames.
	 */
	public void change(int i) {
		if(i==TO_LEFT) {
			if(position == 0) {
				Toast.makeText(DetailActivity.this, R.string.first_name, Toast.LENGTH_SHORT).show();
			}
			else {
				position--;
				tvAuthor.setText(arrNames.get(position).getAuthor());
				tvDescription.setText(Html.fromHtml(ToDBC(StringFilter(arrNames.get(position).getDescription()))));
			}
		}
		else {
			if(position == 14 || position >= arrNames.size() - 1) {
				Toast.makeText(DetailActivity.this, R.string.last_name, Toast.LENGTH_SHORT).show();
			}
			else {
				position++;
				tvAuthor.setText(arrNames.get(position).getAuthor());
				tvDescription.setText(Html.fromHtml(ToDBC(StringFilter(arrNames.get(position).getDescription()))));
			}
		}
	}
}
