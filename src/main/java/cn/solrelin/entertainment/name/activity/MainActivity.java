/*
 * Start screen. On creation it runs an update check and assembles a font file from numbered asset
 * pieces into the files directory. It loads that font into the static tf, which ListActivity also
 * uses. It then fills a grid with surnames from a space-separated string resource and loads an
 * interstitial ad that is shown as soon as it arrives. A surname tapped in the grid, or typed and
 * sent with Enter or the search button, is passed to ListActivity as the "xing" extra.
 */
package cn.solrelin.entertainment.name.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import cn.solrelin.checkversion.CheckVersion;
import cn.solrelin.entertainment.name.GridAdapter;
import cn.solrelin.entertainment.name.R;
import cn.solrelin.entertainment.name.dataItem.XingItem;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends Activity implements AdListener {

	private ArrayList<XingItem> arrXings=new ArrayList<XingItem>();
	Button btnSearch,btnMore;
	EditText editXing ;
	String[] sXings;
	GridAdapter  gdAdapter;
	GridView gdXings ;
	
	/**
	 * Set in onCreate from getFilesDir().getPath(); FILE_NAME is appended to it directly.
	 */
	private static String FILES_PATH;// 对应系统文件存储文件夹
	private static String FILE_NAME = "hwkt.ttf";// 字体文件名称
	private static String ASSETS_NAME = "hwkt.ttf";// asset下的文件名称
	/**
	 * Pieces are named "hwkt.ttf.101" through "hwkt.ttf.149", both ends included, which makes 49
	 * pieces.
	 */
	private static int ASSETS_SUFFIX_BEGIN = 101;// 文件的起始后缀名
	private static int ASSETS_SUFFIX_END = 149;// 文件的结束后缀名
	
	View.OnKeyListener onKey = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if(event.getAction() == KeyEvent.ACTION_UP) {
				switch(keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					Log.v("q", "search");
					disInputMethod();
					String sInputXing=editXing.getText().toString();
					// The length is checked on the raw text (1 or 2 chars) and the pattern on the
					// trimmed text, so " 王" passes and searches "王". Returning false leaves the
					// key event to the EditText.
					if(sInputXing.length()!=0&&sInputXing.length()<3&&sInputXing.trim().matches("^[\u4e00-\u9fa5]{1,}$"))
					{
						try {
							search(sInputXing.trim());
						} catch (Exception e) {
							e.printStackTrace();
							showToast();
						}
					}
					else 
						showToast();
					break;
				default:
					break;
				}
			}
			
			return false;
		}
		
	};
	private View.OnClickListener mClick =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() ==R.id.btn_search)
			{
				disInputMethod();
				String sInputXing=editXing.getText().toString();
				if(sInputXing.length()!=0&&sInputXing.length()<3&&sInputXing.trim().matches("^[\u4e00-\u9fa5]{1,}$"))
				{
					try {
						search(sInputXing.trim());
					} catch (Exception e) {
						e.printStackTrace();
						showToast();
					}
				}
				else 
					showToast();
			}
			else if(v.getId() ==R.id.btnMore)
			{
		     	Uri uri = Uri.parse(getString(R.string.moreApp));  
		     	Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		     	startActivity(it); 
			}
			
		}
	};
	private AdapterView.OnItemClickListener mItemClick =new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			disInputMethod();
			// sXings and arrXings are filled in the same order, so one position indexes both.
			String xingClick=sXings[position];
			
			arrXings.get(position).setReaded(true);
			gdAdapter.notifyDataSetChanged();
			search(xingClick);
		}
	};

	/**
	 * Static so ListActivity can use it. It is only set once this activity's onCreate has run.
	 */
	public static Typeface tf;
	private InterstitialAd interstitial;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 定制标题
		setContentView(R.layout.main_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);// 将标题与windows合并
		
		//检查更新
		CheckVersion ck =new CheckVersion(this);
		ck.Check();
		
		

		// 拷贝字体文件（由assets中的分片拼接）
		FILES_PATH = this.getFilesDir().getPath();
		copyFile();
		// Must follow copyFile, which builds the file this reads.
		tf = Typeface.createFromFile(FILES_PATH + FILE_NAME);
		
		//加载姓氏列表
		gdXings=(GridView)findViewById(R.id.gd_xings);
		sXings=getString(R.string.xings).split(" ");
		for(int i=0;i<sXings.length;i++)
		{
			XingItem xing=new XingItem(sXings[i], false);
			arrXings.add(xing);
		}
		
		
		
		gdAdapter=new GridAdapter(this, arrXings);
		gdXings.setAdapter(gdAdapter);
		gdXings.setOnItemClickListener(mItemClick);
		
		
		editXing=(EditText)findViewById(R.id.edit_xing);
		editXing.setOnKeyListener(onKey);
		
		btnSearch=(Button)findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(mClick);
		
		btnMore=(Button)findViewById(R.id.btnMore);
		btnMore.setOnClickListener(mClick);
	 

		initAD();

	}
	
	void initAD()
	{
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	}

	public void copyFile() {
		try {
			// The file is built only when absent. Pieces are appended in suffix order, each read
			// in 1 KB chunks.
			File fontFile = new File(FILES_PATH + FILE_NAME);
			if (!fontFile.exists()) {
				OutputStream myOutput = new FileOutputStream(fontFile);
				for (int i = ASSETS_SUFFIX_BEGIN; i < ASSETS_SUFFIX_END + 1; i++) {
					InputStream myInput = this.getAssets().open(
							ASSETS_NAME + "." + i);
					byte[] buffer = new byte[1024];
					int length;
					while ((length = myInput.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}
					myOutput.flush();
					myInput.close();
				}
				myOutput.close();
			}
		} catch (Exception e) {
			Log.e("em", "--------------->" + e.toString());
			// A part-built file is removed, so the next start builds it again.
			new File(FILES_PATH + FILE_NAME).delete();

			e.printStackTrace();
		}
	}


	private void disInputMethod() {
		InputMethodManager imm = (InputMethodManager) btnSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden using the search button's window token, whichever control
		// triggered the search.
		if( imm.isActive() ){
	  imm.hideSoftInputFromWindow(btnSearch.getApplicationWindowToken() , 0);
		}
	}


	protected void search(String string) {
		// Only null is rejected here; empty input is already filtered by the typed-input checks.
		if(string!=null)
		{
			Intent intent =new Intent();
			intent.putExtra("xing", string);
			intent.setClass(this, ListActivity.class);
			startActivity(intent);
		}
	}
	

	@Override
	protected void onResume() {

		
		// Trims the field's text when the screen comes back into view.
		String s=editXing.getText().toString().trim();
		editXing.setText(s);
		super.onResume();
	}
	

	protected void showToast() {

		Toast.makeText(MainActivity.this, getString(R.string.inputError), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
	public void onReceiveAd(Ad arg0) {
		// The other listener callbacks do nothing; this one shows the interstitial as soon as it
		// is received.
		if (arg0 == interstitial) {
			 interstitial.show();
			 
			}
	}
}
