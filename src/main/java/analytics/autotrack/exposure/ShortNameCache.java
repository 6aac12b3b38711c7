/*
 * Gives each string a compact short name made of its lowercased first letter plus a running count,
 * and keeps three independent caches chosen by an int type: 0, 2, and any other value, which uses
 * set 1. Each set pairs a name-to-short-name map with a per-letter counter. getShortName returns
 * the cached short name, or assigns one through assignShortName on a miss. toJson returns the
 * chosen map inverted and sorted by short name. clearMaps resets a set's counter and map together.
 */
package analytics.autotrack.exposure;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShortNameCache {

    public static final ShortNameCache sInstance = new ShortNameCache();

    /**
     * 缓存name对应短名的map
     */
    public HashMap<String,String> namesType0 = new HashMap<>();
    /**
     * 用于缓存每个首字母出现的次数
     */
    public HashMap<Character,Integer> prefixCounts0 = new HashMap<>();

    /**
     * 缓存name对应短名的map
     */
    public HashMap<String,String> namesType1 = new HashMap<>();
    /**
     * 用于缓存每个首字母出现的次数
     */
    public HashMap<Character,Integer> prefixCounts1 = new HashMap<>();

    /**
     * 缓存name对应短名的map
     */
    public HashMap<String,String> namesType2 = new HashMap<>();
    /**
     * 用于缓存每个首字母出现的次数
     */
    public HashMap<Character,Integer> prefixCounts2 = new HashMap<>();

    /**
     * Both maps are cleared together so that numbering restarts at 0 only when no earlier short
     * names remain. Types other than 0 and 2 clear set 1.
     */
    public void clearMaps(int type){
        if(type == 0){
            prefixCounts0.clear();
            namesType0.clear();
        }else if(type == 2){
            prefixCounts2.clear();
            namesType2.clear();
        }else{
            prefixCounts1.clear();
            namesType1.clear();
        }
    }

    /**
     * 统一赋予name一个id，类型为首字母 + 出现次数。
     * 首字母小写，出现次数从0开始
     */
    public final void assignShortName(String name,HashMap<Character,Integer> counts,HashMap<String, String> nameType) {
        // Example: "Home" with no 'h' counter yet gives "h0" and stores 0; a later "hello" gives
        // "h1". The name must be non-empty, which getShortName checks before calling.
        char prefix = Character.toLowerCase(name.charAt(0));
        Integer num = counts.get(prefix);
        num = num == null ? 0 : (num + 1);
        String shortName = Character.toString(prefix) + num;
        counts.put(prefix, num);
        nameType.put(name, shortName);
    }

    /**
     * 获取缓存name对应的id，没有时先分配
     */
    public String getShortName(String name,int type) {
        // Null or empty names return null and leave every cache unchanged.
        if (TextUtils.isEmpty(name)) return null;
        if(type == 0){
            String shortName = namesType0.get(name);
            // isEmpty also covers null, which is what a map miss returns.
            if (TextUtils.isEmpty(shortName)) {
                assignShortName(name,prefixCounts0,namesType0);
                shortName = namesType0.get(name);
            }
            return shortName;
        }else if(type == 2){
            String shortName = namesType2.get(name);
            if (TextUtils.isEmpty(shortName)) {
                assignShortName(name,prefixCounts2,namesType2);
                shortName = namesType2.get(name);
            }
            return shortName;
        }else{
            String shortName = namesType1.get(name);
            if (TextUtils.isEmpty(shortName)) {
                assignShortName(name,prefixCounts1,namesType1);
                shortName = namesType1.get(name);
            }
            return shortName;
        }
    }

    /**
     * 获取缓存map，以短名为key、name为value的json返回
     */
    public JSONObject toJson(int type) {
        HashMap<String,String> map;
        if(type == 0){
            map = namesType0;
        }else if(type == 2){
            map = namesType2;
        }else{
            map = namesType1;
        }
        JSONObject json = new JSONObject();
        if (map == null) return json;
        // 按短名排序
        ArrayList<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
        try{
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    // Short names are compared as plain strings, so "a10" sorts before "a2".
                    return o1.getValue().compareTo(o2.getValue());
                }
            });
        }catch (Exception e){

        }

        // 让短名和name分别放在json的key和value上
        for (Map.Entry<String, String> entry : entries) {
            try{
                String name = entry.getKey();
                String shortName = entry.getValue();
                // Keys do not collide, because within a set each letter-and-count pair is issued
                // only once until that set is cleared.
                json.put(shortName, name);
            }catch (Exception e){

            }
        }
        return json;
    }
}
