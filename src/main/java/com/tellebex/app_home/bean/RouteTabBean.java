/*
 * Describes one bottom tab: its view id, the route of its fragment, whether login is required, a
 * short alias and an analytics event name; the constructor takes alias before eventName.
 */
package com.tellebex.app_home.bean;

public class RouteTabBean
{
    public int id;
    public String routeName;
    public boolean needLogin;
    public String eventName;
    public String alias;

    public RouteTabBean(int id, String routeName, boolean needLogin, String alias, String eventName)
    {
        this.id = id;
        this.routeName = routeName;
        this.needLogin = needLogin;
        this.alias = alias;
        this.eventName = eventName;
    }
}
