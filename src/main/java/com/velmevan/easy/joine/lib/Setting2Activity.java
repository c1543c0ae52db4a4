/*
 * An activity for editing four integer send settings that live as static fields on
 * SmartConfigTool2. onCreate fills one text field from each value. doClick writes all four back
 * only when every field parses as an int, and then closes the screen.
 */
package com.velmevan.easy.joine.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belderix.project352.R;

public class Setting2Activity extends Activity{

	/**
	 * One text field for each static SmartConfigTool2 value, in the same order as the fields are
	 * assigned in doClick.
	 */
	EditText code_time, code_interval_time, code_times, code_interval_times;
	InputMethodManager imm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.array.anim_air_x66);
		
		code_time = findViewById(R.id.code_time);
		code_time.setText(String.valueOf(SmartConfigTool2.CODE_TIME));
		
		code_interval_time = findViewById(R.id.code_interval_time);
		code_interval_time.setText(String.valueOf(SmartConfigTool2.CODE_INTERVAL_TIME));
		
		code_times = findViewById(R.id.code_times);
		code_times.setText(String.valueOf(SmartConfigTool2.CODE_TIMES));
		
		code_interval_times = findViewById(R.id.code_interval_times);
		code_interval_times.setText(String.valueOf(SmartConfigTool2.CODE_INTERVAL_TIMES));
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	
	public void doClick(View v) {
		// The keyboard is hidden for either button before the branch, so it also closes when
		// validation fails and the screen stays open.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v.getId() == R.id.settingCancel) {
			finish();
		}else if (v.getId() == R.id.settingOk) {
			
			// The && chain stops at the first bad field, so only one toast appears and nothing is
			// written. For example, "12a" in code_time returns false before the other three fields
			// are checked.
			if(checkNumber(code_time.getText().toString()) && 
					checkNumber(code_interval_time.getText().toString()) && 
					checkNumber(code_times.getText().toString()) && 
					checkNumber(code_interval_times.getText().toString())) {
				SmartConfigTool2.CODE_TIME = Integer.valueOf(code_time.getText().toString());
				SmartConfigTool2.CODE_INTERVAL_TIME = Integer.valueOf(code_interval_time.getText().toString());
				SmartConfigTool2.CODE_TIMES = Integer.valueOf(code_times.getText().toString());
				SmartConfigTool2.CODE_INTERVAL_TIMES = Integer.valueOf(code_interval_times.getText().toString());
				finish();
			}
			
		}
	}
	
	/**
	 * Returns true when Integer.valueOf accepts the text. Negative values such as "-5" pass. Empty
	 * text, letters, or values beyond int range such as "3000000000" throw, show the toast and
	 * return false.
	 */
	public boolean checkNumber (String string) {
		try {
			Integer.valueOf(string);
			return true;
		}catch(Exception e){
			Toast.makeText(this, "请检查所有设置是否正确", 3000).show();
			return false;
		}
	}
	
}
