/*
 * Enumerates four size units in ascending order, so each ordinal grows with unit size.
 */
package com.syviza.commons.util;

/**
 * 数据储存单位
 */
public enum StorageUtils$SIZE_TYPE {
    KB, MB, GB, TB
}
