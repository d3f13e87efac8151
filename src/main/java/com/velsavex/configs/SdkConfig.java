/*
 * Holds the ad name and screen orientation read from the config's sdk object; either one is null
 * when it is absent.
 */
package com.velsavex.configs;

/**
 * 配置文件中的 sdk 对象
 */
public class SdkConfig {
    public String adName;
    public String screenOrientation;
}
