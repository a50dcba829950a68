package com.dream.cn;

// 注册
public class RegisterActivity extends PlainActivity {
}
