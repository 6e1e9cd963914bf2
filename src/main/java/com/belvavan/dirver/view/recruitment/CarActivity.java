/*
 * Shows two four-column grids of options in a window sized to 90% of the display, and highlights
 * the cells whose indexes arrive as the "chexingnumber" and "chechangnumber" extras. A tap on a
 * cell stores that cell's index and text in the matching chexing and chechang fields. The confirm
 * button returns all four values with result code 200 and finishes. The adapters' getView and the
 * click listeners write the same four fields, so the value returned is whatever was set last.
 */
package com.belvavan.dirver.view.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belvavan.dirver.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_publish_resources_demand)
public class CarActivity extends Activity{
	@ViewInject(R.id.GridView01)
	private GridView GridView01;
	private MyAdapter1 myadapter1;
	@ViewInject(R.id.GridView03)
	private GridView GridView03;
	private MyAdapter3 myadapter3;
	private Context context;
	/**
	 * Only a starting value: when MyAdapter1 draws the cell at chexingnumber, it overwrites this
	 * with that cell's text, so an index passed in the intent is returned as text even if nothing
	 * is tapped.
	 */
	String chexing="不限";//车型
	int chexingnumber=0;
	String chechang="不限";//车长
	int chechangnumber=0;
	/**
	 * ExperienceActivity's onActivityResult accepts a result only when it carries this code.
	 */
	private final static int RESULT_CODE=200;//结果码
	@ViewInject(R.id.btn_tv_publishresources_affirm)
	private Button btn_tv_publishresources_affirm;//确定
	@ViewInject(R.id.tv)
	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// The cast truncates toward zero; a 1080x1920 display gives a 972x1728 window.
		p.height = (int) (d.getHeight() * 0.9);   //高度设置为屏幕的0.9
		p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
		getWindow().setAttributes(p);     //设置生效
		// The injected views stay null until this call, so every use of tv or the grids must come
		// after it.
		x.view().inject(this);
		tv.setVisibility(View.GONE);
		Intent intent1=getIntent();
		// With no extra, the default 0 selects the first entry of each list.
		chexingnumber=intent1.getIntExtra("chexingnumber", 0);
		chechangnumber=intent1.getIntExtra("chechangnumber", 0);
		GridView01.setNumColumns(4);
		GridView01.setVerticalSpacing(10);
		GridView01.setHorizontalSpacing(10);
		GridView01.setAdapter(new MyAdapter1(this));
		
		GridView03.setNumColumns(4);
		GridView03.setVerticalSpacing(10);
		GridView03.setHorizontalSpacing(10);
		GridView03.setAdapter(new MyAdapter3(this));
		
		
		// These instances are used only for their name arrays in the click listeners; the grids
		// display the instances created above.
		myadapter1 = new MyAdapter1(context);	
		myadapter3 = new MyAdapter3(context);
		GridView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every child up to the adapter count is recoloured: child i gets the selected
				// background when it equals the tapped position and the plain background
				// otherwise, and the tapped index and its text are recorded.
				for (int i = 0; i < parent.getCount(); i++) {
					View v = parent.getChildAt(i);
					if (position == i) {
						chexingnumber=i;
						chexing=myadapter1.name[i];
						v.setBackgroundResource(R.drawable.btn_rect_true);
					} else {
						v.setBackgroundResource(R.drawable.btn_rect_false);
					}
				}
			}
		});	
		GridView03.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < parent.getCount(); i++) {
					View v = parent.getChildAt(i);
					if (position == i) {
						chechang=myadapter3.name[i];
						chechangnumber=i;
						v.setBackgroundResource(R.drawable.btn_rect_true);
					} else {
						v.setBackgroundResource(R.drawable.btn_rect_false);
					}
				}
			}
		});
	
	}
	
	@Event(value={R.id.btn_tv_publishresources_affirm})
	private void getEvent(View v){
		switch (v.getId()) {
		case R.id.btn_tv_publishresources_affirm:
			Intent intent=new Intent();
			// These keys are the ones ExperienceActivity reads back after checking that both
			// strings are non-empty.
			intent.putExtra("chexing", chexing);
			intent.putExtra("chechang", chechang);
			intent.putExtra("chexingnumber", chexingnumber);
			intent.putExtra("chechangnumber", chechangnumber);
			setResult(RESULT_CODE, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Serves nine fixed options; getItem and getItemId both return the position itself rather than
	 * the option text.
	 */
	class MyAdapter1 extends BaseAdapter {
		Context context;

		MyAdapter1(Context context) {
			this.context = context;
		}

		private String name[] = { "不限", "平板", "高栏", "厢式", "集装厢", "危险品", "冷藏",
				"保温", "其他" };

		public int getCount() {
			return name.length;
		}

		public Object getItem(int item) {
			return item;
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			// A recycled cell is reused as-is; only a new one gets layout params and padding.
			if (convertView == null) {
				tv = new TextView(context);
				tv.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				tv.setPadding(10, 10, 10, 10);
			} else {
				tv = (TextView) convertView;
			}
			// The highlight is drawn from chexingnumber, so a cell redrawn during scrolling keeps
			// the current selection.
			if (position == chexingnumber) {
				chexing=name[position];
				tv.setBackgroundResource(R.drawable.btn_rect_true);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			} else {
				tv.setBackgroundResource(R.drawable.btn_rect_false);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			}
			return tv;
		}
	}

	/**
	 * Same scheme as MyAdapter1, over 21 length options, with chechangnumber as the selected
	 * index.
	 */
	class MyAdapter3 extends BaseAdapter {
		Context context;

		MyAdapter3(Context c) {
			context = c;
		}

		private String[] name = { "不限", "4.2米", "4.5米", "5.2米", "6.2米", "6.8米", "7.2米",
				"7.6米", "8.2米", "9.6米", "11.7米", "12.0米", "12.5米", "13.0米",
				"13.5米", "14.0米", "16.0米", "17.0米", "17.5米", "18.0米", "22.0米" };

		public int getCount() {
			return name.length;
		}

		public Object getItem(int item) {
			return item;
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(context);
				tv.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				tv.setPadding(10, 10, 10, 10);
			} else {
				tv = (TextView) convertView;
			}
			// Redraws keep the highlight on chechangnumber and copy its text into chechang.
			if (position == chechangnumber) {
				chechang=name[position];
				tv.setBackgroundResource(R.drawable.btn_rect_true);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			} else {
				tv.setBackgroundResource(R.drawable.btn_rect_false);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			}
			return tv;
		}
	}
	
}
