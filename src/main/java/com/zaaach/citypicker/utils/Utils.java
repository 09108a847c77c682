/*
 * Holds a process-wide search-mode flag that the section header decoration reads.
 */
package com.zaaach.citypicker.utils;

public class Utils {

    private static boolean isSearch=false;

    public static boolean getIsSearch(){
        return isSearch;
    }

    public static void setIsSearch(boolean b){
       isSearch=b;
    }

}
