/*
 * Holds an ad-type enum that declares no constants, so it has no values to use.
 */
package com.velsavex.Type;

public class AdType {

    /**
     * 广告类型
     */
    public enum YzAdType {
    }
}
