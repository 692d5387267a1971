package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class QqBindingActivity$1$3 extends TypeToken<ArrayList<String>> {
}
