/*
 * Mutable holder for one question entry, with a title, body text, time and address, each read and
 * replaced through its own getter and setter.
 */
package com.ralrobex.haike.bean;

public class AskQItemBean {
    private String askTitle, askContext, askAddress, askTime;
    /**
     * The parameter order is title, context, time, address, which differs from the field order, so
     * callers must pass the time before the address.
     */
    public AskQItemBean(String askTitle,String askContext,String askTime,String askAddress){
        this.askTitle = askTitle;
        this.askContext = askContext;
        this.askAddress = askAddress;
        this.askTime = askTime;
    }

    public String getAskTitle() {
        return askTitle;
    }

    public void setAskTitle(String askTitle) {
        this.askTitle = askTitle;
    }

    public String getAskContext() {
        return askContext;
    }

    public void setAskContext(String askContext) {
        this.askContext = askContext;
    }

    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
    }

    public String getAskAddress() {
        return askAddress;
    }

    public void setAskAddress(String askAddress) {
        this.askAddress = askAddress;
    }
}
