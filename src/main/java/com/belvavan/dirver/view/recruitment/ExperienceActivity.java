/*
 * Edits a list of work-experience entries, each stored in arr as "start-stop-vehicle" text, and
 * sends them back to the caller joined by "|". init splits the incoming "experiencee" extra into
 * arr; when that extra is empty, the adapter constructor seeds one blank row instead. Each row's
 * two date fields open a date picker that rewrites that row's entry. The vehicle field opens
 * CarActivity for a result, and positionModels remembers which row should receive the chosen
 * "type/length" text in onActivityResult. Save drops blank entries, appends "|" after each
 * remaining entry and returns the string under "experience" with result code 111.
 */
package com.belvavan.dirver.view.recruitment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_experience)
public class ExperienceActivity extends MainActivity {	
	private Context context;
	@ViewInject(R.id.title_experience_actionbar)
	private ActionBar title_experience_actionbar;
	@ViewInject(R.id.listview)
	private ListView listview;
	@ViewInject(R.id.btn_save)
	private Button btn_save;
	private static final int RESULT_CODE = 111; //申请页面数据时返回的结果码
	private String vehicle;
	private String scutcheon;//车型
	private String trucklenght;//车长
	private int scutcheonNum;
	private int trucklenghtNum;
	/**
	 * Stays -1 until a row's vehicle field is tapped; onActivityResult uses it as the index into
	 * arr.
	 */
	private int positionModels=-1;
	private static final int REQUEST_CODE_CARMODEL=129;//请求页面数据时的请求码
	public MyAdapter adapter;
	private ArrayList<String> arr;
	private String[] array;
	private String[] all;
	/**
	 * True means arr still needs its blank starting row; init clears it when entries arrive, so
	 * the adapter constructor does not prepend an empty row.
	 */
	Boolean b=true;
	private String experience="";//工作经验
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		context=this;
	    arr=new ArrayList<String>();
	    init();
	}
	/**
	 * 初始化标题栏、listview适配器
	 */
	private void init(){
		if(!TextUtils.isEmpty(getIntent().getStringExtra("experiencee")))
		{
		    experience=getIntent().getStringExtra("experiencee");
		    // split takes a regex, so the pipe is escaped; "2015.03.1-2016.05.2-x/y|" yields one
		    // entry because trailing empty pieces are dropped.
		    all=experience.split("\\|");
		    for(int i=0;i<all.length;i++)
		    {
		    	// arr starts empty, so inserting at i appends in order.
		    	arr.add(i,all[i]);
		    }
		    b=false;
		}
		title_experience_actionbar.setTxt_title("工作经验");
		title_experience_actionbar.setImg_back(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Must run after arr is filled, because the constructor checks b and may insert the blank
		// row at index 0.
		adapter=new MyAdapter(ExperienceActivity.this, arr);
		listview.setAdapter(adapter);
	}
	
	
	public void setVoiture(int position){
		adapter.setTrue(position);		
	}
	
	private class MyAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private int positionPu = 0;

		public MyAdapter(Context context,ArrayList<String> arr) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			if(b)
			{
			arr.add(0, "");
			b=false;
			}
		}

		public void setTrue(int position) {
			this.positionPu = position;
		}
		@Override
		public int getCount() {
			return arr.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arr.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call, and arg1 is not reused, so each row's listeners
			// capture a fresh holder and its own position.
			View view = inflater.inflate(R.layout.list_item, null);
			final viewHolder viewHolder = new viewHolder();
			x.view().inject(viewHolder, view);
			final int positionModel = position;
			if(!TextUtils.isEmpty(arr.get(position))){
			    // The -1 limit keeps trailing empty fields, so "2015.03.1--" splits into three
			    // parts and array[2] exists.
			    array= arr.get(positionModel).split("-", -1);
		    	viewHolder.tv_experience_start_time.setText(array[0]);
		    	viewHolder.tv_experience_stop_time.setText(array[1]);
		    	viewHolder.tv_list_vehicle.setText(array[2]);
			}
			else
			{
		    	viewHolder.tv_experience_start_time.setText("");
		    	viewHolder.tv_experience_stop_time.setText("");
		    	viewHolder.tv_list_vehicle.setText("");
			}
			viewHolder.tv_experience_start_time.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Time now = new Time();
					now.setToNow();						
					DatePickerDialog dia = new DatePickerDialog(ExperienceActivity.this,DatePickerDialog.THEME_HOLO_LIGHT,new DatePickerDialog.OnDateSetListener() {
					    @Override
					    public void onDateSet(DatePicker arg0, int year, int month, int day) {
					        now.year = year;
					        now.month = month;
					        now.monthDay = day;
					        // DatePicker months are zero-based; picking 5 March 2016 gives m=3 and
					        // the text "2016.03.5". Only the month is zero-padded, not the day.
					        int m=month+1;
					        if(m<10)
					        {
					        	viewHolder.tv_experience_start_time.setText(year+".0"+m+"."+day);
					        }
					        else{					        							    
						        viewHolder.tv_experience_start_time.setText(year+"."+m+"."+day);
					        }
					        // The entry is rebuilt from all three text views, so arr matches what
					        // the row shows.
					        arr.set(positionModel, viewHolder.tv_experience_start_time.getText().toString()+"-"+viewHolder.tv_experience_stop_time.getText().toString()+"-"+viewHolder.tv_list_vehicle.getText().toString());
					    }
					}, now.year, now.month, now.monthDay);
					dia.show();		 
				
				}
			});
			viewHolder.tv_experience_stop_time.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Time now = new Time();
					now.setToNow();
						
					DatePickerDialog dia = new DatePickerDialog(ExperienceActivity.this,DatePickerDialog.THEME_HOLO_LIGHT,new DatePickerDialog.OnDateSetListener() {
					    @Override
					    public void onDateSet(DatePicker arg0, int year, int month, int day) {
					        now.year = year;
					        now.month = month;
					        now.monthDay = day;
					        int m=month+1;
					        if(m<10)
					        {
					        	viewHolder.tv_experience_stop_time.setText(year+".0"+m+"."+day);
					        }
					        else{					        							    
						        viewHolder.tv_experience_stop_time.setText(year+"."+m+"."+day);
					        }
					        arr.set(positionModel, viewHolder.tv_experience_start_time.getText().toString()+"-"+viewHolder.tv_experience_stop_time.getText().toString()+"-"+viewHolder.tv_list_vehicle.getText().toString());
					    }
					}, now.year, now.month, now.monthDay);
					dia.show();
				}
			});
			viewHolder.tv_list_vehicle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passes the last chosen indexes so CarActivity opens with them highlighted.
					Intent intent = new Intent(ExperienceActivity.this,
							CarActivity.class);
					intent.putExtra("chechangnumber", trucklenghtNum);
					intent.putExtra("chexingnumber", scutcheonNum);
					positionModels=positionModel;
					startActivityForResult(intent, REQUEST_CODE_CARMODEL);
				}
			});
			// Every getView call rebinds this button, so the active listener is the one from the
			// row built last, and that row's fields are the ones checked for emptiness.
			btn_save.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(TextUtils.isEmpty(viewHolder.tv_experience_start_time.getText().toString())||TextUtils.isEmpty(viewHolder.tv_experience_stop_time.getText().toString())||TextUtils.isEmpty(viewHolder.tv_list_vehicle.getText().toString()))
					{
						ControlsToast.show(context, "请完善以上信息");
					}
					else
					{
						experience="";
						for(int i=0;i<arr.size();i++)
						{
							if(arr.get(i).equals(""))
							{
								// The i-- keeps the index on the element that shifted into the
								// removed slot; ["a","","b"] produces "a|b|".
								arr.remove(i--);
							}
							else
							{
								experience+=arr.get(i)+"|";
							}
						}
						Intent intent =new Intent();
						intent.putExtra("experience", experience);
						setResult(RESULT_CODE, intent);
						ExperienceActivity.this.finish();
					}
				}
			});
			// Only the last row shows the add control.
			if(position==arr.size()-1)
			{
				viewHolder.iv_experience_add.setVisibility(View.VISIBLE);
				viewHolder.txt_experience_add.setVisibility(View.VISIBLE);
				viewHolder.iv_experience_add.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(TextUtils.isEmpty(viewHolder.tv_experience_start_time.getText().toString())||TextUtils.isEmpty(viewHolder.tv_experience_stop_time.getText().toString())||TextUtils.isEmpty(viewHolder.tv_list_vehicle.getText().toString()))
						{
							ControlsToast.show(context, "请完善以上信息");
						}
						else
						{
						// The new blank row goes after this one, which is the last, so it is
						// appended.
						arr.add(positionModel+1,"");
						notifyDataSetChanged();
						// Sets the ListView tall enough to show every row; three 120px rows with
						// 2px dividers give 360+4=364.
						int totalHeight = 0;
					    for (int i = 0; i < adapter.getCount(); i++) {
					        // adapter.getCount()返回数据项的数目
					        View listItem = adapter.getView(i,null, listview);
					        listItem.measure(0, 0); // 计算子项View 的宽高
					        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项目的总高度
					    }
					    ViewGroup.LayoutParams params = listview.getLayoutParams();
					    params.height = totalHeight+ (listview.getDividerHeight() * (adapter.getCount() - 1));
					    // listView.getDividerHeight()获取子项间分隔符占用的高度
					    // params.height最后得到整个ListView完整显示需要的高度
					    listview.setLayoutParams(params);						
						}
					}
				});
			}
			else
			{
				viewHolder.iv_experience_add.setVisibility(View.GONE);
				viewHolder.txt_experience_add.setVisibility(View.GONE);
			}
			viewHolder.del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					setVoiture(positionModel);
					// When this is the only row, it is cleared instead of removed, so the list
					// always keeps at least one row.
					if(arr.size()==1)
					{
						viewHolder.iv_experience_add.setVisibility(View.VISIBLE);
						viewHolder.txt_experience_add.setVisibility(View.VISIBLE);
						arr.set(positionModel, "");
				    	viewHolder.tv_experience_start_time.setText("");
				    	viewHolder.tv_experience_stop_time.setText("");
				    	viewHolder.tv_list_vehicle.setText("");
						notifyDataSetChanged();
					}
					else
					{						
						// Removes by value, which drops the first entry whose string equals this
						// row's string.
						arr.remove(getItem(positionModel));	
					    adapter.notifyDataSetChanged();
					}
				}
			});
			return view;
		}

		class viewHolder {
			@ViewInject(R.id.iv_experience_add)
			ImageView iv_experience_add;
			@ViewInject(R.id.txt_experience_add)
			TextView txt_experience_add;
			@ViewInject(R.id.tv_experience_start_time)
			TextView tv_experience_start_time;
			@ViewInject(R.id.tv_experience_stop_time)
			TextView tv_experience_stop_time;		
			@ViewInject(R.id.tv_list_vehicle)
			TextView tv_list_vehicle;
			@ViewInject(R.id.iv_experience_delete)
			ImageView del;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_CARMODEL:
			// 200 is CarActivity's result code, and both the chexing and chechang strings must be
			// non-empty.
			if (resultCode == 200) {
				if (!TextUtils.isEmpty(data.getStringExtra("chexing"))&&!TextUtils.isEmpty(data.getStringExtra("chechang"))) {			
					scutcheon = data.getStringExtra("chexing");
					trucklenght = data.getStringExtra("chechang");
					scutcheonNum=data.getIntExtra("chexingnumber", 0);			
					trucklenghtNum=data.getIntExtra("chechangnumber", 0);
					vehicle=scutcheon+"/"+trucklenght;
					// Appending "--" guarantees at least three parts, even for a blank row: ""
					// becomes ["","",""]. The start and stop fields are kept and only the vehicle
					// part is replaced.
					array=(arr.get(positionModels)+"--").split("-", -1);
					arr.set(positionModels, array[0]+"-"+array[1]+"-"+vehicle);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
}
