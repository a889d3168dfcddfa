package com.obraren.toolmodularui.bean;

/** One module of a modular page, as the server describes it: its id, title and the route it opens. */
public class ModularBean {
    public int id;
    public String title;
    public String routerUri;
}
