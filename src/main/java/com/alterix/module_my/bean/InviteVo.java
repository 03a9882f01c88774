/*
 * Serializable invite data: link, code, rule texts and poster entries.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;
import java.util.List;

public class InviteVo implements Serializable {
    public String inviteUrl;
    public String inviteCode;
    public List<String> inviteRule;
    public List<String> invitePoster;
}
