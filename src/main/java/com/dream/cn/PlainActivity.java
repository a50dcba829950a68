/*
 * Base for screens that show only a title bar: it lays out activity_plain with no window title,
 * puts the activity's title in tv_title and finishes when iv_back is tapped.
 */
package com.dream.cn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.legouyixing.cn.R;

/** A screen that shows only its title (its label in the manifest) and the way back. */
public class PlainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android throws if a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_plain);
		((TextView) findViewById(R.id.tv_title)).setText(getTitle());
		//返回
		findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
