/*
 * Turns a JSON array text into MXUDataBean items, one per element.
 */
package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.bean.MXUDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppsModuleJsonUtil {

    /**
     * The items of a news_top_pic_find answer; an empty list when it is not a JSON array.
     */
    public static List<MXUDataBean> getIndexList(String json) {
        List<MXUDataBean> list = new ArrayList<>();
        try {
            // A null, non-array or malformed text throws here and gives an empty list. An element
            // that is not an object throws from getJSONObject, which ends the loop but keeps the
            // items read before it. For example, [{...}, 5, {...}] gives one item.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                MXUDataBean bean = new MXUDataBean();
                bean.setId(item.optString("id"));
                bean.setTitle(item.optString("title"));
                bean.setModule_id(item.optString("module_id"));
                bean.setContent_fromid(item.optString("content_fromid"));
                bean.setOutlink(item.optString("outlink"));
                bean.setImageUrl(item.optString("imageUrl"));
                JSONObject indexpic = item.optJSONObject("indexpic");
                // Only the url of indexpic is kept, and a missing indexpic gives null rather than
                // an ImageData.
                bean.setIndexpic(indexpic == null ? null : new ImageData(indexpic.optString("url")));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
