package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// Token 类，用于指定 HashMap<String, Object> 类型
class HashMapTypeToken5 extends TypeToken<HashMap<String, Object>> {
    // 空实现即可
}
