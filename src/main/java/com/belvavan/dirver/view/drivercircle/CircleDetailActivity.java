/*
 * An activity extending MainActivity that, on creation, only stores itself as its Context and
 * calls no setContentView here.
 */
package com.belvavan.dirver.view.drivercircle;

import android.content.Context;
import android.os.Bundle;

import com.belvavan.dirver.MainActivity;

public class CircleDetailActivity extends MainActivity{
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
