/*
 * Serializable group data: name, QR code image url, rule strings.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;
import java.util.List;

public class RobotInfo implements Serializable {
    public String groupName;
    public String qrcodeUrl;
    public List<String> rule;
}
