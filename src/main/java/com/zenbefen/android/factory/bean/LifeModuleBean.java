/*
 * Plain holder filled by setters. Which of its two lists is non-null decides how
 * Apps13ServiceAdapter shows it.
 */
package com.zenbefen.android.factory.bean;

import java.util.List;

/**
 * A section of the service list; the row of menus when it carries the menu list.
 */
public class LifeModuleBean {
    private String name;
    private List<ModuleBean> modules;
    /**
     * When this is non-null, even if empty, the section becomes the menus row and its modules are
     * not listed.
     */
    private List<MenuBean> menuBeanList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModuleBean> getModules() {
        return modules;
    }

    public void setModules(List<ModuleBean> modules) {
        this.modules = modules;
    }

    public List<MenuBean> getMenuBeanList() {
        return menuBeanList;
    }

    public void setMenuBeanList(List<MenuBean> menuBeanList) {
        this.menuBeanList = menuBeanList;
    }
}
