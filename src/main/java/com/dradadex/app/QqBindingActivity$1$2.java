package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class QqBindingActivity$1$2 extends TypeToken<HashMap<String,ArrayList<String>>> {
}
