package com.dream.cn;

// 忘记密码
public class ChangePassActivity extends PlainActivity {
}
