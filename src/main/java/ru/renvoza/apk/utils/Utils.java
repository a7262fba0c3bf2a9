package ru.renvoza.apk.utils;

import android.text.TextUtils;

public class Utils {

    public static String prepareLink(String link){
        if(TextUtils.isEmpty(link)) return "";
        return link.startsWith("http") ? link : "http://" + link;
    }

    public static String prepareParam(String param){
        // Non-empty values get a trailing newline so results can be concatenated line by line.
        if(TextUtils.isEmpty(param)) return "";
        else return param + "\n";
    }

}
