/*
 * An empty Activity subclass that adds no fields, methods or overrides of its own.
 */
package com.sohu.cyan.android.sdk.activity;

import android.app.Activity;

public class ShareActivity extends Activity
{
}
