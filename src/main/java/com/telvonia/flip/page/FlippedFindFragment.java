/*
 * Web page fragment that loads the find URL and consumes back presses while its web view has
 * history.
 */
package com.telvonia.flip.page;

import com.telvonia.flip.common.FlipUrls;

public class FlippedFindFragment extends FlippedWebBaseFragment implements BackPressHandler{

    @Override
    public String getPageUrl() {
        return FlipUrls.getFindUrl();
    }

    @Override
    public boolean handleBackPressed() {
        try {
            // Steps back in the web history, then gives the page's nativeBack hook a chance to
            // react. Returning true stops the default back action, and false lets it run.
            if (webView.canGoBack()) {
                webView.goBack();
                webView.loadUrl("javascript:if(window&&window.nativeBack){window.nativeBack()}void(0);");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
