/*
 * Shows a set of category tiles. Tapping a tile records the chosen category in the private "test"
 * SharedPreferences file as a numeric CateId plus a display CateName. It then starts MainActivity
 * with a tile-specific extra set to 1, so MainActivity's onResume shows tab 2. The back arrow only
 * finishes this screen. All eleven tile listeners repeat the same three steps and differ only in
 * the id, the name and the extra key.
 */
package com.dream.cn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.legouyixing.cn.R;

public class MenuActivity extends Activity {
	private ImageView iv_back;
	/**
	 * One field per category tile. Each must exist in activity_menu, because onCreate calls
	 * setOnClickListener on every one.
	 */
	private LinearLayout lay_digity,lay_computer,lay_shumayy,lay_fashion,lay_meishi,lay_chaoliu,
											lay_dianqi,lay_holiday,lay_watch,lay_meifu,lay_lvsongshi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		// Must come before the listener setup below, since each field stays null until initView
		// has run.
		initView();
		
		//返回
		iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//手机平板
		lay_digity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so the category is stored before MainActivity
				// starts. Values written here replace the previous tile's choice, because every
				// tile uses the same two keys.
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				// Ids go up by one in tile order from 2 to 11. The last tile stores 14 instead.
				edit.putInt("CateId", 2);
				edit.putString("CateName", "手机平板专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("digity", 1);
				// This screen is not finished, so back from MainActivity returns to the menu.
				startActivity(intent);
			}
		});
		//电脑办公
		lay_computer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 3);
				edit.putString("CateName", "电脑办公专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("computer", 1);
				startActivity(intent);
			}
		});
		//数码影音
		lay_shumayy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 4);
				edit.putString("CateName", "数码影音专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("shumayy", 1);
				startActivity(intent);
			}
		});
		//时尚箱包
		lay_fashion.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 5);
				edit.putString("CateName", "时尚箱包专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("fashion", 1);
				startActivity(intent);
			}
		});
		//美食天地
		lay_meishi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 6);
				edit.putString("CateName", "美食天地专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("meishi", 1);
				startActivity(intent);
			}
		});
		//潮流新品
		lay_chaoliu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 7);
				edit.putString("CateName", "潮流新品专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("chaoliu", 1);
				startActivity(intent);
			}
		});
		//家用电器
		lay_dianqi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 8);
				edit.putString("CateName", "家用电器专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("dianqi", 1);
				startActivity(intent);
			}
		});
		//旅游度假
		lay_holiday.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 9);
				edit.putString("CateName", "旅游度假专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("holiday", 1);
				startActivity(intent);
			}
		});
		//钟表首饰
		lay_watch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 10);
				edit.putString("CateName", "钟表首饰专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("watch", 1);
				startActivity(intent);
			}
		});
		//美肤护理
		lay_meifu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				edit.putInt("CateId", 11);
				edit.putString("CateName", "美肤护理专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("meifu", 1);
				startActivity(intent);
			}
		});
		//绿松石
		lay_lvsongshi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Editor edit = getSharedPreferences("test", MODE_PRIVATE).edit();
				// This tile breaks the sequence: 14 follows the 11 stored by the previous tile.
				edit.putInt("CateId", 14);
				edit.putString("CateName", "绿松石专场");
				edit.commit();
				
				Intent intent = new Intent(MenuActivity.this,MainActivity.class);
				intent.putExtra("lvsongshi", 1);
				startActivity(intent);
			}
		});
		
	}

	/**
	 * Called once from onCreate, right after setContentView. An id missing from activity_menu
	 * would leave its field null, and the matching setOnClickListener call would throw.
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		lay_digity = (LinearLayout) findViewById(R.id.lay_digity);
		lay_computer = (LinearLayout) findViewById(R.id.lay_computer);
		lay_shumayy = (LinearLayout) findViewById(R.id.lay_shumayy);
		lay_fashion = (LinearLayout) findViewById(R.id.lay_fashion);
		lay_meishi = (LinearLayout) findViewById(R.id.lay_meishi);
		lay_chaoliu = (LinearLayout) findViewById(R.id.lay_chaoliu);
		lay_dianqi = (LinearLayout) findViewById(R.id.lay_dianqi);
		lay_holiday = (LinearLayout) findViewById(R.id.lay_holiday);
		lay_watch = (LinearLayout) findViewById(R.id.lay_watch);
		lay_meifu = (LinearLayout) findViewById(R.id.lay_meifu);
		lay_lvsongshi = (LinearLayout) findViewById(R.id.lay_lvsongshi);
	}
}
