package com.evrebex.maxhub.screensharesdk.common.bean;

/**
 * What the cloud returns for a link code: the receiver's private air code, which is then parsed
 * and connected like a typed pin code.
 */
public class LinkCodeInfo {

    private String priAirCode;

    public String getPriAirCode() {
        return priAirCode;
    }

    public void setPriAirCode(String priAirCode) {
        this.priAirCode = priAirCode;
    }

    @Override
    public String toString() {
        return "LinkCodeInfo{priAirCode='" + priAirCode + "'}";
    }
}
