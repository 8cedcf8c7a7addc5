/*
 * One service as shown in the list and grid: name and icon for display, module_id for the module
 * link and analytics event, and outlink, which Go2Util.goTo opens instead of the module link when
 * it is not empty.
 */
package com.zenbefen.android.factory.bean;

public class ModuleBean {
    private String name;
    private String icon;
    private String module_id;
    private String outlink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }
}
