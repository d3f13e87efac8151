/*
 * Holds the app_id read from one named platform entry under ads in the config.
 */
package com.velsavex.configs;

/**
 * 配置文件中 ads 下的一个广告平台
 */
public class AdConfig {
    public String app_id;
}
