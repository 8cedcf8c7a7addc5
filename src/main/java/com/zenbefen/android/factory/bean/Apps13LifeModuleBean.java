/*
 * Plain holder for an app-list answer, filled by setters and read by getters with no checks, so
 * any of its values may be null.
 */
package com.zenbefen.android.factory.bean;

import java.util.List;

/**
 * An app_list answer: the header image, the sections and one menu per section.
 */
public class Apps13LifeModuleBean {
    /**
     * back_img is a bare URL string, unlike the ImageData wrapper used by other beans.
     */
    private String back_img;
    private List<LifeModuleBean> lifeModuleBeans;
    private List<MenuBean> menuBeans;

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public List<LifeModuleBean> getLifeModuleBeans() {
        return lifeModuleBeans;
    }

    public void setLifeModuleBeans(List<LifeModuleBean> lifeModuleBeans) {
        this.lifeModuleBeans = lifeModuleBeans;
    }

    public List<MenuBean> getMenuBeans() {
        return menuBeans;
    }

    public void setMenuBeans(List<MenuBean> menuBeans) {
        this.menuBeans = menuBeans;
    }
}
