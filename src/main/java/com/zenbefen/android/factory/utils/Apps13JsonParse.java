/*
 * Turns two kinds of JSON answer into beans: a weather object, and an app list. In the app list,
 * each entry produces both a section with its modules and a menu entry, so the two lists line up
 * by index. Fields are read with opt methods, so absent keys become empty strings. Any parse error
 * returns null instead of a partly filled bean.
 */
package com.zenbefen.android.factory.utils;

import com.zenbefen.android.factory.bean.Apps13LifeModuleBean;
import com.zenbefen.android.factory.bean.Apps13WeatherBean;
import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.MenuBean;
import com.zenbefen.android.factory.bean.ModuleBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Apps13JsonParse {

    /**
     * A weather answer; missing fields are empty. Null when it is not a JSON object.
     */
    public static Apps13WeatherBean getWeatherInfo(String json) {
        try {
            // The catch takes Exception, not only JSONException, so any runtime error while
            // reading also returns null.
            JSONObject obj = new JSONObject(json);
            Apps13WeatherBean bean = new Apps13WeatherBean();
            bean.setAreaCurrent(obj.optString("area"));
            bean.setTmpCurrent(obj.optString("tmp"));
            bean.setWeatherStatus(obj.optString("status"));
            bean.setTmpMin(obj.optString("tmp_min"));
            bean.setTmpMax(obj.optString("tmp_max"));
            bean.setHumidity(obj.optString("humidity"));
            bean.setUltraviolet(obj.optString("uv"));
            JSONObject icon = obj.optJSONObject("icon");
            // An absent "icon" object still gives an ImageData, with an empty url.
            bean.setWeatherIcon(new ImageData(icon == null ? "" : icon.optString("url")));
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An app_list answer: each entry of "list" gives a section and its menu. Null on bad input.
     */
    public static Apps13LifeModuleBean getWXLifeModuleBean(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Apps13LifeModuleBean bean = new Apps13LifeModuleBean();
            bean.setBack_img(obj.optString("back_img"));
            List<LifeModuleBean> sections = new ArrayList<>();
            List<MenuBean> menus = new ArrayList<>();
            // Unlike the opt reads, getJSONArray throws when "list" is missing or is not an array,
            // so such an answer returns null.
            JSONArray list = obj.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                List<ModuleBean> modules = new ArrayList<>();
                JSONArray moduleArray = item.optJSONArray("modules");
                // A missing "modules" array leaves the section with no modules instead of failing
                // the parse.
                for (int j = 0; moduleArray != null && j < moduleArray.length(); j++) {
                    // A module entry that is not an object throws here and fails the whole parse.
                    JSONObject m = moduleArray.getJSONObject(j);
                    ModuleBean module = new ModuleBean();
                    module.setName(m.optString("name"));
                    module.setIcon(m.optString("icon"));
                    module.setModule_id(m.optString("module_id"));
                    module.setOutlink(m.optString("outlink"));
                    modules.add(module);
                }
                LifeModuleBean section = new LifeModuleBean();
                section.setName(item.optString("name"));
                section.setModules(modules);
                sections.add(section);
                // Menu entry i describes section i: the same name, the entry's "color", and its
                // module count. For example, section B with b1, b2 and b3 gives childCount 3.
                MenuBean menu = new MenuBean();
                menu.setName(item.optString("name"));
                menu.setLmsz(item.optString("color"));
                menu.setChildCount(modules.size());
                menus.add(menu);
            }
            bean.setLifeModuleBeans(sections);
            bean.setMenuBeans(menus);
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
