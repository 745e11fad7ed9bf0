/*
 * Lazily created process-wide holder for one AppConfigBean. getAppConfigBean returns null until
 * setAppConfigBean has been called, and each set replaces the previous bean.
 */
package com.sollerio.news;

import com.sollerio.news.main.model.AppConfigBean;

public class ConfigManager {
    private AppConfigBean appConfigBean;
    public static ConfigManager mConfigManager;

    private ConfigManager() {

    }

    /**
     * synchronized so that two threads calling this first cannot create two instances.
     */
    public static synchronized ConfigManager getInstance() {
        if (mConfigManager == null) {
            mConfigManager = new ConfigManager();
        }
        return mConfigManager;
    }

    public void setAppConfigBean(AppConfigBean appConfigBean) {
        this.appConfigBean = appConfigBean;
    }

    public AppConfigBean getAppConfigBean() {
        return appConfigBean;
    }
}
