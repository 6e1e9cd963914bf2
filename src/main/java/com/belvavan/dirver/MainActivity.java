package com.belvavan.dirver;

import android.app.Activity;

/**
 * 所有页面的基类
 */
public class MainActivity extends Activity {
}
