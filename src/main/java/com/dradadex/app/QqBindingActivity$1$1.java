package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class QqBindingActivity$1$1 extends TypeToken<HashMap<String,Object>> {
}
