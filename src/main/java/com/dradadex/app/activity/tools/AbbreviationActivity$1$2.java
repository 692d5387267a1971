/*
 * Gson type token for parsing a JSON array into an ArrayList<String>.
 */
package com.dradadex.app.activity.tools;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AbbreviationActivity$1$2 extends TypeToken<ArrayList<String>> {
    public AbbreviationActivity$1$2() {}
}
