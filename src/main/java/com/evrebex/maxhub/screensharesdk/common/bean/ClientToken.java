package com.evrebex.maxhub.screensharesdk.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth client-credentials token used to look up link codes; sent back as
 * "&lt;tokenType&gt; &lt;accessToken&gt;" in the Authorization header. The JSON names are the OAuth
 * ones, for both converters the services use.
 */
public class ClientToken {

    @SerializedName("access_token")
    @JSONField(name = "access_token")
    private String accessToken;

    @SerializedName("token_type")
    @JSONField(name = "token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
