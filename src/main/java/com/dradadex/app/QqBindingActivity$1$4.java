package com.dradadex.app;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class QqBindingActivity$1$4 extends TypeToken<ArrayList<String>> {
}
