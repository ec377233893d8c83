package com.evrebex.maxhub.screensharesdk.common.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the phone's vendor, so that vendor-specific settings screens can be opened.
 */
public final class PhoneBrandUtil {

    public enum BrandEnum {
        Huawei, Honor, Xiaomi, Meizu, Oppo, Sony, Vivo, Other
    }

    private PhoneBrandUtil() {
    }

    /**
     * The brand is checked before the manufacturer, so an older Honor phone (manufacturer
     * "HUAWEI", brand "HONOR") is Honor. Redmi phones count as Xiaomi.
     */
    public static BrandEnum getPhoneBrand() {
        BrandEnum brand = fromName(Build.BRAND);
        return brand != BrandEnum.Other ? brand : fromName(Build.MANUFACTURER);
    }

    private static BrandEnum fromName(String name) {
        String value = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (value.contains("honor")) {
            return BrandEnum.Honor;
        } else if (value.contains("huawei")) {
            return BrandEnum.Huawei;
        } else if (value.contains("xiaomi") || value.contains("redmi")) {
            return BrandEnum.Xiaomi;
        } else if (value.contains("meizu")) {
            return BrandEnum.Meizu;
        } else if (value.contains("oppo")) {
            return BrandEnum.Oppo;
        } else if (value.contains("sony")) {
            return BrandEnum.Sony;
        } else if (value.contains("vivo")) {
            return BrandEnum.Vivo;
        }
        return BrandEnum.Other;
    }
}
