/*
 * Robolectric tests that drive MainActivity's four tabs, MenuActivity, LoginActivity,
 * MyHongbaoActivity and ChangePassActivity through real clicks and intents. A LoginServer instance
 * runs once for the whole class on a free local port, and its address is held in the login.server
 * system property while the tests run. The helpers share one pattern: build and set up an
 * activity, click a view, then pop the intent it started and build the next activity from it.
 * Login replies arrive on a background thread, so the tests wait for a toast by idling the main
 * looper.
 */
package com.dream.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dream.cn.fragment.FaxianFragment;
import com.dream.cn.fragment.MineFragment;
import com.dream.cn.fragment.TaobaoFragment;
import com.dream.cn.fragment.ZhuanchangFragment;
import com.legouyixing.cn.R;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import loginserver.LoginServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static HttpServer server;

	@BeforeClass
	public static void startLoginServer() throws Exception {
		// Port 0 lets the system choose a free port; the port actually used is read back from
		// getAddress.
		server = LoginServer.start(0);
		System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopLoginServer() {
		System.clearProperty("login.server");
		server.stop(0);
	}

	private static ActivityController<MainActivity> main(Intent intent) {
		// setup() takes the activity through create, start, postCreate, resume and visible, so
		// fragments and views exist on return.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** Shows tab index, as a tap on it would, and returns what its page shows. */
	private static View tab(MainActivity activity, int index) {
		// Tab tags double as fragment tags, so the fragment for the current tab can be looked up
		// by that tag.
		activity.mTabHost.setCurrentTab(index);
		// The tab switch only queues a fragment transaction; running it now makes the page's view
		// exist before the lookup below.
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity.getSupportFragmentManager().findFragmentByTag(activity.mTabHost.getCurrentTabTag()).getView();
	}

	private static Intent next(Activity activity) {
		// Robolectric removes the intent it returns, so repeated calls walk through the started
		// activities in order and give null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static SharedPreferences test(Activity activity) {
		return activity.getSharedPreferences("test", Context.MODE_PRIVATE);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Waits at most 200 × 25 ms = 5 s, idling the main looper each round so that Handler posts
		// from background threads run. On a timeout it returns quietly and lets the following
		// assertion fail.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void mainScreenOpensOnTaobaoWithFourTabs() {
		MainActivity activity = main(new Intent()).get();
		assertEquals(0, activity.mTabHost.getCurrentTab());
		// Index i of pages and names belong to the same tab; for example, tab 2 must have the tag
		// 专场 and hold a ZhuanchangFragment.
		Class<?>[] pages = {TaobaoFragment.class, FaxianFragment.class, ZhuanchangFragment.class, MineFragment.class};
		String[] names = {"淘宝", "发现", "专场", "我的"};
		for (int i = 0; i < pages.length; i++) {
			tab(activity, i);
			assertEquals(names[i], activity.mTabHost.getCurrentTabTag());
			assertTrue(pages[i].isInstance(activity.getSupportFragmentManager().findFragmentByTag(names[i])));
		}
		assertEquals("淘宝", ((TextView) tab(activity, 0).findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void intentFlagsChooseTheTabOnResume() {
		// Each extra, set to 1, must select its tab on resume; for example, meishi selects tab 2.
		// Moving to tab 1 first shows that it is the resume that chooses the tab.
		String[] flags = {"hongbaototaobao", "meishi", "TbRecordToMine"};
		int[] tabs = {0, 2, 3};
		for (int i = 0; i < flags.length; i++) {
			ActivityController<MainActivity> controller = main(new Intent().putExtra(flags[i], 1));
			controller.get().mTabHost.setCurrentTab(1);
			controller.pause().resume();
			assertEquals(flags[i], tabs[i], controller.get().mTabHost.getCurrentTab());
		}
	}

	@Test
	public void categoryChosenInTheMenuTitlesTheZhuanchangTab() {
		MainActivity activity = main(new Intent()).get();
		assertEquals("专场", ((TextView) tab(activity, 2).findViewById(R.id.tv_title)).getText().toString());
		tab(activity, 2).findViewById(R.id.tv_menu).performClick();
		Intent toMenu = next(activity);
		assertEquals(MenuActivity.class.getName(), toMenu.getComponent().getClassName());

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, toMenu).setup().get();
		// Choosing lay_computer saves CateId 3 and its name, and starts MainActivity with
		// computer=1.
		click(menu, R.id.lay_computer);
		assertEquals(3, test(menu).getInt("CateId", 0));
		assertEquals("电脑办公专场", test(menu).getString("CateName", null));
		Intent toMain = next(menu);
		assertEquals(1, toMain.getIntExtra("computer", 0));

		// A MainActivity built from that intent opens on tab 2, and that tab shows the saved
		// category name.
		MainActivity chosen = main(toMain).get();
		assertEquals(2, chosen.mTabHost.getCurrentTab());
		View page = chosen.getSupportFragmentManager().findFragmentByTag("专场").getView();
		assertEquals("电脑办公专场", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		// The menu activity stays usable after starting MainActivity, and its back button still
		// finishes it.
		click(menu, R.id.iv_back);
		assertTrue(menu.isFinishing());
	}

	private static LoginActivity login(Intent intent, String usercode, String pwd) throws InterruptedException {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((TextView) login.findViewById(R.id.et_usercode)).setText(usercode);
		((TextView) login.findViewById(R.id.et_pwd)).setText(pwd);
		click(login, R.id.btn_login);
		// The login reply comes from another thread, so the helper waits until a toast appears
		// before returning.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return login;
	}

	@Test
	public void userOfTheServerLogsInFromTheMineTab() throws InterruptedException {
		ActivityController<MainActivity> controller = main(new Intent());
		tab(controller.get(), 3).findViewById(R.id.tv_login).performClick();
		Intent toLogin = next(controller.get());
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = login(toLogin, "test", "123456");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		SharedPreferences test = test(login);
		// The server's sessionid is a UUID string, which always has 36 characters: 32 hex digits
		// and 4 hyphens.
		assertEquals(36, test.getString("sessionid", "").length());
		assertEquals("test", test.getString("user_code", null));
		assertEquals(1, test.getInt("user_id", 0));
		assertEquals("13800000001", test.getString("phone", null));

		// Pause and resume make MineFragment.onResume read the user_code that was just saved.
		controller.pause().resume();
		TextView mine = (TextView) tab(controller.get(), 3).findViewById(R.id.tv_login);
		assertEquals("test", mine.getText().toString());
	}

	@Test
	public void wrongOrEmptyLoginSavesNothing() throws InterruptedException {
		LoginActivity login = login(new Intent(), "test", "654321");
		assertEquals("用户名或者密码错误", ShadowToast.getTextOfLatestToast());
		// Without this reset, the earlier toast would end the next wait at once, before the new
		// reply arrives.
		ShadowToast.reset();
		login(new Intent(), "test", "");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
		// Both logins use the same "test" preferences file, so an empty file shows that neither
		// failed attempt saved anything.
		assertTrue(test(login).getAll().isEmpty());
	}

	@Test
	public void loginOpensRegisterForgottenPasswordAndSettings() throws InterruptedException {
		// With addressflag set, a successful login starts SettingActivity, so that is the first
		// intent popped; the button clicks follow it.
		LoginActivity login = login(new Intent().putExtra("addressflag", 1), "lisi", "lisi2024");
		assertEquals(SettingActivity.class.getName(), next(login).getComponent().getClassName());
		click(login, R.id.btn_register);
		assertEquals(RegisterActivity.class.getName(), next(login).getComponent().getClassName());
		click(login, R.id.tv_forget_pass);
		Intent toForget = next(login);
		assertEquals(ChangePassActivity.class.getName(), toForget.getComponent().getClassName());

		ChangePassActivity forget = Robolectric.buildActivity(ChangePassActivity.class, toForget).setup().get();
		// The title comes from the activity's label, which PlainActivity copies into tv_title.
		assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.tv_title)).getText().toString());
		click(forget, R.id.iv_back);
		assertTrue(forget.isFinishing());
	}

	@Test
	public void emptyRedPacketsLeadBackToTaobao() {
		MainActivity activity = main(new Intent()).get();
		tab(activity, 3).findViewById(R.id.tv_hongbao).performClick();
		MyHongbaoActivity hongbao = Robolectric.buildActivity(MyHongbaoActivity.class, next(activity)).setup().get();
		// With no red packets, the empty layout shows and the list layout is gone.
		assertEquals(View.VISIBLE, hongbao.findViewById(R.id.lay_empty).getVisibility());
		assertEquals(View.GONE, hongbao.findViewById(R.id.lay_much).getVisibility());

		click(hongbao, R.id.btn_hongbao);
		// btn_hongbao's intent brings MainActivity back to tab 0 on resume, even after tab 3 was
		// selected.
		ActivityController<MainActivity> controller = main(next(hongbao));
		controller.get().mTabHost.setCurrentTab(3);
		controller.pause().resume();
		assertEquals(0, controller.get().mTabHost.getCurrentTab());
		click(hongbao, R.id.iv_back);
		assertTrue(hongbao.isFinishing());
	}
}
