/*
 * Shows one page of names for the surname passed in the "xing" extra, fetched as XML by a
 * background thread and parsed with NameParser. The loader thread posts its list to mHandle, which
 * runs on the UI thread: it swaps in the list, rebuilds the view through initUI, closes the
 * progress dialog and re-enables the paging buttons. Up and Down change nowpage and call refresh,
 * which interrupts the running loader and starts a new one. The paging buttons stay disabled while
 * a load is pending. Tapping a row marks it read and opens DetailActivity with the list and the
 * position. A network error or an empty result replaces the layout with the nodata screen.
 */
package cn.solrelin.entertainment.name.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solrelin.entertainment.name.NameListAdapter;
import cn.solrelin.entertainment.name.NameParser;
import cn.solrelin.entertainment.name.R;
import cn.solrelin.entertainment.name.dataItem.NameItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ListActivity extends Activity {
	/**
	 * Message codes for mHandle; FIRST_PAGE and LAST_PAGE reach its final branch and go to
	 * showToast.
	 */
	final private int MSG_REFRESH_UI = 1000;// 加载显示名称的措施
	final private int MSG_NET_ERROR = 1;//网络连接错误
	final private int MSG_INPUT_ERROR = 2; //无数据
	final private int FIRST_PAGE = 3;
	final private int LAST_PAGE=4;
	
	ListView lvNames;
	/**
	 * 1-based page number put into the request URL; only the Up and Down handlers change it, each
	 * just before refresh.
	 */
	int nowpage=1;
	
	int pagesize=15;
	String xing="";
	/**
	 * Page count, recomputed in initUI from the items' total; starting at 1 makes nowpage equal
	 * total before the first load.
	 */
	int total=1;
	private ArrayList<NameItem> arrNames = new ArrayList<NameItem>();
	
	private ProgressDialog dialog;
	Thread thread;
	
	Button btnUp,btnDown,btnMore,btnBack;
	TextView tvpage,tvNodata;
	NameParser nameParser;
	
	private AdapterView.OnItemClickListener mItemClick =new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The read flag is set on the list item itself, and notifyDataSetChanged redraws the
			// rows to show it.
			arrNames.get(position).setReaded(true);
			lvAdapter.notifyDataSetChanged();
			showDescription(position);
		}
	};
	
	private Handler mHandle =new Handler(){

		
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==MSG_REFRESH_UI)
			{
				// A finished load hands over its own list here; Back while loading sends none and
				// redraws the list already shown.
				if(msg.obj!=null)
					arrNames=(ArrayList<NameItem>)msg.obj;
				initUI();
				//关闭dialog
				if(dialog!=null)
				{
					dialog.cancel();
					dialog=null;
					
					// These checks only run when a dialog was open: page 1 keeps Up disabled and
					// the last page keeps Down disabled.
					if(nowpage!=1)
						btnUp.setEnabled(true);
					if(nowpage!=total)
						btnDown.setEnabled(true);

				}
			}
			else if(msg.what==MSG_INPUT_ERROR)
			{
				// initUI posts this when no item has an author. The message is queued, so it is
				// handled after the refresh handler has already closed the dialog. The new layout
				// has only the text and a Back button.
				setContentView(R.layout.nodata);
				tvNodata=(TextView)findViewById(R.id.tvNodata);
				tvNodata.setText(getString(R.string.noData));
				tvNodata.setTypeface(MainActivity.tf);
				btnBack=(Button)findViewById(R.id.btnBack);
				btnBack.setOnClickListener(mClick);
				btnBack.setTypeface(MainActivity.tf);
			}
			else if(msg.what==MSG_NET_ERROR)
			{
				setContentView(R.layout.nodata);
				tvNodata=(TextView)findViewById(R.id.tvNodata);
				tvNodata.setText(getString(R.string.netError));
				btnBack=(Button)findViewById(R.id.btnBack);
				btnBack.setOnClickListener(mClick);
				tvNodata.setTypeface(MainActivity.tf);
				btnBack.setTypeface(MainActivity.tf);
				
				// Unlike the empty-result case, this error can arrive while the loading dialog is
				// still open, so it is closed here.
				if(dialog!=null)
				{
					dialog.cancel();
					dialog=null;
				}
			}
			else
				showToast(msg.what);
			
			

		}
		
	};
	private View.OnClickListener mClick =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Both paging buttons are disabled before the bounds check. At a bound, showToast
			// turns them back on. Otherwise they stay off until the new page's MSG_REFRESH_UI.
			if(v.getId() ==R.id.up)
			{
				Log.v("q", "up"+nowpage);
	 			btnDown.setEnabled(false);
	 			btnUp.setEnabled(false);
				
				if(nowpage==1)
				{
					showToast(FIRST_PAGE);
				}
				else
				{
					nowpage--;
					refresh();	
				}
			}
			else if(v.getId() ==R.id.down)
			{
				Log.v("q", "down"+nowpage);
				
				btnDown.setEnabled(false);
				btnUp.setEnabled(false);

				// With total 3 and nowpage 3, Down only shows the last-page toast.
				if(nowpage>=total)
				{

					showToast(LAST_PAGE);
				}
				else
				{
					//下一页
					nowpage++;
					refresh();
				}
				
			}
			else if(v.getId() ==R.id.btnMore)
			{
		     	Uri uri = Uri.parse(getString(R.string.moreApp));  
		     	Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		     	startActivity(it); 
			}
			else if(v.getId() ==R.id.btnBack)
			{
				finish();
			}
			
		}
	};
	NameListAdapter lvAdapter;
	float fDensity ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView; setFeatureInt then puts the
		// title layout in place.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 定制标题
		setContentView(R.layout.lv_name_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);// 将标题与windows合并
		
		String s =this.getIntent().getStringExtra("xing");
		if(s!=null)
			xing=s;
		
		//进入后台加载姓名数据
		thread=new Thread()
		{
			@Override
			public void run() {
				LoadData();
			}
		};
		thread.start();
		
		//显示进度条
		displayLoadingDlg();
		
		tvpage=(TextView)findViewById(R.id.tvpage);
		fDensity = getResources().getDisplayMetrics().density;
		tvpage.setTextSize(12*fDensity);
		tvpage.setTextColor(Color.WHITE);
		tvpage.setTypeface(MainActivity.tf);
		
		btnUp=(Button)findViewById(R.id.up);
		btnDown=(Button)findViewById(R.id.down);
		btnMore=(Button)findViewById(R.id.btnMore);
		// Paging stays off until the first page has loaded.
		btnDown.setEnabled(false);
		btnUp.setEnabled(false);
		btnUp.setOnClickListener(mClick);
		btnDown.setOnClickListener(mClick);
		btnMore.setOnClickListener(mClick);
		btnUp.setTypeface(MainActivity.tf);
		btnDown.setTypeface(MainActivity.tf);
		
		lvNames=(ListView)findViewById(R.id.lv_name);
	
		
	
	}


	private void displayLoadingDlg() {
		dialog=new ProgressDialog(this);
		dialog.setMessage(getString(R.string.gettingData));
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}


	/**
	 * DetailActivity receives the tapped index as "position" and the whole current page as
	 * "names".
	 */
	protected void showDescription(int position) {
		Intent intent = new Intent();
		intent.setClass(this, DetailActivity.class);
		intent.putExtra("position", position);
		intent.putParcelableArrayListExtra("names", arrNames);
		startActivity(intent);
	}


	/**
	 * Runs on the loader thread. The URL comes from formatting the sUrl resource with the encoded
	 * surname, nowpage and pagesize. Whatever NameParser has collected is read in finally, so a
	 * parse failure partway through can still post a partial list. Only an IOException leads to
	 * the error screen.
	 */
	protected void LoadData()  {

		InputStream in=null;
		try {
		
	    	String sUrl=String.format(getString(R.string.sUrl),URLEncoder.encode(xing),nowpage,pagesize);	

		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser parser;
			parser = factory.newSAXParser();
	    	XMLReader xmlreader = parser.getXMLReader();
	    	
			URL url=new URL(sUrl);
			
			nameParser =new NameParser();
	    	xmlreader.setContentHandler(nameParser);
	    	
			in=url.openStream();
			InputSource is =new InputSource(in);
			// The response bytes are decoded as UTF-8.
			is.setEncoding("UTF-8");
	    	xmlreader.parse(is);
	    	
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// A load that was interrupted by refresh shows no error page for a page the user has
			// left.
			if(!Thread.currentThread().isInterrupted())
				mHandle.sendEmptyMessage(MSG_NET_ERROR);
		}finally{
			try {
				if(in!=null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An interrupted load was replaced by a newer one and posts nothing.
			if(nameParser.getData()!=null && !Thread.currentThread().isInterrupted())
			{
				// Each load's parser makes a new list, so a page change never appends to the previous
				// page.
				mHandle.obtainMessage(MSG_REFRESH_UI, nameParser.getData()).sendToTarget();
			}
		}
	    	

	}


	/**
	 * Only the two bound codes do anything. Both undo the button disabling done by the click
	 * handler.
	 */
	private void showToast(int what) {
		if(what==FIRST_PAGE)
			{
			Toast.makeText(ListActivity.this, getString(R.string.first_page), Toast.LENGTH_SHORT).show();		
			btnDown.setEnabled(true);
 			btnUp.setEnabled(true);
			}
		else if(what==LAST_PAGE)
			{
			Toast.makeText(ListActivity.this, getString(R.string.last_page), Toast.LENGTH_SHORT).show();
			btnDown.setEnabled(true);
 			btnUp.setEnabled(true);

			}
		

		
	}


	/**
	 * Scans at most the first pagesize items; author ends up as the last non-skipped item's
	 * author. A null author means an empty list or authorless items. The adapter is rebuilt each
	 * time but attached only when an author was found.
	 */
	private void initUI() {
		
		int i=0;
		
		String author=null;
		for (NameItem name : arrNames) {			
			
			if(i<pagesize)
			{
				 author = name.getAuthor();
				
				// Ceiling division of the item's total by pagesize; each item carries the total,
				// so the last value read wins. Total 31 with pagesize 15 gives 31%15=1, so
				// 31/15+1=3 pages. Total 30 gives 2 pages.
				total=name.getTotal()%pagesize==0?name.getTotal()/pagesize:(name.getTotal()/pagesize+1);
				i++;
			}
		}
	
		 
		 if(author==null)
		 {
			 mHandle.sendEmptyMessage(MSG_INPUT_ERROR);
		 }
		
		  lvAdapter =new NameListAdapter(this, arrNames);
		
		  //AnimationSet主要用于存放动画的各子动画效果与播放持续时间。
		  AnimationSet set = new AnimationSet(true);
		  //透明渐变 
		  Animation animation = new AlphaAnimation(0.0f, 1.0f);
		  
		  //设定动画播放时间
		  animation.setDuration(50);
		  
		  //添加子动画
		  set.addAnimation(animation);
		  
/*逐行交错延迟效果——通过AnimationSet与LayoutAnimationController类将淡入淡出与延迟加载效果综合起来。*/

		  //从自身高度的上方垂直滑入
		  Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
		     
		  //设定其播放时间   
		  animation1.setDuration(100);
		   
		  //添加子动画
		  set.addAnimation(animation1); 
		
		  //第二个参数用于表示单个View之间的时间差。
		  LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		  // Each row fades in over 50 ms while sliding down from one own-height above over 100 ms.
		  // The 0.5 delay starts each next row half an animation later.
		  if(author!=null)
		  {
		  lvNames.setLayoutAnimation(controller);
		  lvNames.setAdapter(lvAdapter); 
		  lvNames.setOnItemClickListener(mItemClick);
		  }
		  
		  // Shows the page label, e.g. "2/3".
		  tvpage.setText(nowpage+"/"+total);
		    
		  if(nowpage!=1)
				btnUp.setEnabled(true);
		  if(nowpage!=total)
				btnDown.setEnabled(true);
	}	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean flag;
		 // Back during a load posts MSG_REFRESH_UI with no list, so the handler redraws the list
		 // already held. The dialog is cleared here first, so the handler skips its dialog branch.
		 // The loader keeps running and may still post its page.
		 if(keyCode ==KeyEvent.KEYCODE_BACK)
		{
			if(dialog!=null)
			{
				mHandle.sendEmptyMessage(MSG_REFRESH_UI);
				dialog.cancel();
				dialog=null;
				if(nowpage!=1)
					btnUp.setEnabled(true);
				if(nowpage!=total)
					btnDown.setEnabled(true);
				flag=false;
			}
			else
				flag=super.onKeyDown(keyCode, event);
		}
		 else
			 flag=super.onKeyDown(keyCode, event);
		return flag;
	}


/**
 * interrupt only sets the old thread's flag. LoadData checks that flag before posting anything, so
 * a stale page or error is dropped.
 */
protected void refresh() {
	//关闭线程
	if(thread.isAlive())
	{
		// The running load is interrupted so it posts no results for the old page after the new
		// one starts.
		thread.interrupt();
	}
	
	btnDown.setEnabled(false);
	btnUp.setEnabled(false);

		//进入后台加载姓名数据
		thread=new Thread()
		{
 
			@Override
			public void run() {
				LoadData();
			}
		};
		thread.start();
		
		// Any open dialog is closed before a new one is shown, so the dialog field only ever
		// refers to the one on screen.
		if(dialog!=null)
		{
			dialog.cancel();
			dialog=null;
		}
		//显示进度条
		displayLoadingDlg();
}

	
}
