/*
 * Divides two ints in floating point; a zero divisor yields Infinity or NaN instead of throwing.
 */
package com.brameria.haiwainet.framework.util;

import java.text.DecimalFormat;

public class DataUtils {

    public static float  txfloat(int a,int b){
        new DecimalFormat("0.00");
        return	(float)a/b;
    }

    public static double  txDouble(int a, int b){
        new DecimalFormat("0.00");
        return	(double)a/b;
    }
}
