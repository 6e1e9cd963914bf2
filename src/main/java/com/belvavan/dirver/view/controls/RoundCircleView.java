/*
 * A View subclass adding nothing beyond its one Context constructor.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.view.View;

public class RoundCircleView extends View{

	public RoundCircleView(Context context) {
		super(context);
	}

}
