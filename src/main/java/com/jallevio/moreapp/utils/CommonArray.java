package com.jallevio.moreapp.utils;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;

import java.util.ArrayList;

/**
 * The design that SelectDesignActivity shows, and the apps put before the random lists.
 */
public class CommonArray {

    public static int DesignID = 0;
    public static String DesignType = "";
    public static ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
}
