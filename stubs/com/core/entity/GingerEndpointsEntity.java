/*
 * Stand-in for the SingSound speech-evaluation SDK (not served by any registry): only the members
 * that com/xs/BaseSingEngine.java and com/xs/dynvisit/HttpDNS*.java call.
 */
package com.core.entity;

import java.util.ArrayList;

public class GingerEndpointsEntity {
    private ArrayList<String> wssUrls;

    public GingerEndpointsEntity(ArrayList<String> wssUrls) {
        this.wssUrls = wssUrls;
    }

    public ArrayList<String> getWssUrls() {
        return this.wssUrls;
    }
}
