package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Message of the message list. Type 0 messages may carry an action ("good_detail" or "h5_detail")
 * with its JSON arguments in action_data; status 1 means read.
 */
public class KxKdcrMessage implements Serializable {

    private int id;
    private int type;
    private String title;
    private String content;
    private String action;
    private String action_data;
    private String created_at;
    private int status;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAction() {
        return action;
    }

    public String getAction_data() {
        return action_data;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
