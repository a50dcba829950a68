/*
 * Draws the "mine" tab. tv_login opens LoginActivity and tv_hongbao opens MyHongbaoActivity. Every
 * time the page resumes, tv_login shows the user_code saved in the "test" preferences, or 登录 when
 * none is saved.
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

import com.dream.cn.LoginActivity;
import com.dream.cn.MyHongbaoActivity;
import com.legouyixing.cn.R;

public class MineFragment extends Fragment {
	private TextView tv_login;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		// Kept in a field because onResume, which runs after onCreateView, rewrites its text.
		tv_login = (TextView) view.findViewById(R.id.tv_login);
		//登录
		tv_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});
		//我的红包
		view.findViewById(R.id.tv_hongbao).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyHongbaoActivity.class));
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		// Runs on every return to the page, so a name saved by LoginActivity while the page was
		// hidden appears without rebuilding the view.
		super.onResume();
		//登录之后显示用户名
		tv_login.setText(getActivity().getSharedPreferences("test", Context.MODE_PRIVATE)
				.getString("user_code", "登录"));
	}
}
