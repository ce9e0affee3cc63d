/*
 * Reads a text asset into one string and turns JSON arrays into typed lists, converting each array
 * element with its own Gson instance. readAssetList is built on readAssetText. parseJsonList does
 * the same work on a string it is given, but catches errors and returns whatever it converted
 * before the failure.
 */
package cn.com.dordaza.bifu.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
@ClassName AssetUtils
*/

public class AssetUtils {

    //读取文本文件
    public static String readAssetText(Context context, String fileName) {

        StringBuilder sb = new StringBuilder();
        AssetManager assets = context.getAssets();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            String text = null;
            // Line breaks are dropped, so lines "a" and "b" come back as "ab". That is harmless
            // for JSON, but it loses the layout of plain text.
            while ((text = br.readLine()) != null) {
                sb.append(text);
            }
        } catch (IOException e) {
            // On an I/O error the text read so far, which may be empty, is returned instead of an
            // exception.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static <T> List<T> readAssetList(Context context, String fileName, Class<T> tClass) {
        String s = readAssetText(context, fileName);
        List<T> result = new ArrayList<>();
        // There is no catch here, so a parse or conversion error reaches the caller.
        JsonArray jsonArray = new JsonParser().parse(s).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            T t = new Gson().fromJson(jsonElement, tClass);
            result.add(t);
        }
        return result;

    }

    public static <T> List<T> parseJsonList(String s, Class<T> tClass) {

        List<T> result = new ArrayList<>();

         try{
             JsonArray jsonArray = new JsonParser().parse(s).getAsJsonArray();
             for (JsonElement jsonElement : jsonArray) {
                 T t = new Gson().fromJson(jsonElement, tClass);
                 result.add(t);
             }
         }catch ( Exception e){
             e.printStackTrace();
         }



        return result;
    }

}
