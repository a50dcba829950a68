/*
 * Draws the special-offer tab. tv_menu opens MenuActivity, and on each resume tv_title shows the
 * CateName that page saved in the "test" preferences. Until one is saved, it falls back to the
 * tabhost_zhuanchang string.
 */
package com.dream.cn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.cn.MenuActivity;
import com.legouyixing.cn.R;

public class ZhuanchangFragment extends Fragment {
	private TextView tv_title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zhuanchang, container, false);
		// Kept in a field because onResume sets its text after the view exists.
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		//全部分类
		view.findViewById(R.id.tv_menu).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MenuActivity.class));
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		// Because this runs on every resume, a category picked in MenuActivity shows as soon as
		// this tab comes back.
		super.onResume();
		//菜单页面选中的专场名称，没有选过则显示专场
		tv_title.setText(getActivity().getSharedPreferences("test", Context.MODE_PRIVATE)
				.getString("CateName", getString(R.string.tabhost_zhuanchang)));
	}
}
