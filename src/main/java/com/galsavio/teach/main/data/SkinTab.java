package com.galsavio.teach.main.data;

/**
 * A category of skins.
 */
public class SkinTab {

    public String id;

    public String name;
}
