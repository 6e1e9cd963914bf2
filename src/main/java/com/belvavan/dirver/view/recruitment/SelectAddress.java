/*
 * An Android screen where the user confirms an address as a region chosen in ProvinceActivity plus
 * typed detail text, and returns it to the caller. onCreate seeds province, city and county ids,
 * labels and the text field from launch extras. Tapping the region label opens ProvinceActivity,
 * and onActivityResult writes its choice back into the shared fields and the label. The submit
 * handler checks the input, may ask for confirmation when the chosen city differs from a city
 * passed at launch, and then finishes with result code 120 carrying the ids, both address parts,
 * their concatenation and areaCode.
 */
package com.belvavan.dirver.view.recruitment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 选地址详情界面
 */
@ContentView(R.layout.activity_selectaddress)
public class SelectAddress extends MainActivity {
	@ViewInject(R.id.title_publish_address)
	private ActionBar title_publish_address;
	@ViewInject(R.id.tv_publishresources_address)
	private TextView tv_publishresources_address;
	@ViewInject(R.id.et_publishresources_address)
	private EditText et_publishresources_address;
	@ViewInject(R.id.btn_tv_publishresources_remargsubmit_address)
	private Button btn_tv_publishresources_remargsubmit_address;

	/**
	 * Holds this activity so the anonymous listeners and the toast have a Context.
	 */
	private Context context;
	private static final int REQUEST_CODE = 123;
	private static final int RESULT_CODE = 120;
	/**
	 * address1 is the region label text and address2 the trimmed detail text; both are re-read
	 * from the views on each submit.
	 */
	private String address1, address2;
	/**
	 * -1 means no id has been chosen; only values of 0 or more from extras or results replace it.
	 */
	private int provinceid = -1, cityid = -1, countyid = -1;
	/**
	 * edt defaults to "0", which skips the city check on submit; startt and stop are compared with
	 * city, which is set only by onActivityResult.
	 */
	private String startt,start,stop, edt = "0", city;
	/**
	 * Set only from ProvinceActivity's result, so it is sent back as null when the user never
	 * opens the picker.
	 */
	private String areaCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs the xUtils injection so the annotated view fields are bound before they are used
		// below.
		x.view().inject(this);
		context = this;
		title_publish_address.setTxt_title("地址详情");
		title_publish_address.setImg_back(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Forwarded unchanged to ProvinceActivity when the region label is tapped.
		start=getIntent().getStringExtra("start");
		if (getIntent().getIntExtra("unloadprovinceid", -1) >= 0) {
			provinceid = getIntent().getIntExtra("unloadprovinceid", -1);
		}
		if (getIntent().getIntExtra("unloadcityid", -1) >= 0) {
			cityid = getIntent().getIntExtra("unloadcityid", -1);
		}
		if (getIntent().getIntExtra("unloadcountyid", -1) >= 0) {
			countyid = getIntent().getIntExtra("unloadcountyid", -1);
		}
		// The company ids are read after the unload ids, so when a launch Intent carries both
		// sets, the company values win.
		if (getIntent().getIntExtra("companyprovinceid", -1) >= 0) {
			provinceid = getIntent().getIntExtra("companyprovinceid", -1);
		}
		if (getIntent().getIntExtra("companycityid", -1) >= 0) {
			cityid = getIntent().getIntExtra("companycityid", -1);
		}
		if (getIntent().getIntExtra("companycountyid", -1) >= 0) {
			countyid = getIntent().getIntExtra("companycountyid", -1);
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("startt"))) {
			startt=getIntent().getStringExtra("startt");
		}
		// Only the exact string "1" turns on the city check in getEvent; any other non-empty value
		// turns it off.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("edt"))) {
			edt=getIntent().getStringExtra("edt");
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("stop"))) {
			stop=getIntent().getStringExtra("stop");
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("companyaddress1"))) {
			tv_publishresources_address.setText(getIntent().getStringExtra(
					"companyaddress1"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("companyaddress2"))) {
			et_publishresources_address.setText(getIntent().getStringExtra(
					"companyaddress2"));
		}
		// Like the ids, the unload texts are applied after the company texts, so here the unload
		// values overwrite the company ones when both are present.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("unloadaddress1"))) {
			tv_publishresources_address.setText(getIntent().getStringExtra(
					"unloadaddress1"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("unloadaddress2"))) {
			et_publishresources_address.setText(getIntent().getStringExtra(
					"unloadaddress2"));
		}
	}

	/**
	 * xUtils routes clicks on the region label and the submit button here; view.getId() picks the
	 * action.
	 */
	@Event(value = { R.id.tv_publishresources_address,
			R.id.btn_tv_publishresources_remargsubmit_address })
	private void getEvent(View view) {
		switch (view.getId()) {
		case R.id.tv_publishresources_address:
			// Passes the current ids so the picker can start from the existing selection; the
			// reply comes back through onActivityResult.
			Intent i = new Intent(this, ProvinceActivity.class);
			i.putExtra("start", start);
			i.putExtra("provinceid", provinceid);
			i.putExtra("cityid", cityid);
			i.putExtra("countyid", countyid);
			startActivityForResult(i, REQUEST_CODE);
			break;
		case R.id.btn_tv_publishresources_remargsubmit_address:
			// Submitting is blocked only when both the label and the detail field are empty;
			// either one on its own is enough to go on.
			if (TextUtils.isEmpty(tv_publishresources_address.getText()
					.toString())
					&& TextUtils.isEmpty(et_publishresources_address.getText()
							.toString())) {
				Toast.makeText(context, "请选择或输入地址", Toast.LENGTH_SHORT).show();
			}
			else if (edt.equals("1")) {// 开始地址或者结束地址
				if (!TextUtils.isEmpty(startt)) {// 判断是否是空或者空字符串
					// If the picker was never used, city is null and equals returns false, so the
					// confirmation dialog appears even when startt is set.
					if (startt.equals(city)) {
						Intent it2 = new Intent();
						address2 = et_publishresources_address.getText()
								.toString().trim();
						address1 = tv_publishresources_address.getText()
								.toString();
						// Plain concatenation with no separator; for example, label "A" and field
						// " b " give address2 "b" and address "Ab".
						String address = address1 + address2;
						it2.putExtra("provinceid", provinceid);
						it2.putExtra("cityid", cityid);
						it2.putExtra("countyid", countyid);
						it2.putExtra("address1", address1);
						it2.putExtra("address2", address2);
						it2.putExtra("address", address);
						it2.putExtra("areaCode", areaCode);
						setResult(RESULT_CODE, it2);
						SelectAddress.this.finish();
					} else {
						// The positive button builds the same result as the matching branch, so
						// confirming finishes the screen with the mismatched city.
						AlertDialog ad = new AlertDialog.Builder(context).create();
						ad.setTitle("提示");
						ad.setIcon(R.drawable.default_ptr_flip);
						ad.setMessage("您选择的城市与车辆信息不匹配,确认这样设置?");
						ad.setButton("确定",
								new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
										int which) {
									Intent it2 = new Intent();
									address2 = et_publishresources_address.getText()
											.toString().trim();
									address1 = tv_publishresources_address.getText()
											.toString();
									String address = address1 + address2;
									it2.putExtra("provinceid", provinceid);
									it2.putExtra("cityid", cityid);
									it2.putExtra("countyid", countyid);
									it2.putExtra("address", address);
									it2.putExtra("address1", address1);
									it2.putExtra("address2", address2);
									it2.putExtra("areaCode", areaCode);
									setResult(RESULT_CODE, it2);
									SelectAddress.this.finish();

								}
							});
						// The second button has an empty listener, so the dialog closes and the
						// user stays on this screen to change the address.
						ad.setButton2("去修改",
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						ad.show();
					}
				} else if (!TextUtils.isEmpty(stop)) {
					// Same comparison as for startt, but against the stop value passed at launch.
					if (stop.equals(city)) {
						Intent it2 = new Intent();
						address2 = et_publishresources_address.getText()
								.toString().trim();
						address1 = tv_publishresources_address.getText()
								.toString();
						String address = address1 + address2;
						it2.putExtra("provinceid", provinceid);
						it2.putExtra("cityid", cityid);
						it2.putExtra("countyid", countyid);
						it2.putExtra("address", address);
						it2.putExtra("address1", address1);
						it2.putExtra("address2", address2);
						it2.putExtra("areaCode", areaCode);
						setResult(RESULT_CODE, it2);
						SelectAddress.this.finish();
					} else {
						AlertDialog ad = new AlertDialog.Builder(context).create();
						ad.setTitle("提示");
						ad.setIcon(R.drawable.default_ptr_flip);
						ad.setMessage("您选择的城市与车辆信息不匹配,确认这样设置?");
						ad.setButton("确定",
								new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
										int which) {
									Intent it2 = new Intent();
									address2 = et_publishresources_address.getText()
											.toString().trim();
									address1 = tv_publishresources_address.getText()
											.toString();
									String address = address1 + address2;
									it2.putExtra("provinceid", provinceid);
									it2.putExtra("cityid", cityid);
									it2.putExtra("countyid", countyid);
									it2.putExtra("address", address);
									it2.putExtra("address1", address1);
									it2.putExtra("address2", address2);
									it2.putExtra("areaCode", areaCode);
									setResult(RESULT_CODE, it2);
									SelectAddress.this.finish();

								}
							});
						ad.setButton2("去修改",
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						ad.show();
					}

				} else {
					// When edt is "1" but neither startt nor stop was supplied, there is nothing
					// to compare, so the result is returned at once.
					Intent it2 = new Intent();
					address2 = et_publishresources_address.getText()
							.toString().trim();
					address1 = tv_publishresources_address.getText()
							.toString();
					String address = address1 + address2;
					it2.putExtra("provinceid", provinceid);
					it2.putExtra("cityid", cityid);
					it2.putExtra("countyid", countyid);
					it2.putExtra("address1", address1);
					it2.putExtra("address2", address2);
					it2.putExtra("address", address);
					it2.putExtra("areaCode", areaCode);
					setResult(RESULT_CODE, it2);
					SelectAddress.this.finish();
				}
				

				} else {
					// When edt is anything but "1", no city check is done and the result is
					// returned at once.
					Intent it2 = new Intent();
					address2 = et_publishresources_address.getText().toString()
							.trim();
					address1 = tv_publishresources_address.getText().toString();
					String address = address1 + address2;
					it2.putExtra("provinceid", provinceid);
					it2.putExtra("cityid", cityid);
					it2.putExtra("countyid", countyid);
					it2.putExtra("address", address);
					it2.putExtra("address1", address1);
					it2.putExtra("address2", address2);
					it2.putExtra("areaCode", areaCode);
					setResult(RESULT_CODE, it2);
					SelectAddress.this.finish();
				}
			// Every path that calls setResult uses RESULT_CODE, so the caller receives 120
			// together with the same set of extras.
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked; any result with code 111 is treated as a pick from
		// ProvinceActivity.
		if (resultCode == 111) {
			if (!TextUtils.isEmpty(data.getStringExtra("company"))) {
				address1 = data.getStringExtra("company");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("city"))) {
				city = data.getStringExtra("city");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("areaCode"))) {
				areaCode = data.getStringExtra("areaCode");
			}
			// Each field changes only when the reply carries a usable value, so a partial reply
			// keeps the earlier ids, city and areaCode.
			if (data.getIntExtra("provinceid", -1) >= 0) {
				provinceid = data.getIntExtra("provinceid", -1);
			}
			if (data.getIntExtra("cityid", -1) >= 0) {
				cityid = data.getIntExtra("cityid", -1);
			}
			if (data.getIntExtra("countyid", -1) >= 0) {
				countyid = data.getIntExtra("countyid", -1);
			}
			// Writes the picked region to the label; the submit handler later reads address1 back
			// from this label, not from the field.
			tv_publishresources_address.setText(address1);
		}

	}

}
