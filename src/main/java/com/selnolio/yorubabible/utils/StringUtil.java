/*
 * Static text helpers for searching. These check that a search term is long enough, break a phrase
 * into word tokens, and fold accented Yoruba letters down to plain Latin letters so that text can
 * be compared without its diacritics.
 */
package com.selnolio.yorubabible.utils;

import android.util.Log;

import com.selnolio.yorubabible.includes.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String TAG = "StringUtil";

    /**
     * For example, null, "" and "a" give false, while "ab" gives true.
     */
    public static boolean verifyString(String input){
        // return false for all null and empty strings
        if (input == null){
            return false;
        }
        if(input.isEmpty()){
            return false;
        }
        // returns true only for strings of at least 2 characters
        return input.length() >= 2;
    }
    public static List<String> splitIntoWords(String search){
        // Without UNICODE_CHARACTER_CLASS, \w only matches ASCII letters, digits and underscore,
        // so any other character splits words. For example, "in the-beginning" gives [in, the,
        // beginning], and "café au" gives [caf, au].
        Matcher m = Pattern.compile("\\w+").matcher(search);
        List<String> list = new ArrayList<>();
        while (m.find())
            list.add(m.group());
        return list;
    }

    /**
     * Lower-cases the text first, so each Constants list is matched against lower-case text. It
     * then replaces every listed variant with its base letter, group by group in the order a, e,
     * i, o, u, s, and returns the folded text.
     */
    public static String parseYoruba(String string) {
        String text = string.toLowerCase();
        for (String i : Constants.alphabetA) {
            if (text.contains(i)) {
                text = text.replace(i, "a");
            }
        }
        // Logs the text after only the a-variants have been folded.
        Log.i(TAG, text);
        for (String i : Constants.alphabetE) {
            if (text.contains(i)) {
                text = text.replace(i, "e");
            }
        }
        for (String i : Constants.alphabetI) {
            if (text.contains(i)) {
                text = text.replace(i, "i");
            }
        }
        for (String i : Constants.alphabetO) {
            if (text.contains(i)) {
                text = text.replace(i, "o");
            }
        }
        for (String i : Constants.alphabetU) {
            if (text.contains(i)) {
                text = text.replace(i, "u");
            }
        }
        for (String i : Constants.alphabetS) {
            if (text.contains(i)) {
                text = text.replace(i, "s");
            }
        }
        // Logs the fully folded result before returning it.
        Log.i(TAG, text);
        return text;
    }

}
