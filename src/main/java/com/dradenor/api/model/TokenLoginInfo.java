package com.dradenor.api.model;

/**
 * Reply of the token-login code request: the provider, the token and whether to show the entry.
 */
public class TokenLoginInfo {
    public String provider = "";
    public String token = "";
    public int show = 0;

    public TokenLoginInfo(String provider, String token, int show) {
        this.provider = provider;
        this.token = token;
        this.show = show;
    }
}
