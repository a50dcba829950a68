/*
 * Signs a user in. The login button checks that both fields are filled and asks HttpUtil whether
 * the network is reachable, then posts the user code and an MD5Utils digest of the password
 * through RequestTask. An IHandlerBack callback parses the JSON reply. On code 200 it copies the
 * session id and a few user fields into the private "test" SharedPreferences file, the same file
 * MenuActivity and MyHongbaoActivity use, and then closes the screen. The register and
 * forgot-password controls only start their own screens.
 */
package com.dream.cn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.cn.util.HttpUtil;
import com.dream.cn.util.IHandlerBack;
import com.dream.cn.util.MD5Utils;
import com.dream.cn.util.RequestTask;
import com.legouyixing.cn.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	/**
	 * Written inside the login callback from userinfo.user_id, just before it is saved to
	 * preferences.
	 */
	private int user_id;
	private EditText et_usercode, et_pwd;
	private Button btn_login, btn_register;
	private TextView tv_forget_pass;
	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// initView has to run before the listeners below are attached, because it fills the widget
		// fields they dereference.
		initView();
		// 注册
		btn_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);
			}
		});
		// 登录
		btn_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String usercode = et_usercode.getText().toString();
				String pwd = et_pwd.getText().toString();
				// Only the user code is trimmed for this check, so a code of "   " is rejected but
				// a password of spaces passes and is hashed as typed. The untrimmed user code is
				// what gets sent.
				if (usercode.trim().equals("") || pwd.equals("")) {
					Toast.makeText(LoginActivity.this, "用户名和密码不能为空",
							Toast.LENGTH_LONG).show();
				} else {
					// 检测网络
					if (HttpUtil.getInstance().isNetWorkAccess(
							LoginActivity.this)) {
						// This is reached only when HttpUtil reports network access; otherwise the
						// click ends with no request and no message.
						try {
							
							// Builds a form-encoded body. Each value goes through URLEncoder, so
							// an & or = typed in the user code cannot split the pair, and the
							// password leaves this method only as its MD5Utils digest.
							String params="usercode="+URLEncoder.encode(usercode, "UTF-8")+"&pwd="+URLEncoder.encode(MD5Utils.MD5(pwd), "UTF-8");
							// The base address can be replaced through the login.server system
							// property, and the fixed path is appended to whichever base is used.
							String url = System.getProperty("login.server", "http://203.0.113.10:82") + "/user/apploginshiro";
							RequestTask.getInstance().requestBase(url, params,
									new IHandlerBack() {
										private SharedPreferences sp;
										private Editor edit;
										private Bundle bundle;
										private String code;
										private String sessionid;
										private String user_code;
										
										@Override
										public void iHandlerBack(String result) {
											try {
												// A reply that is not JSON, or one missing any key
												// read below, throws JSONException, which the catch
												// turns into the failure toast. The code field is
												// read as a string and then parsed as an int.
												JSONObject jsonObject = new JSONObject(result);
												code = jsonObject.getString("code");
												// Code 200 means success. Every userinfo field read
												// here must be present, or the branch jumps to the
												// catch before anything is saved or the screen
												// closes.
												if (Integer.parseInt(code)==200) {
													sessionid =jsonObject.getString("sessionid");
													
													String phone =jsonObject.getJSONObject("userinfo").getString("phone");
													user_code =jsonObject.getJSONObject("userinfo").getString("user_code");
													String user_pho =jsonObject.getJSONObject("userinfo").getString("user_pho");
													String user_nickname =jsonObject.getJSONObject("userinfo").getString("user_nickname");
													String address1 =jsonObject.getJSONObject("userinfo").getString("address1");
													String address2 =jsonObject.getJSONObject("userinfo").getString("address2");
													String address3 =jsonObject.getJSONObject("userinfo").getString("address3");
													String default_address =jsonObject.getJSONObject("userinfo").getString("default_address");
													int balance =jsonObject.getJSONObject("userinfo").getInt("balance");
													String user_pwd =jsonObject.getJSONObject("userinfo").getString("user_pwd");
													user_id =jsonObject.getJSONObject("userinfo").getInt("user_id");
													// role_id and role_name sit one level deeper, in the
													// r object inside userinfo.
													int role_id =jsonObject.getJSONObject("userinfo").getJSONObject("r").getInt("role_id");
													String role_name =jsonObject.getJSONObject("userinfo").getJSONObject("r").getString("role_name");
													
													bundle = new Bundle();
													bundle.putString("sessionid", sessionid);
													bundle.putString("code", code);
													bundle.putString("phone", phone);
													bundle.putString("user_code", user_code);
													bundle.putString("user_pho", user_pho);
													bundle.putString("user_nickname", user_nickname);
													bundle.putString("address1", address1);
													bundle.putString("address2", address2);
													bundle.putString("address3", address3);
													bundle.putString("default_address", default_address);
													bundle.putInt("balance", balance);
													bundle.putString("user_pwd", user_pwd);
													bundle.putInt("user_id", user_id);
													bundle.putString("role_name", role_name);
													bundle.putInt("role_id", role_id);

													Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
													//成功之后将信息存入sharedpreference
													sp = getSharedPreferences("test",MODE_PRIVATE);
													// Only sessionid, user_code, user_id and phone are
													// persisted. commit writes them synchronously,
													// before finish runs.
													edit = sp.edit();
													edit.putString("sessionid", sessionid);
													edit.putString("user_code", user_code);
													edit.putInt("user_id", user_id);
													edit.putString("phone", phone);
													edit.commit();
													//如果addressflag跟随Intent传过来的值是1则执行返回设置页面，否则执行返回上一页面
													int flag = getIntent().getIntExtra("addressflag", 0);
													// addressflag defaults to 0, so only a caller that
													// passes 1 is sent on to SettingActivity. In both
													// branches this screen finishes, so back navigation
													// skips it.
													if (flag==1) {
														Intent intent = new Intent(LoginActivity.this,SettingActivity.class);
														startActivity(intent);
														finish();
													}else {
														finish();
													}
													
												}
												// Code 500 shows the wrong-credentials message. Any
												// code other than 200 or 500 leaves the screen as it
												// is, with no message.
												if (Integer.parseInt(code)==500) {
													Toast.makeText(LoginActivity.this, "用户名或者密码错误", Toast.LENGTH_LONG).show();
												}
												
											} catch (JSONException e) {
												e.printStackTrace();
												Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
											}
										}
									});
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		});
		//忘记密码
		tv_forget_pass.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens ChangePassActivity without finishing this screen, so back returns to the
				// login form.
				Intent intent = new Intent(LoginActivity.this,ChangePassActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Binds the widget fields from activity_login. It works only after setContentView, because
	 * findViewById returns null before the layout is set.
	 */
	private void initView() {
		et_usercode = (EditText) findViewById(R.id.et_usercode);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_register = (Button) findViewById(R.id.btn_register);
		tv_forget_pass = (TextView) findViewById(R.id.tv_forget_pass);
	}
}
