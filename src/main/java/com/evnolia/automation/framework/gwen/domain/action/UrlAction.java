package com.evnolia.automation.framework.gwen.domain.action;

import com.evnolia.automation.framework.gwen.domain.Action;
import com.evnolia.automation.framework.gwen.domain.ActionType;

public class UrlAction extends Action {

    /**
     * Kept as written, so it may still hold variables such as {base_url}.
     */
    private String url;

    public UrlAction() {
        super(ActionType.URL);
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
