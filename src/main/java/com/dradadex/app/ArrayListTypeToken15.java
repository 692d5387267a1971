package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// Token 类，用于指定 ArrayList<HashMap<String, Object>> 类型
class ArrayListTypeToken15 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    // 空实现即可
}
