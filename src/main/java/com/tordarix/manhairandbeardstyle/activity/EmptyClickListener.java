/*
 * Click listener that does nothing when the view it is attached to is clicked.
 */
package com.tordarix.manhairandbeardstyle.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}

}
