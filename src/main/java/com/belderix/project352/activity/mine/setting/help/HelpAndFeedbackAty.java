/*
 * Help and feedback screen: shows a dot while feedback replies are unread, opens the feedback form
 * or list, and opens the help page of one product model. The unread count arrives in the
 * INTENT_KEY1 extra and is refreshed from the feedback list's result. It goes back to the caller
 * as the result when the user leaves.
 */
package com.belderix.project352.activity.mine.setting.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderix.project352.R;
import com.belderix.project352.activity.mine.setting.AddFeedbackOldActivity;
import com.belderix.project352.activity.mine.setting.FeedbackActivity;
import com.belderix.project352.activity.mine.setting.HelpActivity;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;

public class HelpAndFeedbackAty extends BaseToolbarActivity {


	@BindView(R.id.tvPurifierName)
	TextView tvPurifierName;

	@BindView(R.id.unreadFeedback)
	View unreadFeedback;
	@BindView(R.id.tvHumidifierName)
	TextView tvHumidifierName;
	@BindView(R.id.tvAirName)
	TextView tvAirName;
	/**
	 * Read in onInit, replaced by each OK result, and returned by onBackPressed.
	 */
	private int unreadCount;

	@BindView(R.id.tvPurifierNameK1)
    TextView tvPurifierNameK1;

	@BindView(R.id.tvNameAirX86)
    TextView tvNameAirX86;


	@BindView(R.id.tvNamePurifierS130)
    TextView tvNamePurifierS130;


	@BindView(R.id.tv106c)
	TextView tv106c;


	@Override
	protected void onInit() {
		super.onInit();
		tvTitle.setText(R.string.drawer_help);
		unreadCount = getIntent().getIntExtra("INTENT_KEY1", 0);
		// Only turns the dot on; with zero it keeps the visibility the layout gives it.
		if (unreadCount > 0) {
			unreadFeedback.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.ivBack, R.id.ivFeedback, R.id.ivFeedbackList})
	void click(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				// The back icon goes through onBackPressed, so it too returns the count to the
				// caller.
				onBackPressed();
				break;
			case R.id.ivFeedback:
				toActivity(AddFeedbackOldActivity.class);
				break;
			case R.id.ivFeedbackList:
				Bundle bundleO = new Bundle();
				bundleO.putInt("INTENT_KEY1", unreadCount);
				// Started for a result with request code 10000, so the list can send back the
				// count still unread.
				toActivity(FeedbackActivity.class, bundleO, 10000);
				break;
		}
	}

	@OnClick({R.id.ivPurifier, R.id.ivHumidifier, R.id.ivAir, R.id.ivPurifierK1, R.id.ivAirX86, R.id.ivPurifierS130,R.id.iv106c})
	void helpClick(View view) {
		// name is the label shown for the tapped icon, and key is that model's product key from
		// DeviceConstant; both go to HelpActivity. An id not listed sends empty strings.
		String name;
		String key;
		switch (view.getId()) {
			case R.id.ivPurifier:
				name = tvPurifierName.getText().toString();
				key = DeviceConstant.Device.Purifier_S100.getProductKey();
				break;
			case R.id.ivHumidifier:
				name = tvHumidifierName.getText().toString();
				key = DeviceConstant.Device.Humidifier_Skin.getProductKey();
				break;
			case R.id.ivAir:
				name = tvAirName.getText().toString();
				key = DeviceConstant.Device.Air_Y100.getProductKey();
				break;
		case R.id.ivPurifierK1:
			name = tvPurifierNameK1.getText().toString();
			key = DeviceConstant.Device.Purifier_K10.getProductKey();
			break;
		case R.id.ivAirX86:
			name = tvNameAirX86.getText().toString();
			key = DeviceConstant.Device.Air_X86.getProductKey();
			break;
		case R.id.ivPurifierS130:
			name = tvNamePurifierS130.getText().toString();
			key = DeviceConstant.Device.Purifier_S130.getProductKey();
			break;
		case R.id.iv106c:
			name = tv106c.getText().toString();
			key = DeviceConstant.Device.Air_Y100.getProductKey();
			break;
			default:
				name = "";
				key = "";
				break;

		}
		Bundle bundleO = new Bundle();
		bundleO.putString("INTENT_KEY1", name);
		bundleO.putString("INTENT_PRODUCT_KEY", key);
		toActivity(HelpActivity.class, bundleO);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_help_feedback;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted: each OK result carrying data replaces the count, with 0
		// when the extra is absent. INVISIBLE keeps the dot's space in the layout.
		if (RESULT_OK == resultCode) {
			if (data == null) return;
			unreadCount = data.getIntExtra("INTENT_KEY1", 0);
			if (unreadCount == 0) unreadFeedback.setVisibility(View.INVISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed, so the caller gets RESULT_OK with the
		// current count even when nothing changed.
		Intent data = new Intent();
		data.putExtra("INTENT_KEY1", unreadCount);
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}
}
