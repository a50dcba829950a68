/*
 * Hosts the app's four bottom tabs in a FragmentTabHost and chooses the visible tab from flags in
 * the Intent that started it. onCreate builds one tab per entry of three parallel arrays (text,
 * icon, fragment class), and getTabItemView inflates each tab's indicator. onResume then reads
 * integer extras that other screens such as MenuActivity and MyHongbaoActivity set, and switches
 * to tab 0, 2 or 3 when one of them equals 1.
 */
package com.dream.cn;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.dream.cn.fragment.FaxianFragment;
import com.dream.cn.fragment.MineFragment;
import com.dream.cn.fragment.TaobaoFragment;
import com.dream.cn.fragment.ZhuanchangFragment;
import com.legouyixing.cn.R;

public class MainActivity extends FragmentActivity {
	
	private LayoutInflater inflater;  //布局填充器
	/**
	 * Assigned in onCreate. onResume depends on that, which holds because the lifecycle always
	 * runs onCreate first.
	 */
	public FragmentTabHost mTabHost; 
	 
	//存放fragment选项卡的文本信息
	private int tabHostTextArray[]={R.string.tabhost_taobao,R.string.tabhost_faxian,R.string.tabhost_zhuanchang,R.string.tabhost_mine}; 
	//存放fragment选项卡的图标信息
	private int tabHostIconArray[]={R.drawable.tab_home_taobao,R.drawable.tab_home_faxian,
									R.drawable.tab_home_zhuanchang,R.drawable.tab_home_mine}; 
	 
	//存放fragment
	private Class fragments[]={TaobaoFragment.class,FaxianFragment.class,
								ZhuanchangFragment.class,MineFragment.class}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
	    inflater=LayoutInflater.from(this);  
	    
	    // setup must receive the fragment manager and the realtabcontent container before any
	    // addTab call, because addTab needs them to place each fragment.
	    mTabHost=(FragmentTabHost)findViewById(android.R.id.tabhost);  
	    //参数分别为上下文，fragment管理器，和显示内容的控件的Id(框架布局的Id)
	    mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);  
	  
	    // The loop is bounded by fragments.length, so the text and icon arrays need at least as
	    // many entries. Index i ties text, icon and fragment together, so the order of the three
	    // arrays sets the tab indices used in onResume.
	    int count=fragments.length;  
	    for(int i=0;i<count;i++){  
	        //为每个选项卡设置布局和文字，同时初始化 TabSpec实例   
	        TabSpec tabSpec=mTabHost.newTabSpec(getResources().getString(tabHostTextArray[i])).setIndicator(getTabItemView(i));   
	        //添加选项卡，参数分别为TabSpec实例，和要显示的对应fragment的字节码
	        mTabHost.addTab(tabSpec, fragments[i], null);  
	    }  
	}
	
	//给每个Tab按钮设置图标和文字
	public View getTabItemView(int index){  
	    // Inflated with a null parent, so each call returns a new view that the tab host attaches
	    // as that tab's indicator.
	    View view=inflater.inflate(R.layout.item_tab_nav, null);  
	    ImageView tab_nav_img=(ImageView)view.findViewById(R.id.tab_nav_img);  
	    TextView tab_nav_text=(TextView)view.findViewById(R.id.tab_nav_text);  
	    tab_nav_img.setImageResource(tabHostIconArray[index]);  
	    tab_nav_text.setText(getResources().getString(tabHostTextArray[index]));  
	  
	    return view;  
	}
	
	/**
	 * Each check defaults to 0, so an absent extra never switches tabs. When several flags are 1,
	 * the last matching check wins: a category flag plus czpaysuccesstocz ends on tab 3.
	 * getIntent() returns the starting Intent, so the same switch repeats on every resume.
	 */
	@Override
	protected void onResume() {
		
		// 获取从红包页面传过来的值，如果是点击了红包页面的直接去淘宝按钮，则直接跃迁到淘宝页面
		if (getIntent().getIntExtra("hongbaototaobao", 0) == 1) {
			mTabHost.setCurrentTab(0);
		}
		// 获取从夺旗参与页面传过来的值，如果是点击了夺旗参与页面的直接去淘宝按钮，则直接跃迁到淘宝页面
		if (getIntent().getIntExtra("duoqicanyutotaobao", 0) == 1) {
			mTabHost.setCurrentTab(0);
		}
		// 获取从再战记录页面传过来的值，如果是点击了再战记录页面的直接去淘宝按钮，则直接跃迁到淘宝页面
		if (getIntent().getIntExtra("zjrecordtotaobao", 0) == 1) {
			mTabHost.setCurrentTab(0);
		}
		// 获取从支付成功页面传过来的值，如果是点击了支付成功页面的直接去淘宝按钮，则直接跃迁到淘宝页面
		if (getIntent().getIntExtra("paysuccesstotaobao", 0) == 1) {
			mTabHost.setCurrentTab(0);
		}
		// 获取从查看中奖择页面传过来的值，如果是点击了查看中奖择页面的直接去淘宝按钮，则直接跃迁到淘宝页面
		if (getIntent().getIntExtra("lookrecordtotaobao", 0) == 1) {
			mTabHost.setCurrentTab(0);
		}
		// 获取从充值明细页面传过来的值，如果是点击了充值明细页面的直接去淘宝按钮，则直接跃迁到淘宝页面
		if (getIntent().getIntExtra("czrecordtotaobao", 0) == 1) {
			mTabHost.setCurrentTab(0);
		}
		//获取菜单页面各个专场分类发来的消息，跳转到专场页面
		if (getIntent().getIntExtra("digity", 0) == 1) {
			// Every category flag from MenuActivity leads to tab 2, the third fragment. The
			// category itself travels through the CateId and CateName preferences, not through the
			// Intent.
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("computer", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("shumayy", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("fashion", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("meishi", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("chaoliu", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("dianqi", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("holiday", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("watch", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("meifu", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		if (getIntent().getIntExtra("lvsongshi", 0) == 1) {
			mTabHost.setCurrentTab(2);
		}
		//获取去淘宝的消息，返回到淘宝页面
		if (getIntent().getIntExtra("gototaobao", 0) == 1) {
			mTabHost.setCurrentTab(0);
		}
		//获取充值成功页面选择去个人中心的值，返回到个人中心
		if (getIntent().getIntExtra("czpaysuccesstocz", 0) == 1) {
			// Tab 3 is the last entry of the fragments array.
			mTabHost.setCurrentTab(3);
		}
		if (getIntent().getIntExtra("TbRecordToMine", 0) == 1) {
			mTabHost.setCurrentTab(3);
		}
		super.onResume();
	}
}
