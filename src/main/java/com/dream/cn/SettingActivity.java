package com.dream.cn;

// 设置
public class SettingActivity extends PlainActivity {
}
