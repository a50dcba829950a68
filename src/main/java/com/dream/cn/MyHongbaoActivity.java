/*
 * Shows the user's red packets in a pull-to-refresh list backed by HongBaoAdapter over the data
 * list. It picks an empty-state layout or the list layout from the list's size. A button leads
 * back to MainActivity's first tab, and the back arrow closes the screen.
 */
package com.dream.cn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.cn.adapter.HongBaoAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.legouyixing.cn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyHongbaoActivity extends FragmentActivity {
	private ImageView iv_back;
	private PullToRefreshListView lv_hongbao;
	private LinearLayout lay_empty,lay_much;
	private HongBaoAdapter hongbaoAdapter;
	private Button btn_hongbao;
	private List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
	private boolean flag = true;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_hongbao);
		InitView();
		
		getSharedPreferences("test", MODE_PRIVATE).getInt("user_id", 0);

		hongbaoAdapter = new HongBaoAdapter(data,MyHongbaoActivity.this);
		// The size check runs once, against data as it stands when the adapter is built. Zero
		// entries shows lay_empty, and one or more shows lay_much.
		if (data.size()<=0) {
			lay_empty.setVisibility(View.VISIBLE);
		}else {
			lay_much.setVisibility(View.VISIBLE);
		}
		System.out.println(data.toString()+"data======");
		lv_hongbao.setAdapter(hongbaoAdapter);
		
		iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//点击直接去购物则跳转到淘宝页面
		btn_hongbao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The extra set to 1 makes MainActivity.onResume switch to tab 0. This screen
				// stays on the back stack.
				Intent intent = new Intent(MyHongbaoActivity.this,MainActivity.class);
				intent.putExtra("hongbaototaobao", 1);
				startActivity(intent);
			}
		});
	}

	/**
	 * Binds the widgets from activity_my_hongbao. onCreate calls it before using any of these
	 * fields.
	 */
	private void InitView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		lv_hongbao = (PullToRefreshListView) findViewById(R.id.lv_hongbao);
		lay_empty = (LinearLayout) findViewById(R.id.lay_empty);
		lay_much = (LinearLayout) findViewById(R.id.lay_much);
		btn_hongbao = (Button) findViewById(R.id.btn_hongbao);
	}
}
